/*
 * Read-only area record with name, path and id, all Strings. No setter or constructor takes them,
 * so they are filled by writing the private fields directly.
 */
package com.app.jianguyu.jiangxidangjian.bean.hearttoheart;

import java.io.Serializable;

public class ReportCommunityBean implements Serializable {

    private String areaName;
    private String areaPath;
    private String areaId;

    public String getAreaName() {
        return areaName;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public String getAreaId() {
        return areaId;
    }
}
