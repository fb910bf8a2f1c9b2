/*
 * Record of one label step. It adds a ring number and a planned time to OperationData, plus the ok
 * flag, photo and text that the other step records also carry.
 */
package com.joe.util.entity;

/**
 * 入井
 */
public class InData extends OperationData {

    //环号
    private String ringNo = "";
    //计划下井时间
    private String planTime = "";
    //是否OK
    private int ok = -1;
    //照片
    private String okImg = "";
    //叙述
    private String okTip = "";

    public String getRingNo() {
        return ringNo;
    }

    public void setRingNo(String ringNo) {
        this.ringNo = ringNo;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    /**
     * Returns -1 until setOk runs, while the strings start empty rather than null.
     */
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
}
