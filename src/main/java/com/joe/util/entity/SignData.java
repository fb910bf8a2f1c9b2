/*
 * Step record extending OperationData with ok, which stays -1 until setOk runs, and a photo string
 * and a text that return "" until their setters run.
 */
package com.joe.util.entity;

/**
 * 签收
 */
public class SignData extends OperationData {

    //是否OK
    private int ok = -1;
    //照片
    private String okImg = "";
    //叙述
    private String okTip = "";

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
