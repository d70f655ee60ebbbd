package com.app.jianguyu.jiangxidangjian.ui.map;

import com.amap.api.maps2d.model.LatLng;

/**
 * One point of the party map: an area summary (type 1-4, with a unit count) or a unit (type 0)
 * or a search result (type 3), carrying the unit's AddressItem when there is one.
 */
public class ClusterItem {
    private final LatLng latLng;
    private int type;
    private int state;
    private int count;
    private String code;
    private String title;
    private ScrollDownFragment.AddressItem addressItem;

    public ClusterItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getPosition() {
        return latLng;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddressItem(ScrollDownFragment.AddressItem addressItem) {
        this.addressItem = addressItem;
    }

    public Object getData() {
        return addressItem;
    }
}
