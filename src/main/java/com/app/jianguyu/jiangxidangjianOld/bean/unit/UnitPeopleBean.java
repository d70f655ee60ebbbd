/*
 * Holds one member's id, name, position name, image, int sex code and birthday string, read
 * through getters only.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.unit;

/** A member shown on the unit status page. */
public class UnitPeopleBean {

    private String userId;
    private String userName;
    /**
     * The field and its getter both keep the spelling positonName.
     */
    private String positonName;
    private String img;
    private int userSex;
    private String birthDay;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPositonName() {
        return positonName;
    }

    public String getImg() {
        return img;
    }

    public int getUserSex() {
        return userSex;
    }

    public String getBirthDay() {
        return birthDay;
    }

}
