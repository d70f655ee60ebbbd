package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class ActivitieMeetingDataBean implements Serializable {

    private int activityTypeName;
    private String passCount;
    private String notPassCount;

    public int getActivityTypeName() {
        return activityTypeName;
    }

    public String getPassCount() {
        return passCount;
    }

    public String getNotPassCount() {
        return notPassCount;
    }
}
