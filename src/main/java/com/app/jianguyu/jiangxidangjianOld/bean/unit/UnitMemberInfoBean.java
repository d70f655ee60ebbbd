/*
 * Holds one member's row: id, name, sex, education, age, phone, type, from and to values, and an
 * icon path, all as strings read through getters.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/**
 * One member in a unit's member list.
 */
public class UnitMemberInfoBean {
    private String userId;
    private String userName;
    /**
     * Sex and age are stored as strings here, not as numbers.
     */
    private String userSex;
    private String userEducationName;
    private String age;
    private String phone;
    private String userTypeName;
    private String from;
    private String to;
    private String iconPath;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserEducationName() {
        return userEducationName;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getIconPath() {
        return iconPath;
    }
}
