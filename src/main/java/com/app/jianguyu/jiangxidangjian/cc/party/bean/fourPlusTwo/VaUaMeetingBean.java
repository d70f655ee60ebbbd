/*
 * Summary of one meeting with procedure, status, participant count, times and owning unit.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo;

public class VaUaMeetingBean {

    public String meetingId;
    public String procedureCode;
    public String status;
    public String statusName;
    /**
     * Primitive int, so it reads 0 when never assigned.
     */
    public int participantNo;
    public String procedureName;
    public String unitName;
    public String typeCodeName;
    public String title;
    public String address;
    public String startTime;
    public String endTime;
    public String unitId;

}
