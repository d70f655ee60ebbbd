package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** Number of activities held by one unit. */
public class ActivityCountBean {
    private String unitId;
    private String unitName;
    private int activityNo;

    public String getUnitId() { return unitId; }
    public String getUnitName() { return unitName; }
    public int getActivityNo() { return activityNo; }
}
