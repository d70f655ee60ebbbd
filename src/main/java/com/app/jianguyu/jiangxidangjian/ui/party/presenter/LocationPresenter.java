/*
 * Gets one location fix from the AMap location SDK, saves its coordinates in shared preferences,
 * fills in a missing address by reverse geocoding, and reports to a LocationContact.LocationView
 * when one is attached. getLocation builds the client on first use, setting the listener and
 * high-accuracy mode, then starts it. The listener stops the client after a result with any error
 * code, so each start yields at most one report to the view. unSubscribe destroys the client, so
 * the next getLocation builds a fresh one.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.presenter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.jianguyu.jiangxidangjian.ui.party.constact.LocationContact;
import com.evverio.component.base.Component;
import com.evverio.component.callback.Callback2;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.utils.SpUtils;
import com.orhanobut.logger.Logger;

public class LocationPresenter extends MultiPresenter {

    //声明AMapLocationClient类对象
    private AMapLocationClient mLocationClient;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 is AMap's success code; only then are lng and lat saved through
                // SpUtils, before any view is told.
                if (amapLocation.getErrorCode() == 0) {
//可在其中解析amapLocation获取相应内容。

                    SpUtils.putValue(context, "lng", amapLocation.getLongitude());
                    SpUtils.putValue(context, "lat", amapLocation.getLatitude());

                    //定位结果没有地址时，通过逆地理编码获取地址
                    if(TextUtils.isEmpty(amapLocation.getAddress())){
                        // The view is told from inside the geocode callback, which arrives after
                        // the stopLocation call below has run; if geocoding fails the address
                        // becomes "" and the fix is still reported through locationSuc.
                        getLocationAddress(amapLocation.getLatitude(), amapLocation.getLongitude(), (boo, address) -> {
                            amapLocation.setAddress(address);
                            // findView can return null when no view is attached, so each use is
                            // checked first.
                            if(findView(LocationContact.LocationView.class) != null) {
                                findView(LocationContact.LocationView.class).locationSuc(amapLocation);
                            }
                        });
                    }else if(findView(LocationContact.LocationView.class) != null) {
                        findView(LocationContact.LocationView.class).locationSuc(amapLocation);
                    }
                    // Stopping here makes each request one-shot; without it the client would keep
                    // delivering fixes and call locationSuc repeatedly.
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                } else {
                    //定位失败
                    Logger.d("", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                    if(findView(LocationContact.LocationView.class) != null) {
                        // The view gets only a fixed message; the error code and info go to the
                        // log alone.
                        findView(LocationContact.LocationView.class).locationFailure("定位失败");
                    }
                }
            }
        }
    };

    /**
     * Later calls skip setup and only call startLocation again on the existing client.
     */
    public void getLocation(){
        if(mLocationClient == null){
            //初始化定位
            mLocationClient = new AMapLocationClient(context);
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
    }

    /**
     * Asynchronous reverse geocode with a radius of 25 in the "autonavi" coordinate type; callback
     * gets true with the formatted address, or false with "" when the code is not 1000 or the
     * address is empty. It uses Component.getContext() rather than the presenter's context.
     */
    public void getLocationAddress(double latitude, double longitude, Callback2<String> callback) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(Component.getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                // 1000 is the AMap search success code; any other code takes the failure branch
                // without reading result.
                if (code == 1000) {
                    String address = result.getRegeocodeAddress().getFormatAddress();
                    if(!TextUtils.isEmpty(address)){
                        callback.exec(true, address);
                    }else{
                        callback.exec(false, "");
                    }
                }else{
                    callback.exec(false, "");
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 25, "autonavi");
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // The client is stopped, destroyed and dropped, so the next getLocation builds a new one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
