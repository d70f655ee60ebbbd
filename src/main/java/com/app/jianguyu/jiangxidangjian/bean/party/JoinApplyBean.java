/*
 * Read-only Serializable record of an application's title, comment, apply time and two check-state
 * strings. checkState and checkStateStr are independent fields, and nothing here derives one from
 * the other.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class JoinApplyBean implements Serializable {

    private String comment;
    private String checkState;
    private String title;
    private String checkStateStr;
    private String applyTime;

    public String getComment() {
        return comment;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getTitle() {
        return title;
    }

    public String getCheckStateStr() {
        return checkStateStr;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
