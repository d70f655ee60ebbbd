/*
 * Mutable user id and name pair with a getter and setter for each; it can be built empty and
 * filled through the setters.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userId;
    private String userName;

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
}
