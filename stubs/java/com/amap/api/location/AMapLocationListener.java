// Stand-in for AMap location (served jar com.amap.api:location 4.7.2 needs a host this machine cannot reach): receives fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
