// Stand-in for AMap location (served jar com.amap.api:location 4.7.2 needs a host this machine cannot reach): round
// fences around a point; the client's fix (AMapLocationClient, the fixed point of the setting) decides in or out, and
// each change of status is broadcast with the action of createPendingIntent, as the SDK does.
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoFenceClient {
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private static int lastId;

    private final Context context;
    private final List<GeoFence> fences = new ArrayList<>();
    private String action;
    private int activateAction = GEOFENCE_IN;
    private GeoFenceListener listener;
    private AMapLocationClient locationClient;

    public GeoFenceClient(Context context) {
        this.context = context;
    }

    public PendingIntent createPendingIntent(String action) {
        this.action = action;
        return PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts one location report, so all fences are checked again only when a fence is
     * added, while the SDK keeps locating and checks its fences over time.
     */
    public void addGeoFence(DPoint center, float radius, String customId) {
        GeoFence fence = new GeoFence();
        fence.setFenceId(String.valueOf(++lastId));
        fence.setCustomId(customId);
        fence.setType(GeoFence.TYPE_ROUND);
        fence.setCenter(center);
        fence.setRadius(radius);
        fences.add(fence);
        List<GeoFence> created = new ArrayList<>(Collections.singletonList(fence));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGeoFenceCreateFinished(created, GeoFence.ADDGEOFENCE_SUCCESS, customId);
        });
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context);
            locationClient.setLocationListener(this::onLocation);
        }
        locationClient.startLocation();
    }

    public void removeGeoFence() {
        fences.clear();
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    private void onLocation(AMapLocation location) {
        for (GeoFence fence : new ArrayList<>(fences)) {
            int status = GeoFence.STATUS_LOCFAIL;
            if (location.getErrorCode() == 0) {
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(), fence.getCenter().getLatitude(), fence.getCenter().getLongitude(), distance);
                status = distance[0] <= fence.getRadius() ? GeoFence.STATUS_IN : GeoFence.STATUS_OUT;
            }
            if (status == fence.getStatus()) continue;
            fence.setStatus(status);
            // STATUS_STAYED is never computed here, so GEOFENCE_STAYED in the activate action has
            // no effect, unlike the SDK, which reports a stay in a fence.
            boolean wanted = status == GeoFence.STATUS_LOCFAIL
                    || (status == GeoFence.STATUS_IN && (activateAction & GEOFENCE_IN) != 0)
                    || (status == GeoFence.STATUS_OUT && (activateAction & GEOFENCE_OUT) != 0);
            if (!wanted || action == null) continue;
            Intent intent = new Intent(action).setPackage(context.getPackageName());
            intent.putExtra(GeoFence.BUNDLE_KEY_FENCESTATUS, status);
            intent.putExtra(GeoFence.BUNDLE_KEY_CUSTOMID, fence.getCustomId());
            intent.putExtra(GeoFence.BUNDLE_KEY_FENCEID, fence.getFenceId());
            intent.putExtra(GeoFence.BUNDLE_KEY_LOCERRORCODE, location.getErrorCode());
            context.sendBroadcast(intent);
        }
    }
}
