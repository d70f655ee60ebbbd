package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** The group code of an activity type (e.g. SHH, TXTH, OTHER). */
public class GroupCodeBean {
    private String groupCode;

    public String getGroupCode() { return groupCode; }
}
