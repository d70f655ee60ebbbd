/*
 * Read-only user record holding unitName and pUnitName, user name, mobile phone, user id, image
 * path and sex as an int, with getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String unitName;
    private String userName;
    private String pUnitName;
    private String mobilePhone;
    private String userId;
    private String imgPath;
    private int sex;

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The getter's spelling, getpUnitName with a lower-case p, follows the field name pUnitName,
     * and callers must use that exact spelling.
     */
    public String getpUnitName() {
        return pUnitName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUserId() {
        return userId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getSex() {
        return sex;
    }
}
