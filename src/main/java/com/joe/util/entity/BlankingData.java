/*
 * Holds one blanking inspection record: a batch string and seven checks, each an int result with
 * an image string and a note string. The label id comes from OperationData. Each int result starts
 * at -1 and each string at "", so a check nobody has set reads as -1 with empty image and note.
 * Accessors never validate or convert a value: a setter overwrites its field with whatever it
 * gets, null included, and the matching getter hands it back unchanged. Nothing ties a result to
 * its image or note, so setting one field of a check leaves the other two as they were.
 */
package com.joe.util.entity;

/**
 * 下料
 */
public class BlankingData extends OperationData {


    //批量
    private String batch = "";

    //材料
    private int material = -1;
    //材料照片
    private String materialImg = "";
    //材料叙述
    private String materialTip = "";

    //长短切痕
    private int cut = -1;
    //长短切痕照片
    private String cutImg = "";
    //长短切痕叙述
    private String cutTip = "";

    //弯曲
    private int curve = -1;
    //弯曲照片
    private String curveImg = "";
    //弯曲叙述
    private String curveTip = "";

    //牙头翻开
    private int connected = -1;
    //牙头翻开照片
    private String connectedImg = "";
    //牙头翻开叙述
    private String connectedTip = "";

    //扩开
    private int spread = -1;
    //扩开照片
    private String spreadImg = "";
    //扩开叙述
    private String spreadTip = "";

    //袋布线头
    private int strength = -1;
    //袋布线头照片
    private String strengthImg = "";
    //袋布线头叙述
    private String strengthTip = "";

    //标签
    private int label = -1;
    //标签照片
    private String labelImg = "";
    //标签叙述
    private String labelTip = "";

    /**
     * batch is the one field here outside the result, image and note groups. It starts as "" and
     * has no numeric form.
     */
    public String getBatch() {
        return batch;
    }

    /**
     * Keeps the string as given, with no trimming or format check; an empty batch stays "".
     */
    public void setBatch(String batch) {
        this.batch = batch;
    }

    /**
     * Returns -1 until setMaterial runs. A caller reading this cannot tell a stored -1 from a
     * check that was never set.
     */
    public int getMaterial() {
        return material;
    }

    /**
     * Any int is accepted, so the set of valid result codes depends on the callers, not on this
     * class.
     */
    public void setMaterial(int material) {
        this.material = material;
    }

    public String getMaterialImg() {
        return materialImg;
    }

    public void setMaterialImg(String materialImg) {
        this.materialImg = materialImg;
    }

    public String getMaterialTip() {
        return materialTip;
    }

    public void setMaterialTip(String materialTip) {
        this.materialTip = materialTip;
    }

    /**
     * cut, curve, connected, spread, strength and label follow the same pattern as material: the
     * int is -1 at first, and the image and note strings are "" at first.
     */
    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getCutImg() {
        return cutImg;
    }

    public void setCutImg(String cutImg) {
        this.cutImg = cutImg;
    }

    public String getCutTip() {
        return cutTip;
    }

    public void setCutTip(String cutTip) {
        this.cutTip = cutTip;
    }

    public int getCurve() {
        return curve;
    }

    /**
     * Writing curve alone leaves curveImg and curveTip untouched, so stale text from an earlier
     * result can remain.
     */
    public void setCurve(int curve) {
        this.curve = curve;
    }

    public String getCurveImg() {
        return curveImg;
    }

    public void setCurveImg(String curveImg) {
        this.curveImg = curveImg;
    }

    public String getCurveTip() {
        return curveTip;
    }

    public void setCurveTip(String curveTip) {
        this.curveTip = curveTip;
    }

    public int getConnected() {
        return connected;
    }

    public void setConnected(int connected) {
        this.connected = connected;
    }

    public String getConnectedImg() {
        return connectedImg;
    }

    public void setConnectedImg(String connectedImg) {
        this.connectedImg = connectedImg;
    }

    public String getConnectedTip() {
        return connectedTip;
    }

    public void setConnectedTip(String connectedTip) {
        this.connectedTip = connectedTip;
    }

    public int getSpread() {
        return spread;
    }

    public void setSpread(int spread) {
        this.spread = spread;
    }

    public String getSpreadImg() {
        return spreadImg;
    }

    public void setSpreadImg(String spreadImg) {
        this.spreadImg = spreadImg;
    }

    public String getSpreadTip() {
        return spreadTip;
    }

    public void setSpreadTip(String spreadTip) {
        this.spreadTip = spreadTip;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public String getStrengthImg() {
        return strengthImg;
    }

    public void setStrengthImg(String strengthImg) {
        this.strengthImg = strengthImg;
    }

    public String getStrengthTip() {
        return strengthTip;
    }

    public void setStrengthTip(String strengthTip) {
        this.strengthTip = strengthTip;
    }

    /**
     * label is a check result like the others. It is a separate field from the labelId inherited
     * from OperationData, and setting one does not change the other.
     */
    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public String getLabelImg() {
        return labelImg;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    /**
     * As with every note string here, the getter returns null if null was stored, not "".
     */
    public String getLabelTip() {
        return labelTip;
    }

    public void setLabelTip(String labelTip) {
        this.labelTip = labelTip;
    }
}
