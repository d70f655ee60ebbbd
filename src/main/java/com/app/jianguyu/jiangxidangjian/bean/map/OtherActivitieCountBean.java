/*
 * Holds an activity count for one day with day and createAt strings, plus a separate count field
 * with only a getter.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

//其它活动类型bean
public class OtherActivitieCountBean {
    private int activityCountNo;
    private String day;
    private String createAt;

    public int getActivityCountNo() {
        return activityCountNo;
    }

    public void setActivityCountNo(int activityCountNo) {
        this.activityCountNo = activityCountNo;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    // Count of the day as the older server sends it.
    private int count;

    /**
     * Reads count only; a bean filled through setActivityCountNo still returns 0 here.
     */
    public int getCount() {
        return count;
    }
}
