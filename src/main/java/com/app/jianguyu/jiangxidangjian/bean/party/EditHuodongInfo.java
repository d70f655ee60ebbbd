/*
 * Mutable Serializable form for an activity, with a getter and setter for nearly every field. It
 * groups the basic text (name, introduction, start and end times), the place as separate
 * locationX, locationY and address strings, and several int switches. userIds, keys and sizes are
 * each carried as one string rather than as a list.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class EditHuodongInfo implements Serializable {

    /**
     * activityId is an int and reads 0 until setActivityId is called.
     */
    private int activityId;
    private String activityName;
    /**
     * userIds is stored as given. Nothing in this class splits it or checks its format.
     */
    private String userIds;
    private String activityIntr;
    private String startTime;
    private String endTime;
    /**
     * The coordinates are strings, so this class never parses or range-checks them. Any numeric
     * handling happens in the code that fills or reads them.
     */
    private String locationX;
    private String locationY;
    private String activityAddress;
    /**
     * videoFlag, isCreateGroup, sendMesFlag, wyCloudFlag and mailFlag are plain ints that default
     * to 0. This class gives them no meaning beyond storing them.
     */
    private int videoFlag;
    private int isCreateGroup;
    private int sendMesFlag;
    private int wyCloudFlag;
    private int mailFlag;
    /**
     * keys and sizes are two separate strings. This class does not check that they line up entry
     * for entry.
     */
    private String keys;
    private String sizes;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getActivityIntr() {
        return activityIntr;
    }

    public void setActivityIntr(String activityIntr) {
        this.activityIntr = activityIntr;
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

    public String getLocationX() {
        return locationX;
    }

    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public int getVideoFlag() {
        return videoFlag;
    }

    public void setVideoFlag(int videoFlag) {
        this.videoFlag = videoFlag;
    }

    /**
     * isCreateGroup has only a setter, so its value leaves this object only through serialization.
     */
    public void setIsCreateGroup(int isCreateGroup) {
        this.isCreateGroup = isCreateGroup;
    }

    public int getSendMesFlag() {
        return sendMesFlag;
    }

    public void setSendMesFlag(int sendMesFlag) {
        this.sendMesFlag = sendMesFlag;
    }

    public int getWyCloudFlag() {
        return wyCloudFlag;
    }

    public void setWyCloudFlag(int wyCloudFlag) {
        this.wyCloudFlag = wyCloudFlag;
    }

    public int getMailFlag() {
        return mailFlag;
    }

    public void setMailFlag(int mailFlag) {
        this.mailFlag = mailFlag;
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
}
