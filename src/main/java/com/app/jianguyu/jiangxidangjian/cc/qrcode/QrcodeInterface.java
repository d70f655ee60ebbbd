package com.app.jianguyu.jiangxidangjian.cc.qrcode;

import okhttp3.ab;
import okhttp3.z;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.a_2;

public interface QrcodeInterface {

    @Headers("Content-Type: application/json")
    @POST("saas/uc/api/common/qrcode/generate")
    a_2<ab> getQrcode(@Body z body);


    @Headers("Content-Type: application/json")
    @POST("saas/rb/api/xmrobot/rb-sign/add")
    a_2<ab> scanQrcodeCheck(@Body z body);

    @FormUrlEncoded
    @POST("saas/app/api/scanQR/login")
    a_2<ab> scanQrcodeLogin(@Field("qruuid") String qruuid);
}
