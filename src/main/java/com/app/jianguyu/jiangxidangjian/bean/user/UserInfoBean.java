package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String unitName;
    private String userName;
    private String pUnitName;
    private String mobilePhone;

    public String getUnitName() {
        return unitName;
    }

    public String getUserName() {
        return userName;
    }

    public String getpUnitName() {
        return pUnitName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }
}
