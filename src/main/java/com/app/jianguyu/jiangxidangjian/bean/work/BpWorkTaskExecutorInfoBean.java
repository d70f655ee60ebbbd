/*
 * Mutable executor record with a getter and setter for each of user id, user name, mobile number
 * and unit id. It can be built empty and filled field by field, and nothing checks that the values
 * are set or consistent.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;

public class BpWorkTaskExecutorInfoBean implements Serializable {

    private String userId;
    private String userName;
    private String mobileNumber;
    private String unitId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
