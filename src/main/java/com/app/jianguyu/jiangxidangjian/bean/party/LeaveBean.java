/*
 * Serializable record of a leave entry. businessState, user and unit ids and names, and
 * businessDesc are exposed through getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class LeaveBean implements Serializable {

    private int businessState;
    private String userId;
    private String businessDesc;
    private String userName;
    private String unitName;
    private String unitId;
    /**
     * comment and assigneeUserName are public fields, so callers read and write them directly
     * without accessors.
     */
    public String comment;
    public String assigneeUserName;

    public int getBusinessState() {
        return businessState;
    }

    public String getUserId() {
        return userId;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }
}
