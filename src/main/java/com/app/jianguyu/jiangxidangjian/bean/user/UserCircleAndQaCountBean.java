/*
 * Read-only pair of counts for one user: moments posted and question-and-answer entries.
 */
package com.app.jianguyu.jiangxidangjian.bean.user;

public class UserCircleAndQaCountBean {
    private int momentsCount;
    private int qaCount;

    public int getMomentsCount() {
        return momentsCount;
    }

    public int getQaCount() {
        return qaCount;
    }
}
