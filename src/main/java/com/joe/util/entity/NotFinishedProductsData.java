/*
 * Holds one inspection record: a model number string, a type string and six checks, each an int
 * result with an image string and a note string. The label id comes from OperationData. type
 * starts as "a", every other string starts as "", and every int result starts at -1. Accessors
 * only store and return fields. Nothing limits type to particular letters, and nothing links a
 * result to its image and note, so each field must be set on its own.
 */
package com.joe.util.entity;

/**
 * 未完工品(nameplate)
 */
public class NotFinishedProductsData extends OperationData {

    //nameplateID
    private String modelNo = "";
    //nameplate的类型,a:PC,b:PP
    private String type = "a";

    //nameplate是否OK
    private int model = -1;
    //nameplate照片
    private String modelImg = "";
    //nameplate叙述
    private String modelTip = "";

    //清洁
    private int clean = -1;
    //清洁照片
    private String cleanImg = "";
    //清洁叙述
    private String cleanTip = "";

    //印刷
    private int paint = -1;
    //印刷照片
    private String paintImg = "";
    //印刷叙述
    private String paintTip = "";

    //贴合
    private int mount = -1;
    //贴合照片
    private String mountImg = "";
    //贴合叙述
    private String mountTip = "";

    //脱模
    private int install = -1;
    //脱模照片
    private String installImg = "";
    //脱模叙述
    private String installTip = "";

    //订位孔
    private int hole = -1;
    //订位孔照片
    private String holeImg = "";
    //订位孔叙述
    private String holeTip = "";

    /**
     * modelNo starts as "" and is separate from the model result, so a record can hold a number
     * while model is still -1, or the reverse.
     */
    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    /**
     * Returns "a" until setType is called, so a record whose type was never set reads as the first
     * variant the field comment lists, not as empty.
     */
    public String getType() {
        return type;
    }

    /**
     * Accepts any string, including values other than "a" and "b" and including null, with no
     * check.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * The int result for the model check. It starts at -1, and any int a caller stores is returned
     * unchanged.
     */
    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }

    public String getModelTip() {
        return modelTip;
    }

    public void setModelTip(String modelTip) {
        this.modelTip = modelTip;
    }

    /**
     * clean, paint, mount, install and hole repeat the model pattern: an int starting at -1, with
     * image and note strings starting at "".
     */
    public int getClean() {
        return clean;
    }

    public void setClean(int clean) {
        this.clean = clean;
    }

    public String getCleanImg() {
        return cleanImg;
    }

    public void setCleanImg(String cleanImg) {
        this.cleanImg = cleanImg;
    }

    public String getCleanTip() {
        return cleanTip;
    }

    public void setCleanTip(String cleanTip) {
        this.cleanTip = cleanTip;
    }

    public int getPaint() {
        return paint;
    }

    public void setPaint(int paint) {
        this.paint = paint;
    }

    public String getPaintImg() {
        return paintImg;
    }

    public void setPaintImg(String paintImg) {
        this.paintImg = paintImg;
    }

    public String getPaintTip() {
        return paintTip;
    }

    public void setPaintTip(String paintTip) {
        this.paintTip = paintTip;
    }

    public int getMount() {
        return mount;
    }

    /**
     * Sets only the mount result. mountImg and mountTip keep whatever they held before.
     */
    public void setMount(int mount) {
        this.mount = mount;
    }

    public String getMountImg() {
        return mountImg;
    }

    public void setMountImg(String mountImg) {
        this.mountImg = mountImg;
    }

    public String getMountTip() {
        return mountTip;
    }

    public void setMountTip(String mountTip) {
        this.mountTip = mountTip;
    }

    public int getInstall() {
        return install;
    }

    public void setInstall(int install) {
        this.install = install;
    }

    public String getInstallImg() {
        return installImg;
    }

    public void setInstallImg(String installImg) {
        this.installImg = installImg;
    }

    public String getInstallTip() {
        return installTip;
    }

    public void setInstallTip(String installTip) {
        this.installTip = installTip;
    }

    /**
     * hole is the last of the six checks. Like the others, its result is an int, not a boolean, so
     * more than two outcomes can be stored.
     */
    public int getHole() {
        return hole;
    }

    public void setHole(int hole) {
        this.hole = hole;
    }

    public String getHoleImg() {
        return holeImg;
    }

    public void setHoleImg(String holeImg) {
        this.holeImg = holeImg;
    }

    public String getHoleTip() {
        return holeTip;
    }

    /**
     * Stores the note as given. An empty string and null stay distinct, because the setter does
     * not normalise.
     */
    public void setHoleTip(String holeTip) {
        this.holeTip = holeTip;
    }
}
