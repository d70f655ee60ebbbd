package com.app.jianguyu.jiangxidangjian.ui.map;

import com.amap.api.maps2d.model.LatLng;

/**
 * Converts between the server's coordinates (BD-09) and the map's (GCJ-02).
 */
public class CoordinateUtils {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Server (BD-09) to map (GCJ-02).
     */
    public static LatLng convert(LatLng bd) {
        double x = bd.longitude - 0.0065, y = bd.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta), z * Math.cos(theta));
    }

    /**
     * Map (GCJ-02) to server (BD-09).
     */
    public static LatLng toServer(LatLng gcj) {
        double x = gcj.longitude, y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
