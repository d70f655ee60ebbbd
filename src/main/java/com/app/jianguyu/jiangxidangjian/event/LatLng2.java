/*
 * Latitude and longitude pair with getters only and no constructor or setters, so both values
 * default to 0.0.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class LatLng2 {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
