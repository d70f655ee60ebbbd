/*
 * Immutable holder that carries one AMapLocation result as an event.
 */
package com.app.jianguyu.jiangxidangjian.event;

import com.amap.api.location.AMapLocation;

public class LocationHolder {
    private AMapLocation location;

    public LocationHolder(AMapLocation location){
        this.location = location;
    }

    public AMapLocation getLocation() {
        return location;
    }
}
