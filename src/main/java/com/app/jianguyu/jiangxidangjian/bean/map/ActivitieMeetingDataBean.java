/*
 * For one activity type, holds its name with pass and not-pass counts as ints. Their sum is not
 * stored, and both counts default to 0.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class ActivitieMeetingDataBean implements Serializable {

    private String activityTypeName;
    private int passCount;
    private int notPassCount;

    public String getActivityTypeName() {
        return activityTypeName;
    }

    public int getPassCount() {
        return passCount;
    }

    public int getNotPassCount() {
        return notPassCount;
    }
}
