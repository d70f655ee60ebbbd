/*
 * Read-only completion row for a work task: an int state flag, the unit name and a user-name
 * string, with no setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;

public class BpWorkTaskCompletionBean implements Serializable {

    private int stateFlag;
    private String unitName;
    private String userNameStr;

    public int getStateFlag() {
        return stateFlag;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUserNameStr() {
        return userNameStr;
    }
}
