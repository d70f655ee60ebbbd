/*
 * Retrofit declarations for organization management: paged lists of party members, member flow and
 * lost members, a per-unit member count, and a unit lookup by name. The paged calls send page and
 * pageSize in the query string and their filter as a JSON body. All of them return an RxJava
 * Observable of the raw ResponseBody.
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
 * 组织管理
 */
public interface OrganInterface {
    //查看组织党员
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/user/query/page/partyMember")
    Observable<ResponseBody> getPartyMember(@Query("page") int page,
                                    @Query("pageSize") int pageSize,
                                    @Body RequestBody requestBody);

    //获取组织下的党员流动信息
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/userflow/getAllFlowPartyList")
    Observable<ResponseBody> getAllFlowPartyList(@Query("page") int page,
                                @Query("pageSize") int pageSize,
                                @Body RequestBody requestBody);

    //获取失联党员
    @Headers({"Content-Type: application/json"})
    @POST("/saas/uc/api/lostpartymember/page/lostMembers")
    Observable<ResponseBody> getPartyMemberLost(@Query("page") int page,
                               @Query("pageSize") int pageSize,
                               @Body RequestBody requestBody);

    //可视化支部统计
    @POST("saas/uc/api/count/unitUser/partyMember/{unitId}")
    Observable<ResponseBody> countPartyMember(@Path("unitId") String unitId);

    /**
     * Retrofit sends the key exactly as written in the annotation, here lower-case unitid,
     * whatever the Java parameter is called.
     */
    @GET("saas/uc/api/unit/findUnitByName")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ResponseBody> findUnitByName(@Query("unitid") String unitId,
                                           @Query("name") String name);

}
