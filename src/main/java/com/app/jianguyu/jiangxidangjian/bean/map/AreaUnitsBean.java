/*
 * One area with latitude and longitude as doubles, name and areaid as Strings, and int totals of
 * units and users. All six fields are read-only, and unset coordinates read as 0.0.
 */
package com.app.jianguyu.jiangxidangjian.bean.map;

import java.io.Serializable;

public class AreaUnitsBean implements Serializable {

    private double latitude;
    private double longitude;
    private String areaName;
    private String areaid;
    private int unitTotal;
    private int userTotal;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaid() {
        return areaid;
    }

    public int getUnitTotal() {
        return unitTotal;
    }

    public int getUserTotal() {
        return userTotal;
    }
}
