// Stand-in for AMap search (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach): address to
// point and point to address over the place data (PlaceData).
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** The area around a point is that of the nearest place within this many metres. */
    private static final float AREA_RANGE = 50000;

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The lookup runs on the calling thread in this stub, and only the listener call goes through
     * PlaceData.post; the AMap search does its work off the caller's thread.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint at = query.getPoint();
        RegeocodeAddress address = new RegeocodeAddress();
        JSONObject area = PlaceData.nearest(at, AREA_RANGE);
        if (area != null) {
            address.setProvince(area.optString("province"));
            address.setCity(area.optString("city"));
            address.setCityCode(area.optString("citycode"));
            address.setDistrict(area.optString("district"));
            address.setAdCode(area.optString("adcode"));
            address.setTownship(area.optString("township"));
            StringBuilder format = new StringBuilder(area.optString("province") + area.optString("city") + area.optString("district") + area.optString("township"));
            JSONObject here = PlaceData.nearest(at, query.getRadius());
            if (here != null) {
                RegeocodeRoad road = new RegeocodeRoad();
                road.setName(here.optString("street"));
                address.setRoads(Collections.singletonList(road));
                StreetNumber number = new StreetNumber();
                number.setStreet(here.optString("street"));
                number.setNumber(here.optString("number"));
                address.setStreetNumber(number);
                address.setBuilding(here.optString("name"));
                format.append(PlaceData.snippet(here)).append(here.optString("name"));
            }
            address.setFormatAddress(format.toString());
            List<PoiItem> pois = new ArrayList<>();
            for (JSONObject p : PlaceData.places()) {
                float d = PlaceData.distance(at, p);
                if (d > query.getRadius()) continue;
                PoiItem item = PlaceData.poi(p);
                item.setDistance(Math.round(d));
                pois.add(item);
            }
            pois.sort(Comparator.comparingInt(PoiItem::getDistance));
            address.setPois(pois);
        }
        RegeocodeResult result = new RegeocodeResult(query, address);
        PlaceData.post(() -> {
            if (listener != null) listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    /** Places whose name or full address holds the name (or that the name holds), then districts of that name. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        String name = query.getLocationName() == null ? "" : query.getLocationName();
        List<GeocodeAddress> found = new ArrayList<>();
        for (JSONObject p : PlaceData.places()) {
            String full = p.optString("province") + p.optString("city") + p.optString("district") + p.optString("township") + PlaceData.snippet(p);
            boolean named = !name.isEmpty() && (p.optString("name").contains(name) || full.contains(name) || name.contains(p.optString("name")));
            if (named && PlaceData.inCity(p, query.getCity())) {
                found.add(address(p, full + p.optString("name")));
            }
        }
        for (JSONObject d : PlaceData.districts()) {
            if (!name.isEmpty() && (d.optString("name").startsWith(name) || name.equals(d.optString("adcode")))) {
                String district = "district".equals(d.optString("level")) ? d.optString("name") : "";
                found.add(address(d, d.optString("province") + d.optString("city") + district));
            }
        }
        GeocodeResult result = new GeocodeResult(query, found);
        PlaceData.post(() -> {
            if (listener != null) listener.onGeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }

    private static GeocodeAddress address(JSONObject p, String format) {
        GeocodeAddress a = new GeocodeAddress();
        a.setFormatAddress(format);
        a.setCity(p.optString("city"));
        a.setLatLonPoint(PlaceData.point(p));
        return a;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
