/*
 * Retrofit declarations for custom courses, work logs (create, view, update, delete, list), parent
 * party units, meeting-linked learning lists and activity records. Each call returns an RxJava
 * Observable of the raw ResponseBody and leaves JSON parsing to the caller. Retrofit fills path
 * placeholders such as {id}, {meetingId} and {type} from the matching @Path arguments and
 * URL-encodes them.
 */
package com.app.jianguyu.jiangxidangjian.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StudyInterface {

    //获取自定义课程列表
    @Headers({"Content-Type: application/json"})
    @POST("/saas/edu/api/study/content/pageAppStudyContent")
    Observable<ResponseBody> getCustomContentList(@Body RequestBody requestBody,
                                           @Query("page")int page,
                                           @Query("pageSize")int pageSize);

    //获取工作日志
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/inforeport/getListInfoReport")
    Observable<ResponseBody> getReportList(@Query("page")int page,
                                        @Query("pageSize")int pageSize,
                                        @Body RequestBody requestBody);

    //创建工作日志
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/inforeport/insertNewReportSXHB")
    Observable<ResponseBody> insertNewReportSXHB(@Body RequestBody requestBody);

    //查看工作日志
    @GET("saas/ua/api/unitactivity/inforeport/get/{id}")
    Observable<ResponseBody> getNewReportSXHBDetail(@Path("id") String id);

    //更新工作日志
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/inforeport/updateReport")
    Observable<ResponseBody> updateNewReportSXHB(@Body RequestBody requestBody);

    //查看上级党组织
    @GET("saas/uc/api/unit/uc-unit-party/parentUnitsPartyById/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> parentUnitsPartyById(@Path("id") String id,
                                             @Query("unitType") String unitType);

    //获取扩展课程关联的计划和活动
    @GET("saas/ua/api/unitactivity/meeting/{meetingId}/{type}/learn/list/page")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getEventMeetingAssociatedInfo(@Path("meetingId") String meetingId,
                                                       @Path("type") int type,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    //删除工作日志
    @POST("saas/ua/api/unitactivity/inforeport/deleteReport/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteReport(@Path("id") String id);

    //新增活动记录
    @Headers({"Content-Type: application/json"})
    @POST("saas/edu/api/mobile/v1/studyCustomApp/insertActivityCollection")
    Observable<ResponseBody> insertActivityCollection(@Body RequestBody requestBody);

}
