/*
 * Holds one appearance inspection record: four checks, each an int result with an image string and
 * a note string, plus a creator id and an int creation time. The label id comes from
 * OperationData. Each int result starts at -1, each string at "" and createTime at 0, so a new
 * object reads as unset until its setters run. Getters and setters only return and store a field,
 * with no checks, so any int or any string, null included, is kept exactly as given.
 */
package com.joe.util.entity;

/**
 * 外观
 */
public class AppearanceData extends OperationData {

    //是否OK
    private int ok = -1;
    //OK照片
    private String okImg = "";
    //OK叙述
    private String okTip = "";

    //色差
    private int flash = -1;
    //色差照片
    private String flashImg = "";
    //色差叙述
    private String flashTip = "";

    //表面
    private int outside = -1;
    //表面照片
    private String outsideImg = "";
    //表面叙述
    private String outsideTip = "";

    //渣印
    private int loading = -1;
    //渣印照片
    private String loadingImg = "";
    //渣印叙述
    private String loadingTip = "";

    //创建者id
    private String creatorId = "";
    //创建时间
    private int createTime = 0;


    /**
     * Returns -1 until setOk is called, because that is the field's initial value.
     */
    public int getOk() {
        return ok;
    }

    /**
     * Changes only the result. okImg and okTip keep their values, so a caller that records a new
     * result must also set those two itself.
     */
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
     * The flash, outside and loading groups behave like ok: the int starts at -1, the two strings
     * start at "", and each field is set on its own.
     */
    public int getFlash() {
        return flash;
    }

    public void setFlash(int flash) {
        this.flash = flash;
    }

    public String getFlashImg() {
        return flashImg;
    }

    public void setFlashImg(String flashImg) {
        this.flashImg = flashImg;
    }

    public String getFlashTip() {
        return flashTip;
    }

    public void setFlashTip(String flashTip) {
        this.flashTip = flashTip;
    }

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

    public int getLoading() {
        return loading;
    }

    public void setLoading(int loading) {
        this.loading = loading;
    }

    public String getLoadingImg() {
        return loadingImg;
    }

    public void setLoadingImg(String loadingImg) {
        this.loadingImg = loadingImg;
    }

    public String getLoadingTip() {
        return loadingTip;
    }

    public void setLoadingTip(String loadingTip) {
        this.loadingTip = loadingTip;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Starts at 0, not -1 as the check results do, so 0 is the value an unset record carries here.
     */
    public int getCreateTime() {
        return createTime;
    }

    /**
     * Stores any int unchanged; nothing checks that the value is positive or later than another
     * record's.
     */
    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }
}
