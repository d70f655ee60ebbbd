/*
 * Retrofit service for organisation statistics and the map of party units; each call returns an
 * Observable of the raw ResponseBody for the subscriber to parse. Every method sends the header
 * ApiVersion: 2. Paths begin with "/", so Retrofit keeps only the scheme and host of the base URL
 * and replaces its path. The .lm, .mpw and .life endpoints therefore all go through the same
 * client. All methods but one are form-encoded POSTs.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * getActivitieCount, getOtherActivitieCount, getFirstClerkSignIn and catchUpLearning take the same
 * permissionId, type, dayNum, startTime and endTime fields, and getFirstClerkSignIn also sends
 * operType. getAreaPartyUnit and getStreetPartyUnits send a bounding box as four string
 * coordinates (leftX, rightX, southY, northY), and getAreaPartyUnit adds a level. userorgslist is
 * a POST with no parameters. getLowerUnitState is the only GET and sends its values as query
 * parameters.
 */
public interface MapInterface {
    //切换组织
    @POST("/mobile/v1/userorgslist.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> userorgslist();

    //组织综合
    @FormUrlEncoded
    @POST("/mobile/v1/orgsummaryinfo.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> orgsummaryinfo(@Field("unitId") String unitId,
                                              @Field("permissionId") String permissionId);

    //组织基本信息
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getUnitMessageByPid.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getUnitMessageByPid(@Field("permissionId") String permissionId);

    //活动统计条数
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getActivitieCount.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getActivitieCount(@Field("permissionId") String permissionId,
                                                 @Field("type") int type,
                                                 @Field("dayNum") int dayNum,
                                                 @Field("startTime") String startTime,
                                                 @Field("endTime") String endTime);

    //其他统计条数
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getOtherActivitieCount.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getOtherActivitieCount(@Field("permissionId") String permissionId,
                                                      @Field("type") int type,
                                                      @Field("dayNum") int dayNum,
                                                      @Field("startTime") String startTime,
                                                      @Field("endTime") String endTime);

    //请求活动和大会数据
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getActivitieMeetingData.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getActivitieMeetingData(@Field("permissionId") String permissionId);


    //获取当前年的活动数目
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getCurrentYearActivities.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getCurrentYearActivities(@Field("permissionId") String permissionId);

    //第一支部书记签到统计
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/getFirstClerkSignIn.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getFirstClerkSignIn(@Field("permissionId") String permissionId,
                                                   @Field("type") int type,
                                                   @Field("dayNum") int dayNum,
                                                   @Field("startTime") String startTime,
                                                   @Field("endTime") String endTime,
                                                   @Field("operType") int operType);

    //补学统计
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/catchUpLearning.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> catchUpLearning(@Field("permissionId") String permissionId,
                                               @Field("type") int type,
                                               @Field("dayNum") int dayNum,
                                               @Field("startTime") String startTime,
                                               @Field("endTime") String endTime);


    //请求地图区域内的单位
    @FormUrlEncoded
    @POST("/DangJianMap/moblie/infoUnitMap/listAreaUnit.mpw")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getAreaPartyUnit(@Field("leftX") String leftX,
                                                @Field("rightX") String rightX,
                                                @Field("southY") String southY,
                                                @Field("northY") String northY,
                                                @Field("level") int level);

    //请求街道数据
    @FormUrlEncoded
    @POST("/DangJianMap/moblie/infoUnitMap/listStreetAreaUnit.mpw")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getStreetPartyUnits(@Field("leftX") String leftX,
                                                   @Field("rightX") String rightX,
                                                   @Field("southY") String southY,
                                                   @Field("northY") String northY);

    //根据id获取单位详情
    @FormUrlEncoded
    @POST("/DangJianMap/moblie/infoUnitMap/getUnitDetailById.mpw")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> getUnitDetailById(@Field("unitId") String unitId);

    //搜索单位根据关键字
    @FormUrlEncoded
    @POST("/DangJianMap/moblie/infoUnitMap/listSearchInfoUnitMap.mpw")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> searchUnitsByKey(@Field("keywords") String keywords, @Field("page") int page, @Field("pageSize") int pageSize);

    //党费-党费缴纳
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/partycost.lm")
    @Headers({
            "ApiVersion: 2"//请求头
    })
    Observable<ResponseBody> partyCost(@Field("permissionId") String permissionId);


    /**
     * 获取下级单位活动统计
     *
     * @param unitId 单位id
     * @param type
     * @param month
     * @param tagId
     * @return
     */
    @Headers({
            "ApiVersion: 2"//请求头
    })
    @GET("/statistics/activity/listDirectSonActivityStatistics.life")
    Observable<ResponseBody> getLowerUnitState(@Query("unitId") String unitId,
                                                 @Query("type") int type,
                                                 @Query("month") String month,
                                                 @Query("tagId") String tagId);
}
