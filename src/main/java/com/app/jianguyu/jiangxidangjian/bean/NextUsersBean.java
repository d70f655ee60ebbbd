/*
 * Pairs a user id with a unit id. Both can be read and set.
 */
package com.app.jianguyu.jiangxidangjian.bean;

import java.io.Serializable;

public class NextUsersBean implements Serializable {

    private String userId;
    private String unitId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
