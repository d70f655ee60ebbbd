/*
 * Wraps the AMapLocation found by the locator so that it can be posted to subscribers; the
 * reference is stored as given, and getLocation returns that same object.
 */
package com.app.jianguyu.jiangxidangjianOld.event;

import com.amap.api.location.AMapLocation;

/** The device location found by the locator. */
public class LocationResultEvent {

    private final AMapLocation location;

    public LocationResultEvent(AMapLocation location) {
        this.location = location;
    }

    public AMapLocation getLocation() {
        return location;
    }
}
