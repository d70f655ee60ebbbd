/*
 * Obtains a single position fix from the location SDK, saves its longitude and latitude to shared
 * preferences under "lng" and "lat", and passes the fix to the view. getLocation lazily builds one
 * high-accuracy client and starts it. The listener stops the client after the first non-null
 * callback, whether it succeeded or failed, so each getLocation call yields one report.
 * unSubscribe tears the client down.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.LocationContract;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.SpUtils;

public class LocationPresenter extends BasePresenter<LocationContract.LocationView> {

    /**
     * A null location is ignored and leaves the client running; an error code of 0 counts as
     * success and any other code as failure.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    SpUtils.putValue(context, "lng", aMapLocation.getLongitude());//经度
                    SpUtils.putValue(context, "lat", aMapLocation.getLatitude());//纬度
                    view.locationSuc(aMapLocation);
                    // Stopping after the first good fix turns continuous updates into a one-shot
                    // request; a later getLocation restarts the same client.
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                } else {
                    AppConfig.getInstance();
                    // The error details are logged only when AppConfig.DEBUG is set, while the
                    // view gets the fixed failure message in every failure case.
                    if (AppConfig.DEBUG) {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }
                    view.locationFailure("定位失败");
                }
            }
        }
    };
    private AMapLocationClient mLocationClient;

    public void getLocation() {
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context);
            // 设置定位监听
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationClient.setLocationOption(mLocationOption);
        }
        mLocationClient.startLocation();
    }

    @Override
    public void unSubscribe() {
        super.unSubscribe();
        // The client is stopped, destroyed and dropped, so the next getLocation builds a fresh
        // client with the listener attached again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }
}
