/*
 * Declares the client-side HTTP contract for the app's office features as a Retrofit interface.
 * Each method maps to one server endpoint and returns an RxJava 1 Observable of the raw
 * ResponseBody, so callers parse the payload themselves. Requests come in two shapes. JSON
 * endpoints take a caller-built RequestBody and pin Content-Type to application/json. Form
 * endpoints instead list each value as a url-encoded field, and almost every method also sends an
 * ApiVersion header with value 2. Nothing here holds state, and each call only describes a
 * request, which is sent when the returned Observable is subscribed.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Usable only through a Retrofit-generated proxy, which turns each annotated method into a
 * request. A path that starts with a slash resolves against the host root and drops any path on
 * the base URL. A path without one, such as the newProrityWork endpoints, is appended to the base
 * URL's path, so a base URL that carries a path affects the two groups differently.
 */
public interface OfficeInterface {

    /**
     * JSON endpoint: Retrofit lets the Content-Type in this header list override whatever media
     * type the RequestBody was created with, so the bytes must already be JSON. The same holds for
     * every method that declares this header pair.
     */
    @POST("/fileReport/getFileReportSpeed.wt")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getFileReportSpeed(@Body RequestBody body);

    /**
     * The int reportType is always sent, even when it is 0. A null status is left out of the form
     * entirely rather than sent as an empty value, and that applies to every String field in this
     * interface.
     */
    @FormUrlEncoded
    @POST("/fileReport/getCountByStatus.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getFileReportNum(@Field("reportType") int reportType,@Field("status")String status);

    //获取文件审批列表
    @FormUrlEncoded
    @POST("/fileReport/getListPage.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getFileApprovalList(@Field("status")String status, @Field("reportType") int reportType, @Field("statusType") String statusType, @Field("type") String type);

    /**
     * GET with a query parameter: a null userId is dropped, so the URL is then sent with no query
     * string at all.
     */
    @GET("/infoTitle/getGoingTitleCount.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getGoingTitleCount(@Query("userId")String userId);
    /**
     * No leading slash, so this path and the other newProrityWork paths hang off the base URL's
     * own path. The int messageType is always present in the query string.
     */
    @GET("newProrityWork/remindDutyUser.do")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> remindDutyUser(@Query("priorityWorkId") String priorityWorkId, @Query("messageType") int messageType);
    //查询重要情况详情
    @POST("newProrityWork/getNewPriorityWorkDetail.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getPriorityWorkById(@Body RequestBody body);

    /**
     * Any list criteria for this endpoint travel inside the JSON body, so the method signature
     * shows none of them and the caller's JSON decides what is asked for.
     */
    @POST("newProrityWork/listNewPriorityWork.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getPriorityWorkList(@Body RequestBody body);

    /**
     * Same JSON convention as the other newProrityWork calls; the response body is returned
     * unparsed, so the meaning of the result is decided by the caller's parsing.
     */
    @POST("newProrityWork/getPriorityWorkListTodo.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getPriorityWorkListTodo(@Body RequestBody body);

    /**
     * Sent as a POST with caller-built JSON even though it reads as a check; the Observable emits
     * the raw response and the caller interprets it.
     */
    @POST("newProrityWork/checkUnCompleteImpl.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> checkUnCompleteImpl(@Body RequestBody body);

    //获取重要情况列表
    @POST("newProrityWork/listImplPageNewPriorityWorkReport.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listImplPriorityWorkReport(@Body RequestBody body);
    //编辑重要情况
    @POST("newProrityWork/editNewPriorityWorkImpl.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> editNewPriorityWorkImpl(@Body RequestBody body);

    //新增重要情况报告
    @POST("newProrityWork/addNewPriorityWorkReport.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> addNewPriorityWorkReport(@Body RequestBody body);

    /**
     * JSON body, relative path under the base URL like the other newProrityWork endpoints.
     */
    @POST("newProrityWork/listImplWorkComplete.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listImplWorkComplete(@Body RequestBody body);

    /**
     * JSON body; the method name differs from the server path, and the path is what reaches the
     * server.
     */
    @POST("newProrityWork/listPageReturnNewPriorityWorkReport.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listPageReturnReport(@Body RequestBody body);


    /**
     * Declares no parameters and is not form-encoded, so Retrofit sends this POST with an empty
     * body. Only the path and the headers identify the call.
     */
    @POST("/task/moble/notice/checkDzbMem.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> checkDzbMem();

    /**
     * JSON body, relative newProrityWork path; the caller supplies all request data in the body.
     */
    @POST("newProrityWork/listDutyUserNewPriorityWorkReport.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listDutyUserNewPriorityWorkReport(@Body RequestBody body);
    /**
     * JSON body, relative newProrityWork path; the caller supplies all request data in the body.
     */
    @POST("newProrityWork/dutySignNewPriorityWork.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> dutySignNewPriorityWork(@Body RequestBody body);


    /**
     * JSON body, relative newProrityWork path.
     */
    @POST("newProrityWork/returnReport.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> returnReport(@Body RequestBody body);

    //新增重要情况反馈
    @POST("newProrityWork/addNewPriorityWorkImpl.do")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> addNewPriorityWorkImpl(@Body RequestBody body);
    /**
     * The header is written without a space after the colon. Retrofit trims the value, so the
     * server still receives ApiVersion 2, as it does for every header written this way. The int
     * fields searchTime, page and pageSize are always sent, and a null unitId is omitted.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/myOrgStatistics/newCatchUpLearning.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> newCatchUpLearning(@Field("unitId")String unitId, @Field("searchTime") int searchTime, @Field("page") int page, @Field("pageSize") int pageSize);
    //获取签到历史
    @FormUrlEncoded
    @POST("/mobile/v1/getNormalHistory.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getNormalSignHistory(@Field("isDYSJ") String isDYSJ, @Field("signDay")String signDay, @Field("signMonth")String signMonth,@Field("userId")String userId);

    //签到
    @FormUrlEncoded
    @POST("/mobile/v1/signLogin.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> postSingInAdd(@Field("locationX") String locationX, @Field("locationY") String locationY, @Field("areaCode") String areaCode, @Field("address") String address, @Field("byHand") String byHand);

    //一级独签班子所在的机构签到信息
    @FormUrlEncoded
    @POST("/mobile/v1/getSignListByUnitOfDYSJ.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getFirstBzbSignList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("day")  String day);

    //查看所有班子签到列表
    @FormUrlEncoded
    @POST("/mobile/v1/getSignListMyUnit.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getGeneralBSignList(@Field("page") int page, @Field("pageSize") int pageSize,@Field( "day") String day);

    //查看书记签到信息
    @FormUrlEncoded
    @POST("/mobile/v1/getSignListUnitDysj.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getShuJiSignList(@Field("page") int page, @Field("pageSize") int pageSize, @Field("day")  String day);

    //任务图片
    @FormUrlEncoded
    @POST("/mobile/activityImage/v1/listCommentImage.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> listCommentImage(@Field("activityId") int activityId, @Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * Annotation order does not matter to Retrofit. A null category is left out of the form, while
     * page and pageSize are always sent.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/collection/collectionPage.lm")
    Observable<ResponseBody> getCollectByTag(@Field("page")int page,@Field("pageSize")int pageSize,@Field("category")String category);

    /**
     * Deletion goes through a JSON body rather than form fields, so the set of items to delete is
     * whatever the caller's JSON lists.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/collection/deleteInfomation.lm")
    Observable<ResponseBody> deleteCollectByTag(@Body RequestBody body);
    /**
     * Has no parameters and no form annotation, so the POST carries an empty body.
     */
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/getSignRule.lm")
    Observable<ResponseBody> getSignRuleDetail();


    /**
     * activityId is an int here and in getSelfFile, but a String in methods such as
     * getUserActivitySignList and remindJoinPerson. Callers holding one form must convert before
     * calling the other.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getActivityRecordInfo.life")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getActivityRecordInfo(@Field("activityId")int activityId);

    /**
     * Pages replies for one suggessId; page and pageSize are ints, so both always reach the server
     * even when zero.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/getReplyInfo.lm")
    Observable<ResponseBody> getReplyInfo(@Field("page")int page, @Field("pageSize")int pageSize,@Field("suggessId")String suggessId);

    /**
     * Same paging fields as getReplyInfo but keyed by unitId; a null unitId is omitted from the
     * form.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/unitSuggess.lm")
    Observable<ResponseBody> getUnitSuggess(@Field("page")int page, @Field("pageSize")int pageSize, @Field("unitId")String unitId);

    /**
     * Carries no user or unit id, unlike getUnitSuggess, so the form contains only page and
     * pageSize.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/suggess/ownSuggess.lm")
    Observable<ResponseBody> getOwnSuggess(@Field("page")int page, @Field("pageSize")int pageSize);

    //创建新群组（活动）
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/insertInfoActivity.life")
    Observable<ResponseBody> createNewHuodong(@Field("unitId")String unitId, @Field("activityAddress")String activityAddress, @Field("activityAddX")String activityAddX, @Field("activityAddY")String activityAddY, @Field("activityIntr")String activityIntr, @Field("activityName")String activityName, @Field("startTime")String startTime, @Field("endTime")String endTime, @Field("activityTagIds")String activityTagIds, @Field("userIds")String userIds, @Field("messageFlag")int messageFlag, @Field("videoFlag")int videoFlag, @Field("cloudFlag")int cloudFlag, @Field("mailFlag")int mailFlag,@Field("isReport")String isReport, @Field("keys")String keys, @Field("sizes")String sizes, @Field("isCreateGroup")int isCreateGroup);

    /**
     * The field names differ from createNewHuodong for the same ideas. Coordinates are sent as
     * locationX/locationY rather than activityAddX/activityAddY, and the flags as sendMesFlag and
     * wyCloudFlag rather than messageFlag and cloudFlag. Code that builds both requests cannot
     * share one field map, and the int flags are always sent.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/editInfoActivity.life")
    Observable<ResponseBody> editHuodongInfo(@Field("activityId")int activityId, @Field("activityName")String activityName, @Field("userIds")String userIds, @Field("activityIntr")String activityIntr, @Field("startTime")String startTime, @Field("endTime")String endTime, @Field("locationX")String locationX, @Field("locationY")String locationY, @Field("activityAddress")String activityAddress,  @Field("videoFlag")int videoFlag, @Field("sendMesFlag")int sendMesFlag, @Field("wyCloudFlag")int wyCloudFlag, @Field("mailFlag")int  mailFlag,@Field("keys")String keys, @Field("sizes")String sizes);

    /**
     * locationX and locationY are doubles, which Retrofit turns into text with their string form,
     * so 28.5 is sent as "28.5". Other sign-in calls in this interface take coordinates as Strings
     * instead.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/manualuserSing.life")
    Observable<ResponseBody> postAllSignList(@Field("activityId")String activityId, @Field("locationX")double locationX  , @Field("locationY")double locationY, @Field("areaId")String areaId, @Field("signAdd")String signAdd, @Field("userId")String userId);

    /**
     * JSON body posted to a .life path; the caller builds the whole request in the body.
     */
    @POST("/mobile/v1/signInByUserId.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> signInByUserId(@Body RequestBody body);

    //活动记录列表
    @POST("/mobile/v1/getActivityRecordListByActivityId.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getActivityRecordListByActivityId(@Body RequestBody body);

    //活动参与人员
    @POST("/mobile/v1/getActivityParticipantUser.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getActivityParticipantUser(@Body RequestBody body);
    //获取系统当前时间
    @POST("/mobile/v1//getSystemCurrentTime.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getSystemCurrentTime();

    //活动点赞
    @POST("/mobile/v1/insertActivitySupporter.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> insertActivitySupporter(@Body RequestBody body);

    //获取活动评论的所有文件
    @POST("/mobile/v1/getActivityCommentsAllFileByActivityId.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getActivityCommentsAllFileByActivityId(@Body RequestBody body);

    //获取已签到和未签到人群
    @FormUrlEncoded
    @POST("/mobile/v1/getUserActivitySignList.life")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getUserActivitySignList(@Field("activityId")String activityId,@Field("singType")int singType,@Field("page")int page,@Field("pageSize")int pageSize);

    //获取投票人员列表
    @FormUrlEncoded
    @POST("/mobile/v1/getVoteUserList.life")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getVoteUserList(@Field("activityId")String activityId,@Field("voteStatue")int voteStatue,@Field("page")int page,@Field("pageSize")int pageSize,@Field("isMZPY")String isMZPY);


    //获取活动详情
    @POST("/mobile/v1/getActivityDetailedByActivityId.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getActivityDetailedByActivityId(@Body RequestBody body);

    //获取活动评论
    @POST("/mobile/v1/getActivityComments.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> getActivityComments(@Body RequestBody body);

    //提醒活动参与人员
    @FormUrlEncoded
    @POST("/mobile/v1/remindJoinPerson.life")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> remindJoinPerson(@Field("activityId")String activityId,@Field("noticeType")int noticeType);

    /**
     * Takes the activity id as an int and sends it as the only form field.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getSelfFile.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getSelfFile(@Field("activityId")int activityId);

    //上传个人活动文件
    @FormUrlEncoded
    @POST("/mobile/v1/insertInfoActivitySelfFile.life")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> insertInfoActivitySelfFile(@Field("keys")String keys,@Field("sizes")String sizes,@Field("activityId")int activityId);

    //评论点赞
    @POST("/mobile/v1/insertActivityCommentSupporterNew.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> insertActivityCommentSupporterNew(@Body RequestBody body);

    //提交活动记录
    @POST("/mobile/v1/insertOrEditActivityRecord.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> insertOrEditActivityRecord(@Body RequestBody body);

    //获得待办工作信息
    @POST("/mobile/v1/orghomefunslistForInsert.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getNeedDoWorkInfo();

    // The organisation home's function groups (orgin, daywork, study).
    @POST("/mobile/v1/orghomefunslist.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> orgHomeFuns();

    //收藏
    @POST("/mobile/v1/insertActivityCollection.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> insertActivityCollection(@Body RequestBody requestBody);

    //删除收藏
    @POST("/mobile/v1/delActivityCollection.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> delActivityCollection(@Body RequestBody requestBody);


    //提交
    @POST("/mobile/v1/addActivityCommentsAndFiles.life")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> addActivityCommentsAndFiles(@Body RequestBody requestBody);

    //获取专题详情
    @GET("/pluginSpecial/findSpecialById.theme")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getColumnDetail(@Query("id") String keys);

    //根据id获取Report详情
    @FormUrlEncoded
    @POST("/fileReport/getById.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getReportDetail(@Field("fileReportId") long reportId);

    //回复建议
    @POST("/suggess/replySuggess.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> replySuggess(@Field("suggessId")String keys, @Field("reply")String reply);

    //插入建议
    @FormUrlEncoded
    @POST("/suggess/insertSelective.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> insertSelective(@Field("suggess")String keys, @Field("unitId")String reply);

    //删除回复
    @POST("/suggess/deleteByPrimaryKey.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> deleteSuggestReply(@Field("suggessReplyId")String keys);

    //更新回复
    @POST("/suggess/updateByPrimaryKey.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> updateSuggestReply(@Field("suggessReplyId")String keys,@Field("reply")String reply);

    //根据主键删除建议
    @POST("/suggess/deleteInfoSuggessById.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> deleteInfoSuggessById(@Field("suggessId")String keys);

    //进入频道
    @POST("/mobile/v1/studyCustomController/getCustomColunmStudyData.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getCustomColunmStudyData();

    /**
     * contentId is a String here; a null value would leave the form with no fields.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/getCustomContentByContentId.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getCustomContentByContentId(@Field("contentId") String contentId);

    /**
     * columnId is a long, so ids beyond the int range are passed through unchanged. page and
     * pageSize are always sent.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/getCustomContentList.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getCustomContentList(@Field("columnId") long columnId, @Field("page") int page, @Field("pageSize") int pageSize);

    //提交评论
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/addContentComment.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> addContentComment(@Field("contentId") String contentId, @Field("commentMes") String commentMes);

    //点赞评论
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/insertCommentSupporter.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> insertCommentSupporter(@Field("contentId") String contentId);

    //取消点赞
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/delCommentSupporter.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> delCommentSupporter(@Field("contentId") String contentId);

    //点赞收藏
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/insertActivityCollection.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> insertActivityCollection(@Field("contentId") String contentId);

    //取消收藏
    @FormUrlEncoded
    @POST("/mobile/v1/studyCustomController/delCommentCollection.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> delCommentCollection(@Field("contentId") String contentId);

    //删除报告
    @FormUrlEncoded
    @POST("/mobile/v1/deleteReport.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> deleteReport(@Field("reportId") String contentId);

    //更新报告
    @FormUrlEncoded
    @POST("/mobile/v1/updateReport.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateReport(@Field("reportId") String reportId,@Field("reportName")String contentId,@Field("fileIntroduce")String fileIntro,@Field("keys")String keys,@Field("sizes")String sizes,@Field("userIds")String userIds);

    //退回列表
    @FormUrlEncoded
    @POST("/mobile/v2/task/listSendback.wt")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> listSendback(@Field("id") String id,@Field("unitId") String unitId,@Field("page") int page,@Field("pageSize") int pageSize);

    //任务督查列表
    @FormUrlEncoded
    @POST("mobile/v2/task/listTaskSupervise.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> listTaskSupervise(@Field("page") int page,@Field("pageSize") int pageSize,@Field("permissionId") String permissionId,@Field("year") int year,@Field("month") int month);

    /**
     * groupId is a long and is always sent.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getGroupInfoByGroupId.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getGroupInfoByGroupId(@Field("groupId") long groupId);

    /**
     * The method name differs from the server path, /questionFeedback/reply.wt, which is what the
     * server sees. The reply content travels in the JSON body.
     */
    @POST("/questionFeedback/reply.wt")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> pitchAnswer(@Body RequestBody body);
    //获取个人机构
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitAndPostOnlyLeader.lm")
    Observable<ResponseBody> getUnitAndPostOnlyLeader(@Field("userPhonenumber") String userId, @Field("uuid") String feedbackId);

    //获取单位介绍
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitIntroduceByUnitId.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitIntroduceByUnitId(@Field("unitId") String unitId);

    /**
     * JSON body; whatever filters the unread counts is decided by the caller's JSON.
     */
    @POST("/mobile/listUnReadCount.lm")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> listUnReadCount(@Body RequestBody body);

    /**
     * No leading slash, unlike getNoticeList, which shares the task/moble/notice prefix but starts
     * with a slash. If the base URL has a path, the two resolve under different roots. isOnlySelf
     * is an int and always sent.
     */
    @FormUrlEncoded
    @POST("task/moble/notice/getNotice.wt")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getHomeNotice(@Field("unitId") String unitId, @Field("isOnlySelf") int isOnlySelf);

    /**
     * Paged variant of the notice query: the same unitId and isOnlySelf fields plus page and
     * pageSize.
     */
    @FormUrlEncoded
    @POST("/task/moble/notice/getNoticeList.wt")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getNoticeList(@Field("unitId") String unitId, @Field("page") int page, @Field("pageSize") int pageSize, @Field("isOnlySelf") int isOnlySelf);

    /**
     * Creates a notice from caller-built JSON under the absolute task/moble/notice path.
     */
    @POST("/task/moble/notice/insertNewNotice.wt")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> insertNewNotice(@Body RequestBody body);

    /**
     * The parameter is named publicNoticeType but is sent as the form field noticeType. The wire
     * name is what the server reads.
     */
    @FormUrlEncoded
    @POST("/infoNotice/sendRemind.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> sendNoticeRemind(@Field("noticeId") String noticeId, @Field("noticeType")int publicNoticeType);

    /**
     * The parameter publicNoticeType is sent as readType, and a null unitId is dropped from the
     * form.
     */
    @FormUrlEncoded
    @POST("/task/moble/notice/getUserInfoByUnitId.wt")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getNoticeUserInfoByUnitId(@Field("noticeId") String noticeId, @Field("readType")int publicNoticeType, @Field("unitId")String unitId);

    /**
     * The task id is a String and is the only form field.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/task/getCompletionStatus.wt")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getCompletionStatus(@Field("id") String id);

    /**
     * Content-Type is written without a space, which Retrofit trims to the same application/json
     * value that overrides the body's own media type.
     */
    @Headers({"Content-Type:application/json", "ApiVersion:2"})
    @POST("/mobile/v2/task/completeWorkTask.wt")
    Observable<ResponseBody> completeWorkTask(@Body RequestBody body);

    /**
     * The year is sent as a plain integer and is the only field.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getMonthlyRedSpotList.wt")
    Observable<ResponseBody> getMonthListTipsNum(@Field("year") int year);

    /**
     * searchName, startTime and endTime are Strings. Passing null for any of them leaves that
     * field out of the form rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitActivityListForTask.life")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getUnitActivityListForTask(@Field("unitId") String unitId, @Field("page")int page, @Field("pageSize")int pageSize, @Field("searchName")String searchName, @Field("startTime")String startTime, @Field("endTime")String endTime);

    /**
     * Relative path, unlike createNewTask's absolute /mobile/v2/task path. The two resolve to the
     * same place only when the base URL has no path of its own.
     */
    @Headers({"Content-Type:application/json", "ApiVersion:2"})
    @POST("mobile/v2/task/editWorkTask.wt")
    Observable<ResponseBody> editWorkTask(@Body RequestBody body);

    /**
     * Relative path; a null unitId is omitted, so the request can carry only the id.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("mobile/v2/task/getPerWorkTask.wt")
    Observable<ResponseBody> getPerWorkTask(@Field("id") String id, @Field("unitId")String unitId);
    /**
     * The method name differs from the server path, which is addWorkTask.wt. The task definition
     * is the caller's JSON body.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/mobile/v2/task/addWorkTask.wt")
    Observable<ResponseBody> createNewTask(@Body RequestBody body);

    /**
     * Sends only the task id.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskPersonList.wt")
    Observable<ResponseBody> getTaskPersonList(@Field("id") String id);

    /**
     * The int type field is always sent alongside paging. A null unitId is omitted from the form.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskFeedbackList.wt")
    Observable<ResponseBody> getTaskFeedbackList(@Field("id") String id, @Field("page")int page, @Field("pageSize")int pageSize, @Field("unitId")String unitId, @Field("type")int type);

    /**
     * Both type and personType are ints, so both always reach the server.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/remindTaskPerson.wt")
    Observable<ResponseBody> remindTaskPerson(@Field("id") String id, @Field("type")int type, @Field("personType")int personType);

    /**
     * Relative path; year and month are ints and always sent, and only unitId can be omitted by
     * passing null.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v2/task/listSubUnitCompleteStatusNum.wt")
    Observable<ResponseBody> listSubUnitCompleteStatusNum(@Field("page") int page, @Field("pageSize")int pageSize, @Field("unitId")String unitId, @Field("year")int year, @Field("month")int month);

    /**
     * Absolute path; year, month and type are all ints, so the form always has exactly three
     * fields.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v2/task/getMonthlyTaskList.wt")
    Observable<ResponseBody> getMonthlyTaskList(@Field("year") int year, @Field("month")int month, @Field("type")int type);

    /**
     * The parameter publicNoticeType is sent as readType, the same wire name used by
     * getNoticeUserInfoByUnitId.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/task/moble/notice/getReadNoticeList.wt")
    Observable<ResponseBody> getNoticeReadPersonList(@Field("noticeId") String noticeId, @Field("readType")int publicNoticeType);

    /**
     * The parameter moduleType is sent as the form field type, and a null unitId is omitted.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getTaskDetail.wt")
    Observable<ResponseBody> getTaskDetail(@Field("id") String id, @Field("unitId")String unitId, @Field("type")int moduleType);

    /**
     * noticeId is a long here but a String in sendNoticeRemind and getNoticeReadPersonList, so
     * callers may need to convert between the two.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/task/moble/notice/selectByPrimaryKey.wt")
    Observable<ResponseBody> getNoticeDetailInfo(@Field("noticeId") long id);

    /**
     * Sends only the task id.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v2/task/getTaskCheckList.wt")
    Observable<ResponseBody> getTaskCheckList(@Field("id") String id);

    /**
     * Sends only the task id; the response is the raw body for the caller to parse.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v2/task/getFeedbackFileList.wt")
    Observable<ResponseBody> getFeedbackFileList(@Field("id") String id);

    /**
     * Approval is posted as caller-built JSON; this method and the next two share the /fileReport
     * prefix and the JSON header pair.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/fileReport/approver.wt")
    Observable<ResponseBody> fileReportApprove(@Body RequestBody body);

    /**
     * The method name differs from the server path, which is save.wt.
     */
    @POST("/fileReport/save.wt")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> uploadFileReport(@Body RequestBody body);

    /**
     * Edits go to edit.wt with the same JSON conventions as save.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/fileReport/edit.wt")
    Observable<ResponseBody> editFileReport(@Body RequestBody body);

    /**
     * A null searchKey leaves the form with no fields.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/trUnit/listTrUnitLikePermission.lm")
    Observable<ResponseBody> listTrUnitLikePermission(@Field("searchKey") String searchKey);

    /**
     * Both values are Strings, so either can be dropped by passing null.
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("/mobile/v1/infoCardBirthday/saveBirthdaySpeech.lm")
    Observable<ResponseBody> saveBirthdaySpeech(@Field("speech") String speech, @Field("infoCardBirthdayId")String infoCardBirthdayId);

    /**
     * The method name differs from the server path, which is leaderListPage.life. type, page and
     * pageSize are ints and always sent.
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/materialReportApp/leaderListPage.life")
    Observable<ResponseBody> getUploadPaperFileList(@Field("type") int type,@Field("relationId") String relationId,@Field("page") int page,@Field("pageSize") int pageSize);

    /**
     * Adds a material report from caller-built JSON. It pairs with updateMaterialReport, which
     * posts to the sibling update path.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/materialReportApp/add.life")
    Observable<ResponseBody> addMaterialReport(@Body RequestBody body);

    /**
     * Same header pair and JSON convention as addMaterialReport, but posts to update.life.
     */
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    @POST("/materialReportApp/update.life")
    Observable<ResponseBody> updateMaterialReport(@Body RequestBody body);
}
