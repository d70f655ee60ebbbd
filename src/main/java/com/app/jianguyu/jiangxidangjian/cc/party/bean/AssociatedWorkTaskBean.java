/*
 * Carries one work task record as private fields, each with a getter and a setter, and does no
 * checking or conversion. Unset strings read as null, and the two int fields read as 0.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean;

public class AssociatedWorkTaskBean {

    private String title;
    /**
     * state is a bare int code; this class defines no values for it and checks none.
     */
    private int state;
    private String createrUnitId;
    private String createrUnitName;
    /**
     * startTime and endTime stay strings, so this class enforces neither their format nor that the
     * start comes before the end.
     */
    private String startTime;
    /**
     * The int workTaskTypeCode and the string workTaskType are set independently, so nothing keeps
     * them matching.
     */
    private int workTaskTypeCode;
    /**
     * workTaskId is a plain string with no check for uniqueness or emptiness.
     */
    private String workTaskId;
    private String unitId;
    private String content;
    private String workTaskType;
    private String endTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCreaterUnitId() {
        return createrUnitId;
    }

    public void setCreaterUnitId(String createrUnitId) {
        this.createrUnitId = createrUnitId;
    }

    public String getCreaterUnitName() {
        return createrUnitName;
    }

    public void setCreaterUnitName(String createrUnitName) {
        this.createrUnitName = createrUnitName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getWorkTaskTypeCode() {
        return workTaskTypeCode;
    }

    public void setWorkTaskTypeCode(int workTaskTypeCode) {
        this.workTaskTypeCode = workTaskTypeCode;
    }

    public String getWorkTaskId() {
        return workTaskId;
    }

    public void setWorkTaskId(String workTaskId) {
        this.workTaskId = workTaskId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWorkTaskType() {
        return workTaskType;
    }

    public void setWorkTaskType(String workTaskType) {
        this.workTaskType = workTaskType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
