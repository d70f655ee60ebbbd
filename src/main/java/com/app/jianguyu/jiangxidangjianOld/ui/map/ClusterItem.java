package com.app.jianguyu.jiangxidangjianOld.ui.map;

import com.amap.api.maps2d.model.LatLng;

/**
 * One point of the older party map, made from a server entity T: an area summary (level 1-3, with
 * its unit count) or a unit (level 0), or a search result (level 3, numbered title). Units and
 * search results carry the AddressItem of their detail row.
 */
public class ClusterItem<T> {
    private final LatLng latLng;
    private int clusterType;
    private int level;
    private int count;
    private String id;
    private String title;
    private ScrollDownFragment.AddressItem addressItem;

    public ClusterItem(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getPosition() {
        return latLng;
    }

    public int getClusterType() {
        return clusterType;
    }

    public void setClusterType(int clusterType) {
        this.clusterType = clusterType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(String id) {
        this.id = id;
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
