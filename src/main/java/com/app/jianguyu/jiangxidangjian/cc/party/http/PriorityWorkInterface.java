/*
 * Declares Retrofit endpoints for priority work. They add, check, list and return reports, remind
 * and urge responsible people, list completion results, page work items and to-dos, fetch detail,
 * and sign for and distribute work. Every method sends the ApiVersion: 2 header and returns an
 * RxJava 1 Observable of a raw ResponseBody for the caller to parse. Paged calls pass page and
 * pageSize as query parameters, and getPriorityWorkList and getPriorityWorkListTodo add a JSON
 * filter body. Paths with a leading slash resolve from the host root, and remindDutyUser uses a
 * .do path outside the saas prefix.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.http;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 工作重点 相关接口
 */
public interface PriorityWorkInterface {
    /**
     * 工作重点汇报添加
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("saas/gzw/api/prioritywork/priorityWorkReport/add")
    Observable<ResponseBody> addNewPriorityWorkReport(@Body RequestBody jsonObject);

    /**
     * 工作重点 添加汇报前检查是否有未完成的任务
     */
    @POST("saas/gzw/api/prioritywork/priorityWorkReport/addCompleteReportCheck/{id}")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> checkUnCompleteImpl(@Path("id") String id);

    /**
     * 获取退回的汇报列表
     */
    @GET("/saas/gzw/api/prioritywork/priorityWorkReport/listBackPriorityWorkReport")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listPageReturnReport(@Query("page") int page, @Query("pageSize") int pageSize, @Query("businessId") String businessId);

    /**
     * 退回汇报
     */
    @POST("saas/gzw/api/prioritywork/priorityWorkReport/back")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> returnReport(@Body RequestBody jsonObject);

    /**
     * 提醒责任人
     */
    @Headers("ApiVersion: 2")
    @GET("newProrityWork/remindDutyUser.do")
    Observable<ResponseBody> remindDutyUser(@Query("priorityWorkId") String id, @Query("messageType") int messageType);

    /**
     * 完成实效列表
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @GET("/saas/gzw/api/prioritywork/priority-work-impl/listImplWorkComplete")
    Observable<okhttp3.ResponseBody> listImplWorkComplete(@Query("page") int page, @Query("pageSize") int pageSize,
                                                @Query("priorityWorkId") String priorityWorkId);

    /**
     * 获取工作重点列表
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/saas/gzw/api/prioritywork/page")
    Observable<ResponseBody> getPriorityWorkList(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody jsonObject);


    /**
     * 工作重点待办
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/saas/gzw/api/prioritywork/listHomeAgent")
    Observable<okhttp3.ResponseBody> getPriorityWorkListTodo(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody jsonObject);


    /**
     * 获取工作重点详情
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @GET("/saas/gzw/api/prioritywork/detail/{id}")
    Observable<okhttp3.ResponseBody> getPriorityWorkById(@Path("id") String id);

    /**
     * 责任人签收工作任务
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/saas/gzw/api/prioritywork/receive")
    Observable<okhttp3.ResponseBody> dutySignNewPriorityWork(@Body RequestBody jsonObject);


    /**
     * 获取汇报简报列表
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("saas/gzw/api/prioritywork/priorityWorkReport/list")
    Observable<okhttp3.ResponseBody> listDutyExecutorReport(@Body RequestBody jsonObject);

    /**
     * 督办
     */
    @POST("saas/gzw/api/prioritywork/urge")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<okhttp3.ResponseBody> priorityWorkUrge(@Body RequestBody jsonObject);

    /**
     * Posts a JSON body to the distribute endpoint. As with the other write calls here, the caller
     * builds the RequestBody, and nothing is sent until the Observable is subscribed. Its path has
     * no leading slash, so Retrofit appends it to the base URL's path. That differs from
     * getPriorityWorkList, getPriorityWorkById and dutySignNewPriorityWork, which resolve from the
     * host root.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("saas/gzw/api/prioritywork/distribute")
    Observable<okhttp3.ResponseBody> distribute(@Body RequestBody jsonObject);
}
