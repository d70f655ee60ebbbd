/*
 * Holds this year's counts for one activity type, in two independent field sets: int counts with
 * type name and code, and four meeting counts with getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

//当年活动类型bean
public class CurrentYearActivityBean {
    /**
     * The int fields read 0 when never set, so an absent value and a real zero look the same.
     */
    private int activityCountNo;
    private int peopleCountNo;
    private String activityTypeName;
    private String activityTypeCode;

    public int getActivityCountNo() {
        return activityCountNo;
    }

    public void setActivityCountNo(int activityCountNo) {
        this.activityCountNo = activityCountNo;
    }

    public int getPeopleCountNo() {
        return peopleCountNo;
    }

    public void setPeopleCountNo(int peopleCountNo) {
        this.peopleCountNo = peopleCountNo;
    }

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public void setActivityTypeName(String activityTypeName) {
        this.activityTypeName = activityTypeName;
    }

    public String getActivityTypeCode() {
        return activityTypeCode;
    }

    public void setActivityTypeCode(String activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }

    // This year's meeting counts as the older server sends them: party-member assembly, branch
    // committee, group meeting and party lecture.
    private String dydh;
    private String dzbwyh;
    private String dxzh;
    private String dk;

    /**
     * These counts are strings, not ints, and read null when unset, so callers must check for null
     * and parse before doing arithmetic.
     */
    public String getDydh() {
        return dydh;
    }

    public String getDzbwyh() {
        return dzbwyh;
    }

    public String getDxzh() {
        return dxzh;
    }

    public String getDk() {
        return dk;
    }
}
