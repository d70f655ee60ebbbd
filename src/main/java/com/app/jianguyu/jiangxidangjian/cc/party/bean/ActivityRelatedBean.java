/*
 * Holds one activity record with read-only getters. No setter or constructor fills the fields, so
 * they are set from outside the class, for example by reflection-based deserialization.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

/** An activity that can be related to a term-change step; statusName holds its status code. */
public class ActivityRelatedBean {
    private String id;
    private String title;
    private String content;
    private String startTime;
    private String endTime;
    /**
     * Despite its name this is an int status code, not display text, and it stays 0 when no value
     * is filled in.
     */
    private int statusName;
    private String createUnit;
    private String typeCodeName;
    private String processName;
    private String additionalContent;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getStartTime() { return startTime; }
    public String getEndTime() { return endTime; }
    public int getStatusName() { return statusName; }
    public String getCreateUnit() { return createUnit; }
    public String getTypeCodeName() { return typeCodeName; }
    public String getProcessName() { return processName; }
    public String getAdditionalContent() { return additionalContent; }
}
