package com.app.jianguyu.jiangxidangjian.ui.map;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

/**
 * Map helpers of the party map.
 */
public class MapUtils {

    /**
     * A point on the map as the server wants it.
     */
    public static LatLng convertCoordinate(LatLng mapLatLng) {
        return CoordinateUtils.toServer(mapLatLng);
    }

    /**
     * Opens route guidance from one point to another in the map app, or in the browser without it.
     */
    public static void openNavigation(Activity activity, LatLng from, LatLng to, String name) {
        if (activity == null || to == null) return;
        String dname = Uri.encode(name == null ? "" : name);
        Uri app = Uri.parse("androidamap://route?sourceApplication=" + activity.getPackageName()
                + (from == null ? "" : "&slat=" + from.latitude + "&slon=" + from.longitude)
                + "&dlat=" + to.latitude + "&dlon=" + to.longitude + "&dname=" + dname + "&dev=0&t=0");
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, app).setPackage("com.autonavi.minimap"));
        } catch (ActivityNotFoundException e) {
            Uri web = Uri.parse("https://uri.amap.com/navigation?"
                    + (from == null ? "" : "from=" + from.longitude + "," + from.latitude + "&")
                    + "to=" + to.longitude + "," + to.latitude + "," + dname + "&mode=car&src=" + activity.getPackageName());
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, web));
            } catch (ActivityNotFoundException ignored) {
                // no browser either
            }
        }
    }
}
