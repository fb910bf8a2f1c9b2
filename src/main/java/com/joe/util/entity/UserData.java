/*
 * A user's profile: face, nickname, phone and company name as strings that start empty, and sex as
 * an int.
 */
package com.joe.util.entity;

/**
 * 用户
 */
public class UserData {

    //头像
    private String face = "";
    //昵称
    private String nickname = "";
    //电话
    private String phone = "";
    //性别, 0:女 1:男
    private int sex = -1;
    //公司
    private String company_name = "";

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns -1 until setSex runs. The field note gives meaning only to 0 and 1, so -1 shows that
     * no value was given.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
