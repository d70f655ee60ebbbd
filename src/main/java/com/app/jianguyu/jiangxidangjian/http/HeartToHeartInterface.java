/*
 * Declares Retrofit endpoints for a heart-to-heart feature under .life paths. They create, update,
 * delete, fetch and list entries, and add or list comments, discussion joins and supporters tied
 * to an entry through relationId. Every method sends the ApiVersion 2 header and returns an
 * Observable of the raw ResponseBody. insertHeartToHeart and updateHeartToHeart post a JSON body,
 * getHeartTypeList takes no arguments, and the rest post form fields.
 */
package com.app.jianguyu.jiangxidangjian.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The paths mix two forms. heartToHeartCommentApp/add.life and list.life have no leading slash and
 * resolve below the base URL's path; the others resolve from the host root, and the two give the
 * same result only when the base path is "/". page and pageSize are ints and always sent, while a
 * null String such as keyWords or selectDay is left out of the form.
 */
public interface HeartToHeartInterface {

    /**
     * 添加心里话评论
     */
    @FormUrlEncoded
    @POST("heartToHeartCommentApp/add.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> addHeartToHeartComment(
            @Field("relationId") String relationId,
            @Field("content") String content);
    /**
     * 添加支持者
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("heartToHeartSupporterApp/add.life")
    Observable<ResponseBody> addHeartToHeartSupporter(@Field("relationId") String id);
    /**
     * 添加心里话讨论
     */
    @FormUrlEncoded
    @POST("/heartToHeartCommentApp/addJoin.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> addHeartToHeartJoin(
            @Field("relationId") String relationId,
            @Field("content") String content);
    /**
     * 添加心里话
     */
    @Headers({"Content-Type: application/json","ApiVersion: 2"})
    @POST("/heartToHeartApp/insertHeartToHeart.life")
    Observable<ResponseBody> insertHeartToHeart(@Body RequestBody body);

    /**
     * 更新心里话
     */
    @Headers({"Content-Type: application/json","ApiVersion: 2"})
    @POST("/heartToHeartApp/updateHeartToHeart.life")
    Observable<ResponseBody> updateHeartToHeart(@Body RequestBody body);

    /**
     * 删除心里话
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/heartToHeartApp/deleteHeartToHeart.life")
    Observable<ResponseBody> deleteHeartToHeart(@Field("id") String id);

    /**
     * 心里话类型列表
     */
    @POST("/heartToHeartApp/getHeartTypeList.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getHeartTypeList();

    /**
     * 心里话列表
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/heartToHeartApp/getHeartToHeartList.life")
    Observable<ResponseBody> getHeartToHeartList(@Field("page") int page,@Field("pageSize") int pageSize,@Field("personnel") String personnel,@Field("keyWords") String keyWords,@Field("selectDay") String selectDay);
    /**
     * 根据 id 查询心里话
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/heartToHeartApp/getHeartToHeartById.life")
    Observable<ResponseBody> getHeartToHeartById(@Field("id") String id);
    /**
     * 获取心里话讨论列表
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/heartToHeartCommentApp/listJoin.life")
    Observable<ResponseBody> getHeartToHeartJoin(@Field("relationId") String id,@Field("page") int page,@Field("pageSize") int pageSize);
    /**
     * 获取心里话评论列表
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("heartToHeartCommentApp/list.life")
    Observable<ResponseBody> getHeartToHeartComment(@Field("relationId") String id,@Field("page") int page,@Field("pageSize") int pageSize);

}
