/*
 * Serializable, read-only record of one unit activity: its address, type name, title, start time
 * and id. All five are plain strings exposed only through getters, and the start time is kept as
 * text without parsing.
 */
package com.app.jianguyu.jiangxidangjian.bean.work;

import java.io.Serializable;

public class WorkTaskUnitActivityBean implements Serializable {

    private String address;
    private String typeCodeName;
    private String title;
    private String startTime;
    private String id;

    public String getAddress() {
        return address;
    }

    public String getTypeCodeName() {
        return typeCodeName;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getId() {
        return id;
    }
}
