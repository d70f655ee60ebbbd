/*
 * Serializable record of one user's meeting opinion, with user and unit ids and names read through
 * getters.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class OpinionCollectBean implements Serializable {

    private String userName;
    private String userId;
    private String unitName;
    private String unitId;
    private String meetingOpinion;

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getMeetingOpinion() {
        return meetingOpinion;
    }

    /**
     * meetingOpinion is the only field with a setter, so it is the only part a caller can change
     * after the record is built.
     */
    public void setMeetingOpinion(String meetingOpinion) {
        this.meetingOpinion = meetingOpinion;
    }
}
