// Stand-in for AMap location (served jar com.amap.api:location 4.7.2 needs a host this machine cannot reach): the
// location is the fixed point of the setting app.location ("lat,lng"), its address that of the nearest place of the
// place data (PlaceData). A start reports the point once, on the main looper; with no setting it reports error 13
// (no position source), as the SDK does with no GPS, Wi-Fi or cell data.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import org.json.JSONObject;

public class AMapLocationClient {
    /** The area of a point is that of the nearest place within this many metres; the place it is near, one within POI_RANGE. */
    private static final float AREA_RANGE = 50000;
    private static final float POI_RANGE = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started || listener == null) return;
        // a fixed point does not move: one report a start
        started = false;
        listener.onLocationChanged(fix());
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty("app.location");
        String[] latLng = setting == null ? new String[0] : setting.split(",");
        if (latLng.length < 2) {
            location.setErrorCode(13);
            location.setErrorInfo("定位失败，没有可用的定位点 (app.location)");
            return location;
        }
        location.setLatitude(Double.parseDouble(latLng[0].trim()));
        location.setLongitude(Double.parseDouble(latLng[1].trim()));
        location.setTime(System.currentTimeMillis());
        location.setLocationType(1);
        LatLonPoint at = new LatLonPoint(location.getLatitude(), location.getLongitude());
        JSONObject area = option.isNeedAddress() ? PlaceData.nearest(at, AREA_RANGE) : null;
        if (area != null) {
            location.setProvince(area.optString("province"));
            location.setCity(area.optString("city"));
            location.setCityCode(area.optString("citycode"));
            location.setDistrict(area.optString("district"));
            location.setAdCode(area.optString("adcode"));
            location.setStreet(area.optString("street"));
            location.setNumber(area.optString("number"));
            JSONObject poi = PlaceData.nearest(at, POI_RANGE);
            location.setAddress(area.optString("province") + area.optString("city") + area.optString("district")
                    + area.optString("township") + PlaceData.snippet(area) + (poi == null ? "" : "靠近" + poi.optString("name")));
        }
        return location;
    }
}
