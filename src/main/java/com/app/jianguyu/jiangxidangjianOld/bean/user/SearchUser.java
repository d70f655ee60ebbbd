/*
 * Holds one search hit's user id, name and post name; the class has only getters, so the fields
 * stay null until the object is filled from outside.
 */
package com.app.jianguyu.jiangxidangjianOld.bean.user;

/** A member found by the community search. */
public class SearchUser {

    private String userId;
    private String userName;
    private String positonName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPositonName() {
        return positonName;
    }

}
