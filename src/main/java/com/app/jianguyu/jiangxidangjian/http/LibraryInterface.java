/*
 * Retrofit declarations for the document library and message notice endpoints. Every method
 * returns an RxJava Observable of the raw ResponseBody, so callers parse the JSON themselves.
 * Under Retrofit's URL rules, paths starting with "/" resolve from the host root, while the others
 * resolve under the base URL's path.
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
 * 党员文库
 */
public interface LibraryInterface {

    /**
     * Shares its path with getDocumentListByCategory and searchDocumentListByKey, which differ
     * only in the query parameters they send. Retrofit leaves out any query parameter passed as
     * null.
     */
    @GET("saas/mgt/api/document/search/page")
    Observable<ResponseBody> searchDocumentList(@Query("page") int page, @Query("pageSize") int pageSize,
                                      @Query("preTags") String preTags,
                                      @Query("postTags") String postTags,
                                      @Query("searchKey") String searchKey);

    @GET("/saas/mgt/api/document/category/list")
    Observable<ResponseBody> getLibTag();

    @GET("/saas/mgt/api/document/recommend/list")
    Observable<ResponseBody> getLibRecommend(@Query("page") int page,
                                   @Query("pageSize") int pageSize);

    /**
     * The backgroundId argument fills the {categoryId} segment, and Retrofit URL-encodes it.
     */
    @GET("saas/mgt/api/document/category/backgroud/get/{categoryId}")
    Observable<ResponseBody> getDocumentBackground(@Path("categoryId") String backgroundId);

    @GET("saas/mgt/api/document/search/page")
    Observable<ResponseBody> getDocumentListByCategory(@Query("page") int page,
                                             @Query("pageSize") int pageSize);

    //获取文库里的文档信息
    @GET("saas/mgt/api/document/search/page")
    Observable<ResponseBody> searchDocumentListByKey(@Query("page") int page,
                                           @Query("pageSize") int pageSize,
                                           @Query("searchKey") String searchKey);


    @GET("/saas/mgt/api/document/share-to-all/{id}")
    Observable<ResponseBody> shareDocumentToAll(@Path("id") long documentId);

    @GET("/saas/mgt/api/document/share-to-friend/{id}")
    Observable<ResponseBody> shareFileToFriend(@Path("id") long documentId);


    /**
     * The declared Content-Type replaces whatever media type the RequestBody carries.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/saas/mgt/api/document/insert")
    Observable<ResponseBody> insertDocument(@Body RequestBody requestBody);


    @POST("/saas/mgt/api/document/read/add")
    Observable<ResponseBody> recordUserProgress(@Query("documentId") long documentId,
                                      @Query("readProcess") double readProcess);


    @GET("/saas/msg/api/msgnotice/msg-notice/index")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getNsgNotice(@Query("mask") String mask,
                                @Query("source") String source);

    @POST("saas/msg/api/msgnotice/msg-notice-recv-display/msgNoticeSet")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> msgNoticeSet(@Body RequestBody requestBody);
}
