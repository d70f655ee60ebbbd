package com.app.jianguyu.jiangxidangjianOld.bean.party;

/** A member who can be named as trainer of a report. */
public class TrainUserBean {

    private String userName;
    private String mobileNumber;
    private String userId;

    public String getUserName() {
        return userName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserId() {
        return userId;
    }

}
