/*
 * Retrofit endpoints returning RxJava Observables of raw response bodies: a POST for the server's
 * current time with an ApiVersion header, and a JSON POST to sign in to a meeting.
 */
package com.app.jianguyu.jiangxidangjian.cc.address.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AddressHttpInterface
{
    @POST("/mobile/v1//getSystemCurrentTime.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getSystemCurrentTime();


    @POST("saas/ua/api/unitactivity/meeting/activitySign")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> signMeeting(@Body RequestBody body);


}
