/*
 * Gathers the inputs for creating one activity: address and its X and Y values, introduction,
 * name, start and end time, tag ids, unit, user ids, four int flags, a report marker, file keys
 * and sizes, and a group-creation flag. Every value is a plain field with an unchecked getter and
 * setter. A caller fills the fields and reads them back unchanged.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

public class CreateHuodongInfo {


    private String activityAddress;
    /**
     * activityAddX and activityAddY are Strings, so any numeric parsing or formatting is left to
     * whoever sets or reads them.
     */
    private String activityAddX;
    private String activityAddY;
    private String activityIntr;
    private String activityName;
    private String startTime;
    private String endTime;
    /**
     * activityTagIds, userIds, keys and sizes are each one String rather than a list. Any
     * separator between several values is chosen by the code that fills them.
     */
    private String activityTagIds;
    private String unitId;
    private String userIds;
    /**
     * The int flags messageFlag, mailFlag, videoFlag, cloudFlag and isCreateGroup are 0 until set.
     * isReport is a String and stays null until set.
     */
    private int messageFlag;
    private int mailFlag;
    private int videoFlag;
    private int cloudFlag;
    private String isReport;
    /**
     * keys and sizes are separate strings; nothing here keeps their number of entries or their
     * order in step.
     */
    private String keys;
    private String sizes;
    private int isCreateGroup;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityAddX() {
        return activityAddX;
    }

    public void setActivityAddX(String activityAddX) {
        this.activityAddX = activityAddX;
    }

    public String getActivityAddY() {
        return activityAddY;
    }

    public void setActivityAddY(String activityAddY) {
        this.activityAddY = activityAddY;
    }

    public String getActivityIntr() {
        return activityIntr;
    }

    public void setActivityIntr(String activityIntr) {
        this.activityIntr = activityIntr;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityTagIds() {
        return activityTagIds;
    }

    public void setActivityTagIds(String activityTagIds) {
        this.activityTagIds = activityTagIds;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public int getMessageFlag() {
        return messageFlag;
    }

    public void setMessageFlag(int messageFlag) {
        this.messageFlag = messageFlag;
    }

    public int getMailFlag() {
        return mailFlag;
    }

    public void setMailFlag(int mailFlag) {
        this.mailFlag = mailFlag;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    public int getCloudFlag() {
        return cloudFlag;
    }

    public void setCloudFlag(int cloudFlag) {
        this.cloudFlag = cloudFlag;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    public String getSizes() {
        return sizes;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    public int getIsCreateGroup() {
        return isCreateGroup;
    }

    public void setIsCreateGroup(int isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }
}
