/*
 * One unit with coordinates as doubles, userTotal as an int, and name, id, leader, address and
 * type name as Strings, all read-only. Its eight fields match SearchUnitsBean.RowsBean one for
 * one, but the two types are unrelated.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class StreetUnitBean implements Serializable {

    private double latitude;
    private double longitude;
    private String unitName;
    private String unitId;
    private int userTotal;
    private String leader;
    private String unitAddress;
    private String unitTypeName;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getUserTotal() {
        return userTotal;
    }

    public String getLeader() {
        return leader;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public String getUnitTypeName() {
        return unitTypeName;
    }
}
