/*
 * One member row of an activity's sign-in list: the member's id, name, picture, unit and sign
 * state. It also has a check flag, the only private field with a setter.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

import java.io.Serializable;

public class BpActivitySignBean implements Serializable {

    /**
     * check starts false and changes only through setCheck.
     */
    private boolean check;
    private String id;
    private String icon;
    private String userName;
    private String userId;
    /**
     * isSign is an int code, not a boolean.
     */
    private int isSign;
    public String unitId;
    public String unitName;
    public String sex;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public int getIsSign() {
        return isSign;
    }
}
