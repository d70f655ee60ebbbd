// Stand-in for the AMap search host (served jar com.amap.api:search 6.9.2 needs a host this machine cannot reach):
// the places and districts it answers from, read from stubs/amap/places.json, and the delivery of its answers
// on the main looper, as the SDK delivers them.
package com.amap.api.services.core;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
    private static JSONObject data;

    private PlaceData() {
    }

    private static synchronized JSONObject data() {
        if (data == null) {
            try {
                data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "amap", "places.json")), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("place data stubs/amap/places.json", e);
            }
        }
        return data;
    }

    private static List<JSONObject> list(String name) {
        JSONArray a = data().optJSONArray(name);
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    public static List<JSONObject> places() {
        return list("places");
    }

    public static List<JSONObject> districts() {
        return list("districts");
    }

    public static LatLonPoint point(JSONObject p) {
        return new LatLonPoint(p.optDouble("lat"), p.optDouble("lng"));
    }

    public static float distance(LatLonPoint a, JSONObject p) {
        float[] d = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), p.optDouble("lat"), p.optDouble("lng"), d);
        return d[0];
    }

    /** The place nearest to the point, or null when none is within the given metres. */
    public static JSONObject nearest(LatLonPoint at, float within) {
        JSONObject best = null;
        for (JSONObject p : places()) {
            if (distance(at, p) <= within && (best == null || distance(at, p) < distance(at, best))) best = p;
        }
        return best;
    }

    /** A city given as name (with or without its suffix), city code or adcode. */
    public static boolean inCity(JSONObject p, String city) {
        return TextUtils.isEmpty(city) || p.optString("city").startsWith(city) || city.startsWith(p.optString("city"))
                || city.equals(p.optString("citycode")) || city.equals(p.optString("adcode"));
    }

    /** Street and number: the snippet of a place. */
    public static String snippet(JSONObject p) {
        return p.optString("street") + p.optString("number");
    }

    public static PoiItem poi(JSONObject p) {
        PoiItem item = new PoiItem(p.optString("id"), point(p), p.optString("name"), snippet(p));
        item.setProvinceName(p.optString("province"));
        item.setCityName(p.optString("city"));
        item.setAdName(p.optString("district"));
        item.setAdCode(p.optString("adcode"));
        return item;
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
