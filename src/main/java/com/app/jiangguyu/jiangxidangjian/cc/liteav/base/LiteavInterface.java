/*
 * Declares the Retrofit calls for the live-room backend: each one POSTs a JSON body to a path
 * under /saas/co/api/alive and returns the raw ResponseBody as an Observable, so callers parse the
 * payload themselves. The Content-Type header is set per method. The three list calls also carry
 * page and pageSize as query parameters next to the body.
 */
package com.app.jiangguyu.jiangxidangjian.cc.liteav.base;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LiteavInterface {

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/getInfo")
    Observable<ResponseBody> getRoomInfo(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/genSig")
    Observable<ResponseBody> getSign(@Body RequestBody body);

    /**
     * LiteAvPlugin's LiveCount action calls this with an empty body and reads the reply as an
     * Integer.
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/listCount")
    Observable<ResponseBody> aliveCount(@Body RequestBody body);

    /**
     * Pages through the alive-set endpoint rather than alive-room, unlike the other two list
     * calls.
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-set/listPage")
    Observable<ResponseBody> getAliveSet(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody body);

    /**
     * Joining and leaving share this single endpoint, so any difference between them has to travel
     * in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room-join/save")
    Observable<ResponseBody> joinOrLeave(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/myListPage")
    Observable<ResponseBody> myListPage(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/myTotalInfo")
    Observable<ResponseBody> total(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/listPage")
    Observable<ResponseBody> watchList(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody body);


    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/start")
    Observable<ResponseBody> start(@Body RequestBody body);

    @Headers("Content-Type: application/json")
    @POST("/saas/co/api/alive/alive-room/end")
    Observable<ResponseBody> end(@Body RequestBody body);
}
