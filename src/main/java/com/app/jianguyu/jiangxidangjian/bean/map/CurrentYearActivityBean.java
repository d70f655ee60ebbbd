package com.app.jianguyu.jiangxidangjian.bean.map;

//当年活动类型bean
public class CurrentYearActivityBean {
    /**
     * Same fields as ActivitieCountBean but with no constructor. Each value starts at 0 or null
     * until a setter runs.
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
}
