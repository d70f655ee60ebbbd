/*
 * Holds one unit's name, a text of user names and the activity's participant total, all fixed by
 * the constructor but publicly writable.
 */
package com.app.jianguyu.jiangxidangjian.bean.activity;

public class ActivityMemberBean {
    public ActivityMemberBean(String unitName, String usersName, int userCount) {
        this.unitName=unitName;
        this.usersName=usersName;
        this.userCount=userCount;
    }
    public  String unitName;
    public  String usersName;
    public int  userCount;//参加活动总人数

}
