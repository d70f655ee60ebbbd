/*
 * Read-only Serializable detail of a leave request. It holds the user and unit, the linked
 * meetingId, the meeting's title and type name, the start and end times and the description, all
 * as strings with getters only.
 */
package com.app.jianguyu.jiangxidangjian.bean.party;

import java.io.Serializable;

public class LeaveDetailBean implements Serializable {

    private String userId;
    private String userName;
    private String unitId;
    private String meetingId;
    private String unitName;
    private String title;
    private String typeName;
    private String startTime;
    private String endTime;
    private String businessDesc;
    /**
     * sex is an int and reads 0 when the source omits it. This class does not map it to any other
     * value.
     */
    private int sex;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBusinessDesc() {
        return businessDesc;
    }

    public int getSex() {
        return sex;
    }
}
