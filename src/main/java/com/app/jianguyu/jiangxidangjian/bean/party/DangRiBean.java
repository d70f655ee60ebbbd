/*
 * Serializable record of a unit name, user name, time, icon and sex. icon and sex are public
 * fields that are read and written directly, while the other three have getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class DangRiBean implements Serializable {

    private String unitName;
    private String userName;
    private String time;
    public String icon;
    public int sex;

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    public String getTime() {
        return time;
    }
}
