/*
 * Holds one finished-product inspection record as seven checks: water, crack, outside, hole,
 * appearance, loose and smooth. Each check is an int result with an image string and a note
 * string, and the label id comes from OperationData. Each int starts at -1 and each string at "",
 * so a new object reads as unset in all twenty-one fields. Getters and setters only read and write
 * a single field, with no validation, so any int and any string, null included, is kept as given.
 * Setting a result never touches its image or note.
 */
package com.joe.util.entity;

/**
 * 完工品
 */
public class TheFinishedProductsData extends OperationData {



    //防水是否OK
    private int water = -1;
    //防水照片
    private String waterImg = "";
    //防水叙述
    private String waterTip = "";

    //裂开是否OK
    private int crack = -1;
    //裂开照片
    private String crackImg = "";
    //裂开叙述
    private String crackTip = "";

    //外观是否OK
    private int outside = -1;
    //外观照片
    private String outsideImg = "";
    //外观叙述
    private String outsideTip = "";

    //订位孔是否OK
    private int hole = -1;
    //订位孔照片
    private String holeImg = "";
    //订位孔叙述
    private String holeTip = "";

    //产品外观是否OK
    private int appearance = -1;
    //产品外观照片
    private String appearanceImg = "";
    //产品外观叙述
    private String appearanceTip = "";

    //散开是否OK
    private int loose = -1;
    //散开照片
    private String looseImg = "";
    //散开叙述
    private String looseTip = "";

    //平滑感是否OK
    private int smooth = -1;
    //平滑感照片
    private String smoothImg = "";
    //平滑感叙述
    private String smoothTip = "";


    /**
     * Returns -1 until setWater is called, so a caller cannot tell an unset check from an explicit
     * -1.
     */
    public int getWater() {
        return water;
    }

    /**
     * Any int is stored; the class defines no range or fixed codes for results.
     */
    public void setWater(int water) {
        this.water = water;
    }

    public String getWaterImg() {
        return waterImg;
    }

    public void setWaterImg(String waterImg) {
        this.waterImg = waterImg;
    }

    public String getWaterTip() {
        return waterTip;
    }

    public void setWaterTip(String waterTip) {
        this.waterTip = waterTip;
    }

    public int getCrack() {
        return crack;
    }

    public void setCrack(int crack) {
        this.crack = crack;
    }

    public String getCrackImg() {
        return crackImg;
    }

    public void setCrackImg(String crackImg) {
        this.crackImg = crackImg;
    }

    public String getCrackTip() {
        return crackTip;
    }

    public void setCrackTip(String crackTip) {
        this.crackTip = crackTip;
    }

    /**
     * outside and appearance are two independent groups, so updating one leaves the other's
     * result, image and note unchanged.
     */
    public int getOutside() {
        return outside;
    }

    public void setOutside(int outside) {
        this.outside = outside;
    }

    public String getOutsideImg() {
        return outsideImg;
    }

    public void setOutsideImg(String outsideImg) {
        this.outsideImg = outsideImg;
    }

    public String getOutsideTip() {
        return outsideTip;
    }

    public void setOutsideTip(String outsideTip) {
        this.outsideTip = outsideTip;
    }

    /**
     * The hole group works the same way: its int starts at -1, and its image and note start at "".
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

    public void setHoleTip(String holeTip) {
        this.holeTip = holeTip;
    }

    public int getAppearance() {
        return appearance;
    }

    public void setAppearance(int appearance) {
        this.appearance = appearance;
    }

    public String getAppearanceImg() {
        return appearanceImg;
    }

    public void setAppearanceImg(String appearanceImg) {
        this.appearanceImg = appearanceImg;
    }

    public String getAppearanceTip() {
        return appearanceTip;
    }

    public void setAppearanceTip(String appearanceTip) {
        this.appearanceTip = appearanceTip;
    }

    /**
     * loose and smooth close the set of checks. Each has the same three fields, and all of them
     * start unset.
     */
    public int getLoose() {
        return loose;
    }

    public void setLoose(int loose) {
        this.loose = loose;
    }

    public String getLooseImg() {
        return looseImg;
    }

    public void setLooseImg(String looseImg) {
        this.looseImg = looseImg;
    }

    public String getLooseTip() {
        return looseTip;
    }

    public void setLooseTip(String looseTip) {
        this.looseTip = looseTip;
    }

    public int getSmooth() {
        return smooth;
    }

    public void setSmooth(int smooth) {
        this.smooth = smooth;
    }

    public String getSmoothImg() {
        return smoothImg;
    }

    public void setSmoothImg(String smoothImg) {
        this.smoothImg = smoothImg;
    }

    public String getSmoothTip() {
        return smoothTip;
    }

    /**
     * Stores the note unchanged, like every setter here. After this call, smoothTip returns
     * exactly the argument, null included.
     */
    public void setSmoothTip(String smoothTip) {
        this.smoothTip = smoothTip;
    }
}
