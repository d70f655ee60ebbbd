/*
 * Declares the app's HTTP calls as Retrofit methods, and Retrofit turns each one into a request
 * whose result comes back as an RxJava 1 Observable of the raw ResponseBody, so all parsing is
 * left to the caller. Two request styles sit side by side. Paths under /mobile, /suggess, /task,
 * /collection and similar mostly carry an ApiVersion: 2 header and send either form fields or a
 * caller-built JSON RequestBody. The saas paths send JSON bodies, query parameters and path
 * templates without that header. The interface holds no state, so each call stands alone and
 * paging is done by passing page and pageSize on every request.
 */
package com.app.jianguyu.jiangxidangjian.http;

import java.util.ArrayList;
import java.util.List;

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
 * Retrofit builds the implementation from the annotations alone, so a method's Java name matters
 * only to Java callers; the verb, path, headers and parameter annotations are what reach the
 * server. Several names below are overloaded across different endpoints, and the overload the
 * compiler picks from the argument types decides which request is sent. Each emitted ResponseBody
 * belongs to the caller, who must read it fully or close it so OkHttp can release the connection.
 */
public interface OfficeInterface {
    /**
     * A GET has no body, so Retrofit sends the declared Content-Type as a plain request header
     * instead of attaching it to a body. The path has no leading slash, so it is appended to any
     * path the base URL already has rather than replacing it.
     */
    @GET("saas/uc/api/sys/id/get")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ResponseBody> getBusinessId();



    /**
     * JSON calls in the /mobile group pair Content-Type: application/json with ApiVersion: 2. The
     * caller builds the RequestBody, and Retrofit sends its bytes as given, with the declared
     * Content-Type taking the place of the body's own media type.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/getActivityRecordListByActivityId.life")
    Observable<ResponseBody> getActivityRecordListByActivityId(@Body RequestBody requestBody);

    /**
     * The leading slash makes this path resolve from the host root, so any path segment in the
     * base URL is dropped for this call, unlike the saas paths written without a slash.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/getActivityParticipantUser.life")
    Observable<ResponseBody> getActivityParticipantUser(@Body RequestBody requestBody);


    /**
     * The request differs from its neighbours only in the endpoint; the body shape is whatever
     * JSON the caller encodes for this path.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/getActivityCommentsAllFileByActivityId.life")
    Observable<ResponseBody> getActivityCommentsAllFileByActivityId(@Body RequestBody requestBody);

    /**
     * Comments and files are written in one request. The raw reply is handed back, so the caller
     * must decide from the body's content whether the write took effect.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/addActivityCommentsAndFiles.life")
    Observable<ResponseBody> addActivityCommentsAndFiles(@Body RequestBody requestBody);


    /**
     * The parameter is named Body, the same as its annotation type. Java accepts this because
     * annotations and variables live in separate namespaces, and the request is unaffected.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/getActivityComments.life")
    Observable<ResponseBody> getActivityComments(@Body RequestBody Body);

    /**
     * This removal call pairs with insertActivityCollection below. Toggling a collection therefore
     * means choosing between two endpoints, not sending a flag in one body. The form-encoded
     * insertActivityCollection(String) further down is a separate overload that hits a
     * studyCustomController path.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/delActivityCollection.life")
    Observable<ResponseBody> delActivityCollection(@Body RequestBody Body);

    /**
     * This overload takes a RequestBody and posts JSON to /mobile/v1. Calling
     * insertActivityCollection with a String instead selects the form-encoded study-content
     * endpoint.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/insertActivityCollection.life")
    Observable<ResponseBody> insertActivityCollection(@Body RequestBody Body);

    /**
     * The supporter insert has the same JSON and ApiVersion pattern as the collection calls above,
     * with the body built entirely by the caller.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/insertActivitySupporter.life")
    Observable<ResponseBody> insertActivitySupporter(@Body RequestBody Body);

    //获取活动详情
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/getActivityDetailedByActivityId.life")
    Observable<ResponseBody> getActivityDetailedByActivityId(@Body RequestBody Body);


    @Headers("ApiVersion:2")
    @POST("/mobile/v1/getUnitActivityListForTask.life")
    @FormUrlEncoded
    Observable<ResponseBody> getUnitActivityListForTask(@Field("unitId") String unitId,
                                                        @Field("page") int page, @Field("pageSize") int pageSize,
                                                        @Field("searchName") String searchName,
                                                        @Field("startTime") String startTime,
                                                        @Field("endTime") String endTime);

    /**
     * Every editable property of an activity is re-sent in one form post. The four int flags are
     * always present. A null String is dropped, while an empty string is sent as a field with no
     * value, so the two are not interchangeable. keys and sizes travel as single strings, so any
     * lists must already be joined by the caller.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/editInfoActivity.life")
    Observable<ResponseBody> editHuodongInfo(@Field("activityId") int activityId,
                                             @Field("activityName") String activityName,
                                             @Field("userIds") String userIds,
                                             @Field("activityIntr") String activityIntr,
                                             @Field("startTime") String startTime,
                                             @Field("endTime") String endTime,
                                             @Field("locationX") String locationX,
                                             @Field("locationY") String locationY,
                                             @Field("activityAddress") String activityAddress,
                                             @Field("videoFlag") int videoFlag,
                                             @Field("sendMesFlag") int sendMesFlag,
                                             @Field("wyCloudFlag") int wyCloudFlag,
                                             @Field("mailFlag") int mailFlag,
                                             @Field("keys") String keys,
                                             @Field("sizes") String sizes);

    /**
     * The update and add calls sit under /materialReportApp instead of /mobile, yet both still
     * carry the ApiVersion: 2 header alongside the JSON content type.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/materialReportApp/update.life")
    Observable<ResponseBody> updateMaterialReport(@Body RequestBody Body);
    /**
     * This has the same header pair and body style as updateMaterialReport above, differing only
     * in the final path segment.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/materialReportApp/add.life")
    Observable<ResponseBody> addMaterialReport(@Body RequestBody Body);

    /**
     * activityId is a String here but an int in getActivityRecordInfo and editHuodongInfo.
     * Retrofit writes both the same way, so 42 and "42" each produce activityId=42 in the form
     * body.
     */
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSelfFile.life")
    @FormUrlEncoded
    Observable<ResponseBody> getSelfFile(@Field("activityId") String activityId);


    /**
     * The field is posted as singType, spelled exactly as in the annotation. All three int fields
     * are always present, so a request with activity a1, singType 0, page 1 and pageSize 20 sends
     * activityId=a1&singType=0&page=1&pageSize=20.
     */
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/getUserActivitySignList.life")
    @FormUrlEncoded
    Observable<ResponseBody> getUserActivitySignList(@Field("activityId") String activityId, @Field("singType") int singType,
                                                     @Field("page") int page,
                                                     @Field("pageSize") int pageSize);

    //手动为用户签到
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/manualuserSing.life")
    Observable<ResponseBody> postAllSignList(@Field("activityId") String activityId,
                                             @Field("locationX") double locationX,
                                             @Field("locationY") double locationY,
                                             @Field("areaId") String areaId,
                                             @Field("signAdd") String signAdd,
                                             @Field("userId") String userId);


    /**
     * Because activityId is a primitive int it can never be omitted. A caller without an id would
     * still send activityId=0.
     */
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/getActivityRecordInfo.life")
    @FormUrlEncoded
    Observable<ResponseBody> getActivityRecordInfo(@Field("activityId") int activityId);

    /**
     * noticeType is a bare int whose meaning is fixed by the server. It is always sent with the
     * activity id, so there is no form of this call without it.
     */
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/remindJoinPerson.life")
    @FormUrlEncoded
    Observable<ResponseBody> remindJoinPerson(@Field("activityId") String activityId, @Field("noticeType") int noticeType
                                              );

    /**
     * One endpoint covers both insert and edit of activity records, and this interface has no
     * separate edit call for them. The caller's JSON body is therefore the only thing that differs
     * between the two cases.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/insertOrEditActivityRecord.life")
    Observable<ResponseBody> insertOrEditActivityRecord(@Body RequestBody body);


    /**
     * This POST has no parameters, so Retrofit sends an empty body, and the ApiVersion header is
     * the only thing sent beyond the path. It shares the /task prefix with the notice detail and
     * insert calls further down.
     */
    @Headers("ApiVersion: 2")
    @POST("/task/moble/notice/checkDzbMem.wt")
    Observable<ResponseBody> checkDzbMem();


    /**
     * Nothing is passed in. The request carries only the path and the declared header, so anything
     * that identifies the user has to be attached outside this method.
     */
    @GET("saas/uc/api/user/ucApplyUnit/me")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getApplyList();


    //获取组织信息
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getUnitIntroduceByUnitId.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getUnitIntroduceByUnitId(@Field("unitId") String unitId);


    //活动表决人员列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/getVoteUserList.life")
    Observable<ResponseBody> getVoteUserList(@Field("activityId") String activityId,
                                             @Field("voteStatue") int voteStatue,
                                             @Field("page") int page, @Field("pageSize") int pageSize,
                                             @Field("isMZPY") String isMZPY
    );


    @FormUrlEncoded
    @POST("/mobile/v1/getUnitAndPostOnlyLeader.lm")
    Observable<ResponseBody> getUnitAndPostOnlyLeader(@Field("userPhonenumber") String mobile,
                                                      @Field("uuid") String uuid);


    /**
     * keys and sizes use the same field names as in editHuodongInfo, createNewHuodong and
     * updateReport, so the joined strings a caller builds for one of those calls have the same
     * field names here.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/insertInfoActivitySelfFile.life")
    Observable<ResponseBody> insertInfoActivitySelfFile(@Field("keys") String keys,
                                                        @Field("sizes") String sizes,
                                                        @Field("activityId") String activityId);

    /**
     * This is another parameterless POST. Retrofit supplies an empty body because the method needs
     * one, and only the ApiVersion header accompanies it.
     */
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/orghomefunslistForInsert.lm")
    Observable<ResponseBody> getNeedDoWorkInfo();

    //获取签到规则
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSignRule.lm")
    Observable<ResponseBody> getSignRuleDetail();

    //获取自签到信息
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getNormalHistory.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getNormalSignHistory(@Field("isDYSJ") String isDYSJ, @Field("signDay") String signDay, @Field("signMonth") String signMonth, @Field("userId") String userId);

    //请求签到
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/signLogin.lm")
    @FormUrlEncoded
    Observable<ResponseBody> postSingInAdd(@Field("locationX") String locationX,
                                           @Field("locationY") String locationY,
                                           @Field("areaCode") String areaCode,
                                           @Field("address") String address,
                                           @Field("byHand") String byHand
    );


    //管理员签到信息
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSignListByUnitOfDYSJ.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getFirstBzbSignList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("day") String day);

    //管理员签到信息
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSignListMyUnit.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getGeneralBSignList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("day") String day);


    //主题党日管理员签到信息
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSignListUnitDysj.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getShuJiSignList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("day") String day);

    //签到
    @POST("saas/ua/api/unitactivity/uaUser/saveActivitySignUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> addSignList(@Body RequestBody signInfo);

    //查询所有签到未签到的人
    @GET("saas/ua/api/unitactivity/uaUser/getActivitySignUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getSignList(@Query("meetingId") String meetingId);

    /**
     * Query parameters are appended in parameter order, so page 1, pageSize 20 and meetingId m1
     * give getActivityLeaveUser?page=1&pageSize=20&meetingId=m1. A null meetingId would simply be
     * left off the query string.
     */
    @GET("saas/ua/api/unitactivity/uaUser/getActivityLeaveUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getActivityLeaveUser(@Query("page")int page,@Query("pageSize")int pageSize,
                                                  @Query("meetingId") String meetingId);


    //查询所有签到未签到的人
    @GET("saas/ua/api/unitactivity/uaUser/getActivitySignUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getSignList(@Query("meetingId") String meetingId, @Query("isSign") int isSign);



    //根据活动Id获取活动的图片
    @GET("saas/uc/api/common/comment/page/{businessId}/images")
    Observable<ResponseBody> getCommentImage(@Path("businessId") String businessId, @Query("page")int page, @Query("pageSize")int pageSize);


    //根据活动Id获取活动的图片
    @GET("saas/uc/api/common/comment/page/{businessId}/userImages")
    Observable<ResponseBody> getUserImage(@Path("businessId") String businessId);

    //根据电水费缴纳管理员的id和日期查询该单位的所有党费缴纳人员列表
    @GET("saas/pd/api/partyPay/listPaymentPartyFees")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUnitPartyDueInfoList(@Query("page")int page,
                                                     @Query("pageSize")int pageSize,
                                                     @Query("unitId") String unitId,
                                                     @Query("endDate") String endDate
    );

    /**
     * This takes the same unitId and endDate pair as the paged getUnitPartyDueInfoList above, but
     * without page or pageSize, so one request covers the whole result.
     */
    @GET("saas/pd/api/partyPay/paymentPartyFees")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUnitPartyDuePaymentInfo(@Query("unitId")String unitId,@Query("endDate")String endDate);


    /**
     * The boxed Long fills the {id} path segment, so 1024L gives saas/pd/api/order/1024. Retrofit
     * throws an IllegalArgumentException for a null path value before any request is built.
     */
    @GET("saas/pd/api/order/{id}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getOrderInfo(@Path("id") Long id);

    /**
     * endDate is passed as a ready-made string. Nothing here converts dates, so the format is
     * whatever the caller builds.
     */
    @GET("saas/pd/api/partyPay/queryPayUpFee")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPersonalPartyPayDue(@Query("endDate")String endDate);

    /**
     * This shares the saas/pd/api/order prefix with getOrderInfo and createPayOrder, but is a GET
     * that takes only endDate as a query parameter.
     */
    @GET("saas/pd/api/order/due/preCreate")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPartyMemberDuesInfo(@Query("endDate")String endDate);

    /**
     * Unlike the other order calls it is a POST with a caller-built JSON body rather than query or
     * path values.
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/order/create")
    Observable<ResponseBody> createPayOrder(@Body RequestBody requestBody);
    /**
     * status is a primitive int, so it is always in the query. This method has no way to request
     * the list without a status filter.
     */
    @GET("saas/pd/api/partyPay/listPartyMembershipFee")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUnitPartyDuePaymentList(@Query("page") int page,
                                                         @Query("pageSize")int pageSize,
                                                         @Query("unitId") String unitId,
                                                         @Query("endDate") String endDate,
    @Query("status") int status);


    /**
     * This hits the same listPartyMembershipFee path as getUnitPartyDuePaymentList and only adds
     * keyWords. With keyWords null that parameter is dropped, so the request becomes identical to
     * getUnitPartyDuePaymentList called with the same other arguments.
     */
    @GET("saas/pd/api/partyPay/listPartyMembershipFee")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> searchPersonalPartyPayDueList(@Query("page") int page,
                                                        @Query("pageSize")int pageSize,
                                                        @Query("unitId") String unitId,
                                                        @Query("endDate") String endDate,
    @Query("status") int status,@Query("keyWords") String keyWords);

    /**
     * It is paged like the lists above but takes neither endDate nor status, so only unitId
     * narrows the result.
     */
    @GET("saas/pd/api/partyPay/listUnPayedPartyMembershipFee")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUnitUnPayedList(@Query("page")int page, @Query("pageSize")int pageSize,
                                                @Query("unitId") String unitId
    );
    /**
     * This is the only POST among the partyPay calls here; the rest are GETs. The body comes
     * ready-made from the caller.
     */
    @POST("saas/pd/api/partyPay/sendMessageToUnPayedForApp")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> sendMessageToUnPayed(@Body RequestBody requestBody
    );

    /**
     * Two overloads share this name and path. This one adds startDate and endDate, and the next
     * omits them. Null query values are dropped, so calling this one with both dates null sends
     * the same request as the shorter overload.
     */
    @GET("saas/pd/api/partyPay/listPersonnelPay")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPersonalPartyPayDueList(@Query("page") int page, @Query("pageSize") int pageSize,
                                                   @Query("userId") String userId,@Query("startDate") String startDate,@Query("endDate") String endDate
                                            );
    /**
     * The shorter overload sends only page, pageSize and userId to the same listPersonnelPay path.
     */
    @GET("saas/pd/api/partyPay/listPersonnelPay")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPersonalPartyPayDueList(@Query("page") int page, @Query("pageSize")int pageSize,
                                                   @Query("userId") String userId
                                                   );

    /**
     * The Java parameter is named unitId but is sent as the userId query parameter. The annotation
     * value is what the server sees, so the value passed in this slot arrives as userId.
     */
    @GET("saas/pd/api/partyPay/getPersonnelPayTotal")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPersonnelPayTotal(@Query("userId") String unitId,
                                                           @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate
    );

    /**
     * The POST has neither body nor fields, so Retrofit sends an empty body that still carries
     * Content-Type: application/json.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/getHeartTypeList")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getHeartTypeList();

    /**
     * This path starts with a slash while its sibling hearttoheart calls do not. If the base URL
     * has a path of its own, this request resolves from the host root and the others append to
     * that path, so they reach the same prefix only when the base URL ends at the host.
     */
    @POST("/saas/ua/api/unitactivity/hearttoheart/selectAreaList")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getReportCommunityList(@Body RequestBody body);

    /**
     * The id goes into the path of a POST with no body. Retrofit percent-encodes the value, and a
     * null id throws before any request is made.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/getHeartToHeartDetail/{id}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getHeartToHeartDetail(@Path("id") String id);

    /**
     * The insert, update and delete calls that follow each take only the caller's JSON body, so
     * the path is the sole difference between them on the client side.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/app/insertHeartToHeart")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> insertHeartToHeart(@Body RequestBody signInfo);

    /**
     * Unlike getHeartToHeartDetail, which takes its id in the path, this call sends only a body,
     * so the record being changed has to be identified inside the JSON.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/app/updateHeartToHeart")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateHeartToHeart(@Body RequestBody signInfo);

    /**
     * The delete likewise has no path or query id. Whatever selects the record to remove travels
     * inside the JSON body.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/app/deleteHeartToHeart")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> deleteHeartToHeart(@Body RequestBody body);

    /**
     * Both small-wish calls start with a slash, so they resolve from the host root as described
     * for getReportCommunityList.
     */
    @POST("/saas/ua/api/unitactivity/ua-heart-to-heart-join/app/serviceSmallWish")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> serviceSmallWish(@Body RequestBody body);

    /**
     * This has the same shape as serviceSmallWish: a caller-built JSON body posted to the
     * ua-heart-to-heart-join prefix.
     */
    @POST("/saas/ua/api/unitactivity/ua-heart-to-heart-join/app/takeSmallWish")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> takeSmallWish(@Body RequestBody body);


    // 获取用户提交材料信息列表
    @POST("saas/ua/api/materialsubmission/ua-material-submission/page")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getFileReport(@Body RequestBody body);

    /**
     * This saves a submission from the caller's JSON. getFileReport and getSelfFileReport read
     * from the same ua-material-submission prefix.
     */
    @POST("saas/ua/api/materialsubmission/ua-material-submission/savesubmission")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> fileReport(@Body RequestBody body);


    /**
     * Query parameters are mixed with a JSON body: page and pageSize go on the URL, e.g.
     * ?page=1&pageSize=10, while everything else the caller supplies goes in the body. The Java
     * name size is sent as pageSize.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/app/getMyFriendHeartToHeart")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getMyFriendHeartToHeart(@Query("page")int page, @Query("pageSize")int size,@Body RequestBody requestBody);

    /**
     * This uses the same URL-paging-plus-body arrangement as getMyFriendHeartToHeart, on a
     * different hearttoheart endpoint.
     */
    @POST("saas/ua/api/unitactivity/hearttoheart/app/getHeartToHeartForUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getHeartToHeartForUser(@Query("page")int page, @Query("pageSize")int size,@Body RequestBody requestBody);

    /**
     * This reads from the ua-material-submission prefix with only a JSON body and no paging in the
     * URL.
     */
    @POST("saas/ua/api/materialsubmission/ua-material-submission/getMyself")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getSelfFileReport(@Body RequestBody body);

    /**
     * No headers are declared. The Java name unitId plays no part; the value fills the {id}
     * segment.
     */
    @GET("saas/uc/api/unit/uc-unit-party/findUnitPartyById/{id}")
    Observable<ResponseBody> findUnitPartyById(@Path("id") String unitId);




    /**
     * The work task id alone fills the path. updateWorkTaskPerson further down posts changes for
     * the same kind of data as JSON.
     */
    @GET("saas/co/api/get/{workTaskId}")
    Observable<ResponseBody> getWorkTaskPerson(@Path("workTaskId") String workTaskId);



    //获取我建议给我的建议
    @POST("saas/co/api/suggess/infoSuggess/ownSuggess")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getMineSuggestList(@Query("page")int page,@Query("pageSize")int size, @Body RequestBody requestBody);

    /**
     * This call uses query paging with a JSON filter body, like getMineSuggestList above. The
     * older form-encoded suggestion calls under /suggess sit further down, some under the same
     * Java names.
     */
    @POST("saas/co/api/suggess/infoSuggess/listInfoSuggess")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getOrgSuggestList(@Query("page")int page,
                                               @Query("pageSize")int pageSize, @Body RequestBody requestBody);

    /**
     * This is overloaded with a form-encoded getReplyInfo(int, int, String) that posts to
     * /suggess/getReplyInfo.lm. Passing a RequestBody selects this saas endpoint.
     */
    @POST("saas/co/api/suggess/infoSuggess/listInfoSuggessReply")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getReplyInfo(@Body RequestBody requestBody);


    @GET("saas/co/api/suggess/infoSuggess/getInfoSuggessById/{id}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getSuggestDetail(@Path("id") String id);

    /**
     * This is an overload of the form-based updateSuggestReply(String, String) further down. The
     * RequestBody version goes to the saas co service, and the two-String version goes to
     * /suggess.
     */
    @POST("saas/co/api/suggess/infoSuggess/updateInfoSuggessReply")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateSuggestReply(@Body RequestBody requestBody);

    /**
     * The saas reply call is named replySuggest, while the form-encoded one further down is
     * replySuggess. The two are different methods, not overloads.
     */
    @POST("saas/co/api/suggess/infoSuggess/insertInfoSuggessReply")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> replySuggest(@Body RequestBody requestBody);

    /**
     * The saas suggestion create is named addSuggest, whereas the form-encoded create further down
     * reuses the name insertSelective, which is also the name of the saas notice create.
     */
    @POST("saas/co/api/suggess/infoSuggess/insertSelective")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> addSuggest(@Body RequestBody requestBody);


    /**
     * Which suggestion is deleted is named only in the JSON body, since nothing else is passed.
     */
    @POST("saas/co/api/suggess/infoSuggess/deleteSuggess")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> deleteSuggest(@Body RequestBody requestBody);

    /**
     * This is overloaded with the form-encoded deleteSuggestReply(String) further down. A
     * RequestBody argument picks this saas endpoint.
     */
    @POST("saas/co/api/suggess/infoSuggess/deleteInfoSuggessReply")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> deleteSuggestReply(@Body RequestBody requestBody);

    /**
     * Deletion goes to a /collection path with ApiVersion 2, while reading collections through
     * getCollectByTag uses a saas path template, so the two operations talk to different APIs.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/collection/deleteInfomation.lm")
    Observable<ResponseBody> deleteCollectByTag(@Body RequestBody body);

    /**
     * Two path segments are filled from arguments: userId u1 and type 3 give
     * saas/uc/api/common/operation/list/page/u1/type/3/collections?page=1&pageSize=10 when page is
     * 1 and pageSize is 10.
     */
    @GET("saas/uc/api/common/operation/list/page/{userId}/type/{type}/collections")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getCollectByTag(@Path("userId") String userId,@Path("type") int type, @Query("page")int page,@Query("pageSize")int pageSize);


    /**
     * The three reminder calls below each post a caller-built JSON body, but to different saas
     * services (uc, edu and msg), so their body shapes need not match.
     */
    @POST("saas/uc/api/cosign/noticeUser")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> sendMessageToUnSign(@Body RequestBody requestBody);

    /**
     * This has the same POST-with-JSON shape as sendMessageToUnSign, on the edu service.
     */
    @POST("saas/edu/api/exam/edu-test/urgeTest")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> sendMessageToUnTest(@Body RequestBody requestBody);

    /**
     * This is the msg-service reminder, again taking a body built entirely by the caller.
     */
    @POST("saas/msg/api/systask/system-task/push/user")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> sendMessageToTodo(@Body RequestBody requestBody);

    /**
     * The RequestBody overload creates a notice on the saas co service. insertSelective(String,
     * String) further down is a form-encoded suggestion create, so the argument types decide which
     * kind of record is made.
     */
    @POST("saas/co/api/notice/infonotice/insertSelective")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> insertSelective(@Body RequestBody requestBody);


    /**
     * This overload has no headers and no body; userId fills the path and paging goes in the
     * query. The other getNoticeList takes (int, int, RequestBody) and posts JSON to a different
     * path, so the compiler's choice of overload decides which endpoint runs.
     */
    @POST("/saas/co/api/notice/infonotice/app/getNoticeListByUserId/{userId}")
    Observable<ResponseBody> getNoticeList(@Path("userId") String userId,
                                           @Query("page")int page,
                                           @Query("pageSize")int pageSize);
    /**
     * This is the JSON-body variant. page and pageSize still go on the URL, and the body carries
     * the rest.
     */
    @POST("saas/co/api/notice/infonotice/getVisualNoticeByUnitId")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getNoticeList(@Query("page")int page,
                                           @Query("pageSize")int pageSize,
                                           @Body RequestBody requestBody);


    /**
     * This reads one notice by key from the saas notice service. getNoticeDetailInfo below reads
     * from /task with a long noticeId instead.
     */
    @GET("saas/co/api/notice/infonotice/selectByPrimaryKey/{infoNoticeId}")
    Observable<ResponseBody> getNoticeInfo(@Path("infoNoticeId") String infoNoticeId);

    /**
     * A null displayName drops the only query parameter, leaving a bare GET to the path.
     */
    @GET("saas/co/api/pendingtask/info-department/selectInfoDepartmentVoList")
    Observable<ResponseBody> selectInfoDepartmentVoList(@Query("displayName") String displayName);

    /**
     * noticeId is a primitive long written in decimal into the form body, e.g. noticeId=12345, so
     * it is never omitted.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/task/moble/notice/selectByPrimaryKey.wt")
    Observable<ResponseBody> getNoticeDetailInfo(@Field("noticeId") long noticeId);

    /**
     * This is a parameterless POST with an empty body; the ApiVersion header is the only extra the
     * request carries.
     */
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1//getSystemCurrentTime.life")
    Observable<ResponseBody> getSystemCurrentTime();

    /**
     * Creation goes through the /task JSON endpoint with ApiVersion 2, while updateNotice below
     * uses the saas notice service without that header, so creating and updating a notice hit
     * different backends.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/task/moble/notice/insertNewNotice.wt")
    Observable<ResponseBody> insertNewNotice(@Body RequestBody body);

    /**
     * Only Content-Type is declared. The record to update is identified inside the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("saas/co/api/notice/infonotice/updateByPrimaryKey")
    Observable<ResponseBody> updateNotice(@Body RequestBody body);



    //获取我参加的全部党群活动
    @POST("saas/ua/api/unitactivity/meeting/page/worker")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUnitActivityListForTask(@Query("page")int page,
                                                        @Query("pageSize")int pageSize,
                                                        @Body RequestBody body);

    /**
     * year is a boxed Integer while state is an int. A null year is therefore omitted from the
     * query, whereas state is always sent: year null with state 1 yields no year parameter but
     * state=1. The Java names searchName and userId are sent as content and unitId.
     */
    @GET("saas/co/api/getwtlist")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getwtlist(@Query("page") int page,
                                       @Query("pageSize") int pageSize,
                                       @Query("content") String searchName,
                                       @Query("year") Integer year,
                                       @Query("month") String month,
                                       @Query("unitId") String userId,
                                       @Query("state") int state
    );


    /**
     * The reminder posts a JSON body only, so whatever names the task goes inside it.
     */
    @POST("saas/co/api/wtremind")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> workTaskRemind(
            @Body RequestBody jsonObject);


    /**
     * Although the path ends in page, there are no page or pageSize query parameters, unlike the
     * other paged calls here, so everything this call sends comes from the JSON body.
     */
    @POST("saas/co/api/pendingtask/worktasksendback/page")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> workTaskSendBack(
            @Body RequestBody body);

    /**
     * state is an int and always sent. The Java parameters map one-to-one onto query names here.
     */
    @GET("saas/co/api/getwtundolist")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getWorkTaskCompletionList(@Query("page") int page,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("workTaskId") String workTaskId,
                                                       @Query("state") int state
    );

    /**
     * year and month are ints here, unlike getwtlist's Integer year and String month, so both are
     * always present and month 3 is sent as month=3.
     */
    @GET("saas/co/api/work-task-statistic/listWorkTaskStatistic")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> listTaskSupervise(@Query("page") int page,
                                               @Query("pageSize") int pageSize,
                                               @Query("unitId") String unitId,
                                               @Query("year") int year,
                                               @Query("month") int month);

    /**
     * isLeaf is a boolean, written by Retrofit as isLeaf=true or isLeaf=false. It is always sent,
     * together with the other int filters.
     */
    @GET("saas/co/api/work-task-statistic/listFinishWorkTask")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> listSubUnitCompleteStatusNum(@Query("page") int page,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("unitId") String unitId,
                                                          @Query("year") int year,
                                                          @Query("month") int month,
                                                          @Query("isLeaf") boolean isLeaf);



    //删除任务
    @POST("saas/co/api/deleteBatchIdsWorkTask")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> deleteBatchIdsWorkTask(@Body RequestBody id);


    //获取单位信息
    @Headers("Content-Type: application/json")
    @POST("saas/uc/api/unit/getUnitList")
    Observable<ResponseBody> getUnitList(@Body RequestBody requestBody);


    //add bpWorkTask
    @POST("saas/co/api/addWorkTask")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> createBpWorkTask(@Body RequestBody requestBody);

    /**
     * This is the update counterpart of createBpWorkTask. Both post caller-built JSON to the saas
     * co service, separately from the /mobile/v2/task createNewTask and editWorkTask calls further
     * down.
     */
    @POST("saas/co/api/updateWorkTask")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateBpWorkTask(@Body RequestBody requestBody);


    //修改任务成员
    @POST("saas/co/api/updateWorkTaskPerson")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateWorkTaskPerson(@Body RequestBody requestBody);

    //get task detail info
    @GET("saas/co/api/getTaskDetail")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getTaskDetail(@Query("workTaskId")String id,
                                           @Query("workTaskTypeCode")int workTaskTypeCode,
                                           @Query("unitId")String unitId);

    /**
     * The Java parameter searchName is sent as workTaskId, so the value passed in that position
     * reaches the server as a task id.
     */
    @GET("saas/co/api/getRelatedWorkTaskFinishedList")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getRelatedWorkTaskFinishedList(@Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("workTaskId") String searchName,
                                                            @Query("userId") String userId,
                                                            @Query("unitId") String unitId
    );

    //这里获取我参与的任务
    @GET("saas/co/api/getPerTaskList")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPerTaskList(@Query("page") int page,
                                            @Query("pageSize") int pageSize,
                                            @Query("title") String title,
                                            @Query("state") int state,
                                            @Query("year") int year,
                                            @Query("month") String month,
                                            @Query("unitId") String userId,
                                            @Query("state") int taskApproveCode
    );

    /**
     * This posts an approval as JSON to the gzw file-report service; the leading slash resolves it
     * from the host root.
     */
    @POST("/saas/gzw/api/file/file-report/approve")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> fileReportApprove(@Body RequestBody body);

    /**
     * No headers are declared. fileReportId fills the {id} segment.
     */
    @GET("/saas/gzw/api/file/file-report/reportDetail/{id}")
    Observable<ResponseBody> getReportDetail(@Path("id") String fileReportId);

    /**
     * This posts a JSON body to the wf service's approve-list path, which is separate from the gzw
     * file-report paths around it.
     */
    @POST("/saas/wf/api/wftask/list/brief/approve")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getFileReportSpeed(@Body RequestBody body);

    /**
     * The count is requested with a JSON body on the wf service. getMySendReportRedNum further
     * down reads its count from gzw with a bare GET.
     */
    @POST("/saas/wf/api/wftask/todo/count")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getMyApproveReportRedNum(@Body RequestBody body);


    /**
     * 获取新闻推荐列表
     * @param page
     * @param pageSize
     * @return
     */
    @GET("saas/mgt/api/contentmanagement/getContentInfoListOnCatalog")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getNewsListByChannel(@Query("page") int page, @Query("pageSize") int pageSize,@Query("catalogId") String catalogId,
                                                  @Query("userId") String userId
    );
    /**
     * This is like getNewsListByChannel but on getContentInfoList with optional filters. Each of
     * catalogId, startTime, endTime or title left null is dropped, so passing only a title sends
     * title beside paging and userId.
     */
    @GET("saas/mgt/api/contentmanagement/getContentInfoList")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> searchNews(@Query("page") int page, @Query("pageSize") int pageSize,
                                        @Query("catalogId") String catalogId,
                                        @Query("startTime") String startTime,
                                        @Query("endTime") String endTime,
                                        @Query("title") String title,
                                        @Query("userId") String userId
    );

    /**
     * 获取新闻任务菜单
     * @return
     */
    @GET("saas/uc/api/permission/menus/unit/{unitId}/user/{userId}/app")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getNewsMenu(@Path("unitId") String unitId, @Path("userId") String userId);

    /**
     * This reads the per-user channel config that updateUserNewsMenu writes. getNewsMenu above
     * reads unit permission menus from a different path.
     */
    @GET("saas/uc/api/usercfg/unit/{unitId}/channel/{userId}/config")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUserNewsMenu(@Path("unitId") String unitId, @Path("userId") String userId);

    /**
     * Retrofit expands the ArrayList into one menuIds pair per element, in list order, so
     * ["a","b"] becomes menuIds=a&menuIds=b. Null elements are skipped, and an empty or null list
     * adds no pairs, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("/saas/uc/api/usercfg/unit/{unitId}/channel/{userId}/update")
    Observable<ResponseBody> updateUserNewsMenu(@Path("unitId") String unitId,
                                                @Path("userId") String userId,
                                                @Field("menuIds") ArrayList<String> array);



    //获取任务执行情况
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getCompletionStatus.wt")
    Observable<ResponseBody> getCompletionStatus(@Field("id") String id);



    /**
     * All three fields are ints and always sent. For example, year 2, month 5 and type 1 would
     * post year=2&month=5&type=1, with no zero padding.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v2/task/getMonthlyTaskList.wt")
    Observable<ResponseBody> getMonthlyTaskList(@Field("year") int year,@Field("month") int month,@Field("type") int type);


    //任务清单上的小红点
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getMonthlyRedSpotList.wt")
    Observable<ResponseBody> getMonthListTipsNum(@Field("year") int year);


    /**
     * The form overload takes (String, String, int); the saas getTaskDetail above takes (String,
     * int, String). Passing an int second selects the saas GET, and passing a String second
     * selects this /mobile/v2 form post.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskDetail.wt")
    Observable<ResponseBody> getTaskDetail(@Field("id") String id, @Field("unitId") String unitId, @Field("type") int type);

    /**
     * There is no leading slash, so mobile/v2/task/getPerWorkTask.wt is appended to the base URL's
     * path, while neighbours starting with /mobile resolve from the host root.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("mobile/v2/task/getPerWorkTask.wt")
    Observable<ResponseBody> getPerWorkTask(@Field("id") String id, @Field("unitId") String unitId);


    //查看紧急任务列表
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/priorityWork/v1/list.lm")
    Observable<ResponseBody> getPriorityWorkList(@Field("page") int page, @Field("pageSize") int pageSize,
                                               @Field("workType") int workType,
                                               @Field("year") int year
                                                    );



    //查看紧急任务详细内容
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/priorityWork/v1/getById.lm")
    Observable<ResponseBody> getPriorityWorkById(@Field("id") String id);


    /**
     * Three String fields are posted, and any that is null is left out of the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/priorityWork/v1/insertComment.lm")
    Observable<ResponseBody> insertWorkComment(@Field("priorityWorkId") String priorityWorkId,
                                                     @Field("priorityWorkReportId") String priorityWorkReportId,
                                                     @Field("commentContent") String commentContent
    );

    /**
     * The insert and update report calls both post caller-built JSON under mobile/priorityWork/v1
     * without a leading slash, so they are resolved relative to the base URL's path.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("mobile/priorityWork/v1/insertReport.lm")
    Observable<ResponseBody> insertWorkReport(@Body RequestBody body);

    /**
     * This has the same shape as insertWorkReport. The path segment updateReport is the only
     * difference between the two requests.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("mobile/priorityWork/v1/updateReport.lm")
    Observable<ResponseBody> updateWorkReport(@Body RequestBody body);

    //查看任务反馈现场图片列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/activityImage/v1/listCommentImage.lm")
    Observable<ResponseBody> listCommentImage(@Field("activityId") int activityId,
                                              @Field("page") int page,
                                              @Field("pageSize") int pageSize
    );

    //查看任务退回单位列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/listSendback.wt")
    Observable<ResponseBody> listSendback(@Field("id") String activityId,
                                          @Field("unitId") String unitId,
                                          @Field("page") int page,
                                          @Field("pageSize") int pageSize
    );


    //查看任务反馈文件列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getFeedbackFileList.wt")
    Observable<ResponseBody> getFeedbackFileList(@Field("id") String id);

    /**
     * type is an int and always sent. Paging and unitId sit alongside id in the same form body.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskFeedbackList.wt")
    Observable<ResponseBody> getTaskFeedbackList(@Field("id") String id,
                                                 @Field("page") int page,
                                                 @Field("pageSize") int pageSize,
                                                 @Field("unitId") String unitId,
                                                 @Field("type") int type);

    /**
     * The only input is the task id, sent as the form field id.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskPersonList.wt")
    Observable<ResponseBody> getTaskPersonList(@Field("id") String id);




    //查看任务检查单位列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskCheckList.wt")
    Observable<ResponseBody> getTaskCheckList(@Field("id") String id);

    //催办
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/remindTaskPerson.wt")
    Observable<ResponseBody> remindTaskPerson(@Field("id") String id,
                                              @Field("type") int type,@Field("personType") int personType);

    /**
     * The businessId fills the path, and no query parameters are added.
     */
    @GET("saas/uc/api/common/operation/list/people-group/{businessId}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getPeopleReadList(@Path("businessId") String businessId);

    /**
     * Task creation and editing go to /mobile/v2/task with JSON, separately from the saas
     * createBpWorkTask and updateBpWorkTask calls above.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v2/task/addWorkTask.wt")
    Observable<ResponseBody> createNewTask(@Body RequestBody body);

    /**
     * The headers are written without a space after the colon. Header values are trimmed, so this
     * sends the same headers as the spaced form used elsewhere.
     */
    @Headers({"Content-Type:application/json",
            "ApiVersion:2"})
    @POST("mobile/v2/task/editWorkTask.wt")
    Observable<ResponseBody> editWorkTask(@Body RequestBody body);

    /**
     * This has the same JSON-plus-ApiVersion pattern as editWorkTask, with the leading slash
     * resolving from the host root.
     */
    @Headers({"Content-Type:application/json",
            "ApiVersion:2"})
    @POST("/mobile/v2/task/completeWorkTask.wt")
    Observable<ResponseBody> completeWorkTask(@Body RequestBody body);

    /**
     * This posts an edit as JSON to the gzw file-report service.
     */
    @POST("/saas/gzw/api/file/file-report/update")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> editFileReport(@Body RequestBody body);

    /**
     * This posts a new report as JSON to saveAndStartFlow, a separate path from the editFileReport
     * update.
     */
    @POST("/saas/gzw/api/file/file-report/saveAndStartFlow")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> uploadFileReport(@Body RequestBody body);

    /**
     * This is the form-encoded overload of getReplyInfo. (int, int, String) selects
     * /suggess/getReplyInfo.lm, while a RequestBody selects the saas endpoint above.
     */
    @Headers("ApiVersion:2")
    @POST("/suggess/getReplyInfo.lm")
    @FormUrlEncoded
    Observable<ResponseBody> getReplyInfo(@Field("page") int page, @Field("pageSize") int pageSize,
                                                @Field("suggessId") String suggessId
    );

    @POST("/suggess/ownSuggess.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getOwnSuggess(@Field("page") int page, @Field("pageSize") int pageSize);

    //请求获取单位建议
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/unitSuggess.lm")
    Observable<ResponseBody> getUnitSuggess(@Field("page") int page, @Field("pageSize") int pageSize,
                                                @Field("unitId") String unitId);

    //请求修改建议回复
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/updateByPrimaryKey.lm")
    Observable<ResponseBody> updateSuggestReply(@Field("suggessReplyId") String suggessReplyId,
                                                @Field("reply") String reply);


    //请求回复某条建议
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/replySuggess.lm")
    Observable<ResponseBody> replySuggess(@Field("suggessId") String suggessId,
                                                @Field("reply") String reply);


    //上传文件功能，获取文件列表
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/materialReportApp/leaderListPage.life")
    Observable<ResponseBody> getUploadPaperFileList( @Field("type") int type,
                                                     @Field("relationId") String relationId,
                                                     @Field("page") int page,
                                                     @Field("pageSize") int pageSize
    );

    /**
     * This form-encoded overload creates a suggestion, while insertSelective(RequestBody) creates
     * a notice. Two String arguments select this one.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/insertSelective.lm")
    Observable<ResponseBody> insertSelective(@Field("suggess") String suggess,
                                             @Field("unitId") String unitId);


    /**
     * This is the form-encoded overload taking one String. Passing a RequestBody instead selects
     * the saas deleteSuggestReply above.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/deleteByPrimaryKey.lm")
    Observable<ResponseBody> deleteSuggestReply(@Field("suggessReplyId") String suggessReplyId);

    /**
     * The single reportId field makes up the whole form body, and a null value would leave the
     * body empty.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/deleteReport.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> deleteReport(@Field("reportId") String reportId);

    /**
     * Every field is a String, so any left null is dropped. keys and sizes follow the same naming
     * as the activity file calls.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/updateReport.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateReport(@Field("reportId") String reportId,
                                          @Field("reportName") String reportName,
                                          @Field("fileIntroduce") String fileIntroduce,
                                          @Field("keys") String keys,
                                          @Field("sizes") String sizes,
                                          @Field("userIds") String userIds);

    /**
     * columnId is a primitive long and always sent, in decimal.
     */
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/getCustomContentList.lm")
    Observable<ResponseBody> getCustomContentList(@Field("columnId") long columnId, @Field("page") int page,
                                                  @Field("pageSize") int pageSize);

    /**
     * contentId is the only field, and it is posted as a String.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/studyCustomController/getCustomContentByContentId.lm")
    Observable<ResponseBody> getCustomContentByContentId(@Field("contentId") String contentId);

    /**
     * This is a parameterless POST, so an empty body is sent with only the ApiVersion header.
     */
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/studyCustomController/getCustomColunmStudyData.lm")
    Observable<ResponseBody> getCustomColunmStudyData();

    //请求给学习的动态点赞
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/insertCommentSupporter.lm")
    Observable<ResponseBody> insertCommentSupporter(@Field("contentId") String contentId);



    //请求给学习的动态取消点赞
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/delCommentSupporter.lm")
    Observable<ResponseBody> delCommentSupporter(@Field("contentId") String contentId);

    /**
     * The comment text travels as a form field, so Retrofit URL-encodes it in the body, including
     * non-ASCII characters.
     */
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/addContentComment.lm")
    Observable<ResponseBody> addContentComment(@Field("contentId") String contentId,
                                               @Field("commentMes") String commentMes);

    /**
     * This is a JSON-body call under /mobile/v1. The like and unlike calls for study content above
     * use form fields instead.
     */
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    @POST("/mobile/v1/insertActivityCommentSupporterNew.life")
    Observable<ResponseBody> insertActivityCommentSupporterNew(@Body RequestBody body);

    /**
     * It is paired with insertActivityCollection(String) below, and both post only contentId to
     * studyCustomController.
     */
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/delCommentCollection.lm")
    Observable<ResponseBody> delCommentCollection(@Field("contentId") String contentId);

    /**
     * This overload takes a String and posts form data. insertActivityCollection(RequestBody) near
     * the top posts JSON to a different path.
     */
    @Headers("ApiVersion: 2")
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/insertActivityCollection.lm")
    Observable<ResponseBody> insertActivityCollection(@Field("contentId") String contentId);

    //请求获取组织联系方式页面信息
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/trUnit/listTrUnitLikePermission.lm")
    Observable<ResponseBody> listTrUnitLikePermission(@Field("searchKey") String searchKey);

    /**
     * This is a POST with a JSON body and ApiVersion 2. listUnReadCountByNotice below is a bare
     * saas GET with no body.
     */
    @POST("/mobile/listUnReadCount.lm")
    @Headers({"Content-Type: application/json",
            "ApiVersion: 2"})
    Observable<ResponseBody> listUnReadCount(@Body RequestBody body);

    /**
     * No parameters are passed, so the request carries only the path and the Content-Type header.
     */
    @GET("saas/co/api/notice/infonoticecheck/listUnReadCountByNotice")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> listUnReadCountByNotice();

    /**
     * This GET sends its single userId as a query parameter, and a null userId drops it.
     */
    @GET("/infoTitle/getGoingTitleCount.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getGoingTitleCount(@Query("userId") String userId);

    /**
     * This posts a JSON body to the saas notice service; it starts with a slash, so it resolves
     * from the host root.
     */
    @POST("/saas/co/api/notice/infonotice/notice/user")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> sendNoticeRemind(@Body RequestBody body);

    /**
     * No headers or parameters are declared, so the request is just the path.
     */
    @GET("/saas/gzw/api/file/file-report/getUserUnReadCount")
    Observable<ResponseBody> getMySendReportRedNum();

    /**
     * The speech is posted as JSON. Nothing in the URL names the recipient.
     */
    @POST("/saas/uc/api/cardbirthday/app/saveBirthdaySpeech")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> saveBirthdaySpeech(@Body RequestBody body);

    /**
     * These are plain query parameters with no headers. Null userId or unitId values are left off
     * the URL.
     */
    @GET("/saas/gzw/api/file/file-report/list/report")
    Observable<ResponseBody> getMySendReportList(@Query("page") int page,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("userId") String userId,
                                                 @Query("unitId") String unitId
    );

    /**
     * Each element of states becomes its own query pair: [1, 2] gives states=1&states=2. An empty
     * or null list adds no states parameter.
     */
    @GET("/saas/gzw/api/file/file-report/list/approve")
    Observable<ResponseBody> getFileApprovalList(@Query("page") int page,
                                                 @Query("pageSize") int pageSize,
                                                 @Query("userId") String userId,
                                                 @Query("unitId") String unitId,
                                                 @Query("states") List<Integer> states
    );

    /**
     * The path-based getVoteUserList(String) overloads the form-encoded getVoteUserList(String,
     * int, int, int, String) above. One String argument selects this GET.
     */
    @GET("/saas/ua/api/vote/{businessId}/people/group")
    Observable<ResponseBody> getVoteUserList(@Path("businessId") String businessId);

    /**
     * This has the same path shape as getVoteUserList with an extra democratic segment, and
     * businessId fills the path.
     */
    @GET("/saas/ua/api/vote/{businessId}/people/democratic/group")
    Observable<ResponseBody> getDemocraticVoteUserList(@Path("businessId") String businessId);

    /**
     * startTime and endTime are optional in practice, because a null value is dropped from the
     * query.
     */
    @GET("/saas/edu/api/infoLearn/learnTime/systemRange")
    Observable<ResponseBody> newCatchUpLearning(@Query("unitId") String unitId,
                                                @Query("page") int page,
                                                @Query("pageSize") int pageSize,
                                                @Query("startTime") String startTime,
                                                @Query("endTime") String endTime
    );

    /**
     * The field names differ from editHuodongInfo (activityAddX and activityAddY versus locationX
     * and locationY, messageFlag versus sendMesFlag, cloudFlag versus wyCloudFlag), so values
     * cannot be reused between the two calls under the same names. isReport is a String and is
     * dropped when null, while isCreateGroup and the other flags are ints and always sent.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/insertInfoActivity.life")
    Observable<ResponseBody> createNewHuodong(@Field("unitId") String unitId,
                                              @Field("activityAddress") String activityAddress,
                                              @Field("activityAddX") String activityAddX,
                                              @Field("activityAddY") String activityAddY,
                                              @Field("activityIntr") String activityIntr,
                                              @Field("activityName") String activityName,
                                              @Field("startTime") String startTime,
                                              @Field("endTime") String endTime,
                                              @Field("activityTagIds") String activityTagIds,
                                              @Field("userIds") String userIds,
                                              @Field("messageFlag") int messageFlag,
                                              @Field("videoFlag") int videoFlag,
                                              @Field("cloudFlag") int cloudFlag,
                                              @Field("mailFlag") int mailFlag,
                                              @Field("isReport") String isReport,
                                              @Field("keys") String keys,
                                              @Field("sizes") String sizes,
                                              @Field("isCreateGroup") int isCreateGroup);

    /**
     * The sign-in is posted as JSON, and the header pair is written in a single annotation line.
     */
    @Headers({"Content-Type: application/json","ApiVersion: 2"})
    @POST("/mobile/v1/signInByUserId.life")
    Observable<ResponseBody> signInByUserId(@Body RequestBody body);


}
