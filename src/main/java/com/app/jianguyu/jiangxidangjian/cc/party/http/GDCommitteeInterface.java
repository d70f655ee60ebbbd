/*
 * Declares Retrofit endpoints for committee leadership transitions: a flow tree, supplementary
 * leaders and candidates, supplementary and two-step applications, a term-duplication check and a
 * transition-type change. Every method except changeTransType returns an RxJava 1 Observable of a
 * raw ResponseBody, so the request runs on subscription and callers parse the JSON themselves.
 * changeTransType's VoidTask return type needs a matching call adapter on the Retrofit instance.
 * Draft, start-flow and update variants use separate endpoints. flowList's leading slash makes
 * Retrofit resolve it from the host root, not the base URL path.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.http;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.SupplementReportBean;
import com.app.jianguyu.jiangxidangjian.http.request.VoidTask;

import java.util.HashMap;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 党委换届接口
 */
public interface GDCommitteeInterface {
    //推荐名单换届流程树
    @GET("/saas/lt/api/trans/custom/flow/list")
    Observable<ResponseBody> flowList(@QueryMap HashMap<String,Object> dataMap);

    /*
     * 委员换届报备
     */

    @POST("saas/lt/api/lstrans/lt-supplement-leader/new/leader")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementNewLeader(@Body RequestBody jsonObject);

    /**
     * Posts a supplementary candidate record to the candidate path of the supplement-leader
     * service. It sits beside the leader call above but targets its own endpoint. The RequestBody
     * is passed on as given, so the caller must serialise the JSON before calling. The subscriber
     * receives an unparsed ResponseBody and must read and close it. No request goes out until the
     * Observable is subscribed.
     */
    @POST("saas/lt/api/lstrans/lt-supplement-leader/new/candidate")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementNewCandidate(@Body RequestBody jsonObject);

    /**
     * Updates a supplementary leader record with a JSON body. No id appears in the path, unlike
     * supplementLeaderDetail, so whatever identifies the record has to travel inside the body. The
     * result is again a raw ResponseBody, delivered once the Observable is subscribed. The path
     * has no leading slash, so it is appended to the base URL's path.
     */
    @POST("saas/lt/api/lstrans/lt-supplement-leader/update/leader")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementUpdateLeader(@Body RequestBody jsonObject);

    /*
     *获取补选委员报备详情
     */
    @GET("saas/lt/api/lstrans/lt-supplement-leader/detail/leader/{id}")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementLeaderDetail(@Path("id") String id);

    /*
     *删除补选委员报备
     */
    @POST("saas/lt/api/lstrans/lt-supplement-leader/remove/leader")
    Observable<okhttp3.ResponseBody> deleteSupplementLeader(@Body RequestBody jsonObject);

    /*
     *获取补选委员报备列表
     */
    @GET("saas/lt/api/lstrans/lt-supplement-leader/list/leader/{supId}")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementLeaderList(@Path("supId") String supId);

    /*
     *根据组织id获取补报详情
     */
    @GET("saas/lt/api/lstrans/lt-supplement/detail/supplement")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementDetail(@Query("unitId") String unitId, @Query("transId") String transId);


    /**
     * 获取当前任期换届详情
     */
    @GET("saas/lt/api/lstrans/lt-transition-leader-info/listConfirmationLeaders/{transitionId}")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> listConfirmationLeaders(@Path("transitionId") String transitionId);
    /**换届同步流程、制裁报备********************************/
    /*
     *不开启流程草稿制换届报备
     */
    @POST("saas/lt/api/trans/custom/draft/twoStep/application")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> draftTwoStepApplication(@Body RequestBody jsonObject);

    /*
     *开启流程草稿制换届报备
     */
    @POST("saas/lt/api/trans/custom/newAndStart/twoStep/application")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> startTwoStepApplication(@Body RequestBody jsonObject);

    /*
     *更新开启流程草稿制换届报备
     */
    @POST("saas/lt/api/trans/custom/updateAndStart/twoStep/application")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> updateAndStartTwoStepApplication(@Body RequestBody jsonObject);

    /*
     *更新草稿制换届报备
     */
    @POST("saas/lt/api/trans/custom/update/twoStep/application")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> updateTwoStepApplication(@Body RequestBody jsonObject);

    /*
     *根据id获取换届同步申请详情
     */
    @GET("saas/lt/api/trans/custom/detail/twoStep/application/{applicationId}")
    Observable<okhttp3.ResponseBody> twoStepApplicationDetail(@Path("applicationId") String applicationId);

    /**换届补报流程、制裁报备********************************/
    /*
     *不开启流程草稿制补报
     */
    @Headers("Content-Type: application/json")
    @POST("saas/lt/api/lstrans/lt-supplement-application/draft/application")
    Observable<ResponseBody> newAndDraftSupplementApplication(@Body SupplementReportBean supplementReportBean);

    /*
     *开启流程草稿制补报
     */
    @Headers("Content-Type: application/json")
    @POST("saas/lt/api/lstrans/lt-supplement-application/newAndStart/application")
    Observable<ResponseBody> newAndStartSupplementApplication(@Body SupplementReportBean supplementReportBean);

    /*
     *更新草稿制开启补报
     */
    @Headers("Content-Type: application/json")
    @POST("saas/lt/api/lstrans/lt-supplement-application/updateAndStart/application")
    Observable<okhttp3.ResponseBody> updateAndStartSupplementApplication(@Body SupplementReportBean supplementReportBean);

    /*
     *草稿制补报修改
     */
    @POST("saas/lt/api/lstrans/lt-supplement-application/update/application")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> updateSupplementApplication(@Body SupplementReportBean supplementReportBean);

    /*
     *根据id获取补报申请详情
     */
    @GET("saas/lt/api/lstrans/lt-supplement-application/detail/application/{applicationId}")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> supplementApplicationDetail(@Path("applicationId") String applicationId);

    //校验组织是否已经存在该次换届流程
    @POST("saas/lt/api/lstrans/lt-leadership-transition/checkTermRepeat/{transId}/{unitId}/{termNum}")
    @Headers("Content-Type: application/json")
    Observable<okhttp3.ResponseBody> checkTermRepeat(@Path("transId") String transId,@Path("unitId") String unitId,
                                                   @Path("termNum") int termNum);

    //修改流程类型
    @POST("saas/lt/api/trans/custom/changeTransType/{transId}/{transType}")
    @Headers("Content-Type: application/json")
    VoidTask<Boolean> changeTransType(@Path("transId") String transId,
                                            @Path("transType") int transType);


}
