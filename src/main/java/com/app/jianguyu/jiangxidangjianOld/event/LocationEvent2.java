package com.app.jianguyu.jiangxidangjianOld.event;

/** The city picked for the site search. */
public class LocationEvent2 {

    private final String city;

    public LocationEvent2(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
