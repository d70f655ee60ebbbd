/*
 * Retrofit service for the document library: recommendations, categories, search, collection and
 * download records, reading progress, imported documents and sharing. Every method returns an
 * Observable of the raw ResponseBody, leaving parsing to the subscriber. Paths have no leading
 * slash, so Retrofit resolves them under the base URL's own path. Every call sends userPhonenumber
 * and uuid first. The POST methods are form-encoded, and the two GET methods put their values in
 * the query string.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface LibraryInterface {
    /**
     * 图书馆 - 文件推荐
     *
     * @param userPhoneNumber
     * @param uuid
     * @param BuInfo
     * @return
     */
    @FormUrlEncoded
    @POST("library/getRecommendDocument.qa")
    Observable<ResponseBody> getLibRecommend(@Field("userPhonenumber") String userPhoneNumber,
                                               @Field("uuid") String uuid,
                                               @Field("page") int page,
                                               @Field("pageSize") int pageSize,
                                               @Field("id") String BuInfo);

    /**
     * 图书馆 - 分类列表
     *
     * @param userPhoneNumber
     * @param uuid
     * @return
     */
    @GET("library/getLibraryCategory.qa")
    Observable<ResponseBody> getLibraryCategory(@Query("userPhonenumber") String userPhoneNumber,
                                                  @Query("uuid") String uuid);


    /**
     * 图书馆 - 获取收藏状态
     *
     * @param userPhoneNumber
     * @param uuid
     * @return
     */
    @GET("library/getDocumentCollectionState.qa")
    Observable<ResponseBody> getFileCollectStatus(@Query("userPhonenumber") String userPhoneNumber,
                                                    @Query("uuid") String uuid,
                                                    @Query("userId") String userId,
                                                    @Query("documentId") long documentId);


    /**
     * 图书馆 - 文件搜索
     *
     * @param userPhoneNumber
     * @param uuid
     * @param page
     * @param page_size
     * @param preTags
     * @param postTags
     * @param fileNAme
     * @return
     */
    @FormUrlEncoded
    @POST("documentSearch/getDocumentList.qa")
    Observable<ResponseBody> searchDocumentList(@Field("userPhonenumber") String userPhoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("page") int page,
                                                  @Field("pageSize") int page_size,
                                                  @Field("preTags") String preTags,
                                                  @Field("postTags") String postTags,
                                                  @Field("searchKey") String fileNAme);


    /**
     * 图书馆 - 收藏
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("library/recordCollection.qa")
    Observable<ResponseBody> recordUserCollect(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                                 @Field("uuid") String uuid,
                                                 @Field("userId") String userId,
                                                 @Field("documentId") List<String> recordIdList);


    /**
     * 图书馆 - 下载
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @param userType
     * @param idList
     * @return
     */
    @FormUrlEncoded
    @POST("library/downloadDocument.qa")
    Observable<ResponseBody> recordUserDownload(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                                  @Field("uuid") String uuid,
                                                  @Field("userId") String userType,
                                                  @Field("documentIds") List<String> idList,
                                                  @Field("type") int libraryType);


    /**
     * 图书馆 - 记录阅读进度
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @param userId
     * @param documentId
     * @param progress
     * @return
     */
    @FormUrlEncoded
    @POST("dcmuser/insertDocumentRead.qa")
    Observable<ResponseBody> recordUserProgress(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                                  @Field("uuid") String uuid,
                                                  @Field("userId") String userId,
                                                  @Field("documentId") long documentId,
                                                  @Field("readProcess") double progress);





    //导入文件

    /**
     * 图书馆 - 创建导入文件记录
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @param useeId
     * @param userName
     * @param idListRequestboy
     * @return
     */
    @FormUrlEncoded
    @POST("importdocument/insertDocument.qa")
    Observable<ResponseBody> insertDocument(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                              @Field("uuid") String uuid,
                                              @Field("userId") String useeId,
                                              @Field("importDocuments") String idListRequestboy,
                                        @Field("aliossKey") int userName);



    //分享文件
    /**
     * 图书馆 - 分享给好友
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @param userId
     * @param documentId
     * @return
     */
    @FormUrlEncoded
    @POST("importdocument/shareDocumentToFriend.qa")
    Observable<ResponseBody> shareFileToFriend(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                                 @Field("uuid") String uuid,
                                                 @Field("userId") String userId,
                                                 @Field("documentId") long documentId);


    /**
     * 分享外部
     *
     * @param userPhoneNumberRequestBody
     * @param uuid
     * @param userId
     * @param documentId
     * @return
     */
    @FormUrlEncoded
    @POST("importdocument/shareDocumentToAll.qa")
    Observable<ResponseBody> shareDocumentToAll(@Field("userPhonenumber") String userPhoneNumberRequestBody,
                                                  @Field("uuid") String uuid,
                                                  @Field("userId") String userId,
                                                  @Field("documentId") long documentId);



}
