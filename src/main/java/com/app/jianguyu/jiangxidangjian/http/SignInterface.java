package com.app.jianguyu.jiangxidangjian.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 签到
 */
public interface SignInterface {

    //获取书记签到规则
    @GET("saas/uc/api/villageExtCadre/findVillageExtCadreByUserAndUnit")
    Observable<ResponseBody> getSecretarySignRule();

    //书记签到
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/signIn")
    Observable<ResponseBody> secretarySign(@Body RequestBody requestBody);

    //登录签到
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/log")
    Observable<ResponseBody> loginSign(@Body RequestBody requestBody);

    //获取横向签到统计
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/countUnitSignNew")
    Observable<ResponseBody> countUnitSignNew(@Body RequestBody requestBody);

    //获取组织签到列表
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/getSignListMyUnit")
    Observable<ResponseBody> getUnitSignList(@Query("page") int page,
                                       @Query("pageSize") int pageSize,
                                   @Body RequestBody requestBody);

    //获取组织所有成员签到列表
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/getSignListMyUnit")
    Observable<ResponseBody> getUnitSignAllList(@Query("page") int page,
                                   @Query("pageSize") int pageSize,
                                   @Body RequestBody requestBody);

    //获取我的签到列表
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/getMySignList")
    Observable<ResponseBody> getMonthSignData(@Body RequestBody requestBody);

    //获取每天的签到数据
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign/getDaySignList")
    Observable<ResponseBody> getDaySignList(@Body RequestBody requestBody);

}
