/*
 * Describes a unit by its name, address and introduction; address and introduction can be changed
 * through setters. Location data sits in the public nested InfoUnitMapVo, which holds two
 * coordinate pairs (plain latitude/longitude and the Gd-suffixed pair), an area code and an
 * address. infoUnitMapVo has no initializer, so it stays null until assigned and needs a null
 * check before use.
 */
package com.app.jianguyu.jiangxidangjian.bean.unit;

import java.io.Serializable;

public class PartyUnitInfoBean implements Serializable {

    private String address;
    private String name;
    private String introduction;
    public InfoUnitMapVo infoUnitMapVo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public static class InfoUnitMapVo implements Serializable {
        public String unitId;
        public String adcode;
        public double latitude;
        public double longitude;
        public double latitudeGd;
        public double longitudeGd;
        public String unitAddress;
    }
}
