// Stand-in for AMap location (served jar com.amap.api:location 4.7.2 needs a host this machine cannot reach): told when fences are made.
package com.amap.api.fence;

import java.util.List;

public interface GeoFenceListener {
    void onGeoFenceCreateFinished(List<GeoFence> fences, int errorCode, String customId);
}
