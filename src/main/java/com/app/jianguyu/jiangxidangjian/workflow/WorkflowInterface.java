/*
 * Declares the Retrofit endpoints of the workflow service: listing tasks and flow info, starting,
 * completing, recalling and cancelling processes, collecting opinions, finding next nodes, and
 * reading comments, committee members and common opinions. Each call returns an RxJava Observable
 * of the raw ResponseBody, so the caller parses the JSON itself and subscribes to send the
 * request. Paths are relative to the base URL the Retrofit instance is built with.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Most calls post a JSON RequestBody the caller builds; the rest carry ids in the URL path, except
 * endCollectOpinions, which sends buId and taskId as form fields, and getWorkflowComment, which
 * sends buId as a query parameter. cancelWorkflow posts to wfprocess/recall while recall issues a
 * GET to wftask/recall, so the two hit different routes.
 */
public interface WorkflowInterface {
    /**
     * 获取流程列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/list")
    Observable<ResponseBody> getFlowList(@Body RequestBody body);

    /**
     * 获取流程相关信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/flowInfo")
    Observable<ResponseBody> getFlowInfo(@Body RequestBody body);


    /**
     * 开始流程
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wfprocess/start")
    Observable<ResponseBody> startWorkflow(@Body RequestBody body);

    /**
     * 撤回
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wfprocess/recall/{buId}")
    Observable<ResponseBody> cancelWorkflow(@Path("buId") String buId);

    /**
     * 检测是否可撤回
     */
    @GET("saas/wf/api/wftask/{buId}/recall/check")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> checkRecall(@Path("buId") String buId);

    /**
     * 撤回任务
     */
    @Headers({"Content-Type: application/json"})
    @GET("saas/wf/api/wftask/recall/{buId}")
    Observable<ResponseBody> recall(@Path("buId") String buId);

    /**
     * 转发征求意见
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/AddSimpleTask")
    Observable<ResponseBody> collectOpinions(@Body RequestBody body);

    /**
     * 结束征求意见
     */
    @FormUrlEncoded
    @POST("saas/wf/api/wfprocess/EndSimpleTask")
    Observable<ResponseBody> endCollectOpinions(@Field("buId") String buId, @Field("taskId") String taskId);

    /**
     * 通过taskId 获取下一任务节点列表
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wfprocess/node/next")
    Observable<ResponseBody> getNextWorkflow(@Body RequestBody body);

    /**
     * 任务完成
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/complete")
    Observable<ResponseBody> completeWorkflow(@Body RequestBody body);

    /**
     * 获取审批过全部意见
     */
    @Headers({"Content-Type: application/json"})
    @GET("saas/wf/api/wftask/list/comment")
    Observable<ResponseBody> getWorkflowComment(@Query("buId")String  buId);

    /**
     * 获取市局领导
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/user/query/list/committee")
    Observable<ResponseBody> getCommittee(@Body RequestBody body);

    /**
     * 获取常用审批意见
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/extend/wf-comment/list/{unitId}/{busiType}")
    Observable<ResponseBody> getCommonOpinion(@Path("unitId")String  unitId,@Path("busiType")String busiType);
}
