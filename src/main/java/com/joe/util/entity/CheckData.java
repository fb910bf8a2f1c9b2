/*
 * Holds one inspection record of two groups: an ok result with an image and a note, and a fix
 * result with an image, a note and a fixType string. The label id comes from OperationData. Ints
 * start at -1 and strings at "", and every setter stores its value unchanged.
 */
package com.joe.util.entity;

/**
 * 后工程
 */
public class CheckData extends OperationData {


    //nameplate是否OK
    private int ok = -1;
    //nameplate照片
    private String okImg = "";
    //nameplate叙述
    private String okTip = "";

    //修理类型
    private String fixType = "";
    //修理是否OK
    private int fix = -1;
    //修理照片
    private String fixImg = "";
    //修理叙述
    private String fixTip = "";


    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public String getOkImg() {
        return okImg;
    }

    public void setOkImg(String okImg) {
        this.okImg = okImg;
    }

    public String getOkTip() {
        return okTip;
    }

    public void setOkTip(String okTip) {
        this.okTip = okTip;
    }

    /**
     * fixType is a free string kept apart from the int fix result, so either one can be set
     * without the other.
     */
    public String getFixType() {
        return fixType;
    }

    public void setFixType(String fixType) {
        this.fixType = fixType;
    }

    public int getFix() {
        return fix;
    }

    public void setFix(int fix) {
        this.fix = fix;
    }

    public String getFixImg() {
        return fixImg;
    }

    public void setFixImg(String fixImg) {
        this.fixImg = fixImg;
    }

    public String getFixTip() {
        return fixTip;
    }

    public void setFixTip(String fixTip) {
        this.fixTip = fixTip;
    }
}
