/*
 * Counts of one activity type, kept in two independent field sets. One set is activityCountNo,
 * peopleCountNo, name and code; the other is tagName, count and peopleNum, with getters only. No
 * getter reads across the sets.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

//当前活动类型bean
public class ActivitieCountBean {

    private int activityCountNo;
    private int peopleCountNo;
    private String activityTypeName;
    private String activityTypeCode;

    /**
     * Sets only the count, name and code, leaving peopleCountNo at 0. For example new
     * ActivitieCountBean("a", 5, "c") gives getActivityCountNo() 5 but getCount() 0, because count
     * belongs to the other field set.
     */
    public ActivitieCountBean(String name,int number,String code){
        activityCountNo = number;
        activityTypeName = name;
        activityTypeCode = code;
    }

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

    // Fields of the older server's activity statistics.
    private String tagName;
    private int count;
    private int peopleNum;

    public String getTagName() {
        return tagName;
    }

    public int getCount() {
        return count;
    }

    public int getPeopleNum() {
        return peopleNum;
    }
}
