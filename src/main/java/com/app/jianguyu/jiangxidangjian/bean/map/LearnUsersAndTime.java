/*
 * Holds learnHours and learnUsers as public strings, so callers parse them before computing.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

public class LearnUsersAndTime {

    public String learnHours;
    public String learnUsers;
}
