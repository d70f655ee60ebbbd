/*
 * Holds one member's details, all as strings read through getters: name, phone, ID card number,
 * sex, unit, type, education, and birth, join and positive dates.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/**
 * A member's details.
 */
public class MemberInfoBean {
    private String userName;
    private String phone;
    private String userIdCard;
    private String userSex;
    private String unitName;
    private String userTypeName;
    /**
     * The dates are strings, so any ordering or date arithmetic needs parsing first.
     */
    private String birthTime;
    private String joinTime;
    private String positiveTime;
    private String userEducationName;

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getPositiveTime() {
        return positiveTime;
    }

    public String getUserEducationName() {
        return userEducationName;
    }
}
