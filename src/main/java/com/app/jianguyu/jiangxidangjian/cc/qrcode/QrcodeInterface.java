/*
 * Retrofit service for the QR endpoints, each returning an RxJava Observable of the raw response
 * body for ScanPresenter to subscribe to.
 */
package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface QrcodeInterface {

    @Headers("Content-Type: application/json")
    @POST("saas/uc/api/common/qrcode/generate")
    Observable<ResponseBody> getQrcode(@Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("saas/rb/api/xmrobot/rb-sign/add")
    Observable<ResponseBody> scanQrcodeCheck(@Body RequestBody body);

    /**
     * Login posts the uuid as the form field qruuid, while the other two calls send JSON bodies.
     */
    @FormUrlEncoded
    @POST("saas/app/api/scanQR/login")
    Observable<ResponseBody> scanQrcodeLogin(@Field("qruuid") String qruuid);
}
