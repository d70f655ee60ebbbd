/*
 * Retrofit declarations for the statistics and unit-map screens: member counts, study time, work
 * logs, payment analysis, sign-in, secretaries and activity figures. Each call is keyed by a unit
 * id or by a JSON request body. Every call returns an RxJava Observable of the raw ResponseBody
 * and leaves parsing to the caller. Where both appear, @Query values go into the URL and the
 * RequestBody is the POST payload, sent as application/json. Several GET methods also declare the
 * JSON Content-Type, though they carry no body.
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

/**
 * 可视化数据统计
 */
public interface MapInterface {
    //统计单位人数
    @GET("saas/uc/api/user/statistics/partyMemberStatistic")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> partyMemberStatistic(@Query("unitId") String unitId);

    //统计组织信息
    @GET("saas/uc/api/user/statistics/countCategory")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getUnitMessage(@Query("unitId") String unitId);


    //获取学员的学习时长单位信息
    @POST("saas/edu/api/infoLearn/learnUsersAndTimeNew/{unitId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> learnUsersAndTime(@Path("unitId") String unitId,
                                              @Body RequestBody requestBody);

    //统计工作日志数据
    @GET("saas/co/api/getTaskListCount")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getTaskListCount(@Query("unitId") String unitId,
                                        @Query("startTime") String startTime,
                                        @Query("endTime") String endTime);

    //可视化支部统计
    @GET("saas/uc/api/user/statistics/countPartyMember")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> countPartyMember(@Query("unitId") String unitId);


    //可视化支部统计年龄
    @GET("saas/uc/api/user/statistics/countPartyMemberAge")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> countPartyMemberAge(@Query("unitId") String unitId,
                                            @Query("postType") String postType);

    //可视化支部统计学历
    @GET("saas/uc/api/user/statistics/countPartyMemberEducation")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> countPartyMemberEducation(@Query("unitId") String unitId,
                                            @Query("postType") String postType);


    //可视化支部统计入党时间
    @GET("saas/uc/api/user/statistics/countPartyMemberJoinTime")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> countPartyMemberJoinTime(@Query("unitId") String unitId,

                                             @Query("postType") String postType);

    /**
     * Paging travels in the query string, and the search criteria travel in the JSON body of the
     * same POST.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/common/info-unit-map/listSearchInfoUnitMap")
    Observable<ResponseBody> searchUnitsByKey(@Query("page") int page,
                                           @Query("pageSize") int pageSize,
                                           @Body RequestBody requestBody);

    /**
     * The unit id goes in the JSON body rather than in the path, unlike the unitId-based GET calls
     * above.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/common/info-unit-map/getUnitDetailById")
    Observable<ResponseBody> getUnitDetailById(@Body RequestBody requestBody);


    /**
     * Takes only a JSON body, so every filter for the street-level list lives in the RequestBody
     * the caller builds.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/common/info-unit-map/listStreetAreaUnit")
    Observable<ResponseBody> getStreetPartyUnits(@Body RequestBody requestBody);

    /**
     * Same shape as getStreetPartyUnits, aimed at the area-level unit list.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/common/info-unit-map/listAreaUnit")
    Observable<ResponseBody> getAreaPartyUnit(@Body RequestBody requestBody);

    /**
     * startDate and endDate are sent exactly as given, only URL-encoded, so the caller must format
     * them as the server expects.
     */
    @GET("saas/pd/api/partyPay/getPayAnalysis")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getPayAnalysis(@Query("unitId") String unitId,
                                        @Query("startDate") String startDate,
                                        @Query("endDate") String endDate);

    /**
     * unitId fills the path segment, while the time range goes in the query string.
     */
    @GET("saas/uc/api/cosign/countUnitTimeSign/{unitId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> countUnitTimeSign(@Path("unitId") String unitId,
                                          @Query("startTime")String startTime,
                                          @Query("endTime") String endTime);

    //获取书记列表
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/user/query/list/secretary")
    Observable<ResponseBody> getSecretary(@Body RequestBody requestBody);

    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/cosign//getOrgSignStatistics/{unitId}")
    Observable<ResponseBody> getOrgSignStatistics(@Path("unitId") String unitId,
                                        @Query("beginTime") String beginTime,
                                        @Query("endTime") String endTime,
                                        @Query("partyType") int partyType);

    //课程打卡统计
    @Headers({"Content-Type: application/json"})
    @POST("saas/edu/api/mobile/v1/studyCustomApp/catchUpLearning")
    Observable<ResponseBody> catchUpLearning(@Body RequestBody requestBody);

    //活动统计
    @Headers({"Content-Type: application/json"})
    @POST("/saas/ua/api/unitactivity/meeting/listDirectSonActivityStatistics")
    Observable<ResponseBody> listDirectSonActivityStatistics(@Body RequestBody requestBody);

    //获取三会统计
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getThreeMeetingCount")
    Observable<ResponseBody> getThreeMeetingCount(@Body RequestBody requestBody);

    //获取活动计划统计和活动开始量统计
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getActivityAndPeopleCount")
    Observable<ResponseBody> getActivityAndPeopleCount(@Body RequestBody requestBody);

    //    获取活动详情
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getActivityMeetingData")
    Observable<ResponseBody> getActivityMeetingData(@Body RequestBody requestBody);



}
