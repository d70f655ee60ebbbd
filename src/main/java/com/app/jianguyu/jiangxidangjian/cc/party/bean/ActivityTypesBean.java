/*
 * Holds one activity type for display. Only the code and the name can be changed through setters;
 * the tag and both icon URLs are read-only.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** An activity type: code, name, tag and its icons. */
public class ActivityTypesBean {
    private String activityTypeCode;
    private String activityTypeName;
    private int tagId;
    /**
     * Two icon URLs are kept side by side, and a caller picks between iconUrl and iconUrlDisabled.
     */
    private String iconUrl;
    private String iconUrlDisabled;

    public String getActivityTypeCode() { return activityTypeCode; }
    public void setActivityTypeCode(String activityTypeCode) { this.activityTypeCode = activityTypeCode; }
    public String getActivityTypeName() { return activityTypeName; }
    public void setActivityTypeName(String activityTypeName) { this.activityTypeName = activityTypeName; }
    public int getTagId() { return tagId; }
    public String getIconUrl() { return iconUrl; }
    public String getIconUrlDisabled() { return iconUrlDisabled; }
}
