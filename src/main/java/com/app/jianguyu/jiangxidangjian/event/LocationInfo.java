/*
 * Named place with an address and coordinates; all four values are fixed at construction.
 */
package com.app.jianguyu.jiangxidangjian.event;

public class LocationInfo {
    private String name;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Parameters arrive as name, address, latitude, longitude; the assignments below are in a
     * different order, but each goes to its own field.
     */
    public LocationInfo(String name,String address,double latitude,double longitude){
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }


}
