/*
 * Carries a confirmed site: the constructor sets address, area code, latitude and longitude once,
 * and the class has no setters.
 */
package com.app.jianguyu.jiangxidangjianOld.event;

/**
 * The site confirmed on the map: address, area code and position.
 */
public class ConfirmEvent {
    private String address;
    private String adCode;
    private double latitude;
    private double longitude;

    /**
     * Argument order is address, adCode, latitude, longitude; both coordinates are doubles, so
     * passing longitude first would swap the position without any error.
     */
    public ConfirmEvent(String address, String adCode, double latitude, double longitude) {
        this.address = address;
        this.adCode = adCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
