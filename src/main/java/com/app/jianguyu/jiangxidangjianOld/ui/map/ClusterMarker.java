package com.app.jianguyu.jiangxidangjianOld.ui.map;

import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The items drawn as one marker, centred on the first of them.
 */
public class ClusterMarker {
    private final LatLng centerLatLng;
    private final List<ClusterItem> clusterItems = new ArrayList<>();

    public ClusterMarker(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }

    /**
     * Units count one each; an area summary counts its units.
     */
    int getCount() {
        int count = 0;
        for (ClusterItem item : clusterItems) count += Math.max(item.getCount(), 1);
        return count;
    }
}
