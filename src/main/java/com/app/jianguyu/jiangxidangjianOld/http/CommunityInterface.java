/*
 * Declares Retrofit endpoints for the older screens' circle feed, questions and answers, unit
 * members, replacement records, official groups and several home-screen lookups. Each method only
 * describes an HTTP request and returns an RxJava Observable of the raw ResponseBody, so each
 * caller reads and parses the body itself. Form-encoded POSTs take their keys from the @Field
 * names, not the Java parameter names; the GET calls put values in the query string instead. Paths
 * starting with a slash resolve from the host root, and all others resolve from the base URL's
 * path. Some calls pass userPhonenumber and uuid explicitly, while others send only their own
 * fields.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The older version's community calls (circle, questions and answers, unit members, reminders), as
 * its screens call them through RetrofitClient. The user fields are added by ParamInterceptor when
 * a call does not pass them.
 */
public interface CommunityInterface {

    /**
     * 检查机器人会话是否开启
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v1/robotbeeper/checkopen.lm")
    Observable<ResponseBody> checkopen(@Field("receiverId") String liminId);

    /**
     * 移除群聊
     */
    @POST("/saas/uc/api/imtoken/uc-user-im-token/remove/group/{groupId}")
    Observable<ResponseBody> deleteOfficialGroup(@Path("groupId") String id);

    /**
     * 查询用户可管理机构列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/managepartyhomeV2.lm")
    Observable<ResponseBody> getManagePartyhome(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid);

    /**
     * 查询用户所属机构列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/partyhomeV2.lm")
    Observable<ResponseBody> getPartyhome(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid);

    /**
     * 首页tab统计
     */
    @GET("saas/mgt/api/content/user/qaMomentsCount/{userId}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getTabDataNum(@Path("userId") String userId);

    /**
     * IM 好友推荐
     */
    @FormUrlEncoded
    @POST("recommend/IMFriendRecommend.qa")
    Observable<ResponseBody> imFriendRecommend(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("unitId") String unitId);

    /**
     * 查询组织下的子组织信息
     */
    @GET("mobile/v1/replacement/listSubUnitInfo.lm")
    Observable<ResponseBody> listSubUnitInfo(@Query("userPhonenumber") String userPhonenumber,
                                   @Query("uuid") String uuid,
                                   @Query("unitId") String unitId);

    /**
     * 查询组织下一级的代偿记录
     */
    @GET("mobile/v1/replacement/listSubUnitReplacementV2.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> listSubUnitReplacement(@Query("page") int page,
                                          @Query("limit") int limit,
                                          @Query("unitId") String unitId,
                                          @Query("replacementStatus") String replacementStatus,
                                          @Query("searchName") String searchName);

    /**
     * 查询组织自己的代偿申请记录
     */
    @GET("mobile/v1/replacement/listUnitReplacementV2.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> listUnitReplacement(@Query("unitId") String unitId);

    /**
     * The int type is a primitive, so it is always in the form, for example 1 as "1". A null
     * replacementId is left out.
     */
    @FormUrlEncoded
    @POST("mobile/v1/replacement/replacementTip.lm")
    Observable<ResponseBody> replacementTip(@Field("userPhonenumber") String userPhonenumber,
                                  @Field("uuid") String uuid,
                                  @Field("replacementId") String replacementId,
                                  @Field("type") int type);

    /**
     * Retrofit writes each element of imgPaths as its own imgPaths pair. Two paths send imgPaths
     * twice, an empty list sends none, and a null list is omitted. The int anonymous is always
     * sent.
     */
    @FormUrlEncoded
    @POST("mobile/v1/addAnswer.lm")
    Observable<ResponseBody> addAnswer(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("content") String content,
            @Field("questionId") String questionId,
            @Field("anonymous") int anonymous,
            @Field("imgPaths") List<String> imgPaths);

    /**
     * Sends title and content as separate fields, unlike addAnswer, which has no title. Images are
     * repeated imgPaths pairs, one per list element.
     */
    @FormUrlEncoded
    @POST("mobile/v1/addQuestion.lm")
    Observable<ResponseBody> addQuestion(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("title") String title,
            @Field("content") String content,
            @Field("anonymous") int anonymous,
            @Field("imgPaths") List<String> imgPaths);

    /**
     * Both answerId and questionId go out together, with imgPaths repeated per element and the int
     * type always present.
     */
    @FormUrlEncoded
    @POST("mobile/v1/updateAnswer.lm")
    Observable<ResponseBody> updateAnswer(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("content") String content,
            @Field("questionId") String questionId,
            @Field("imgPaths") List<String> imgPaths,
            @Field("answerId") String answerId,
            @Field("type") int type);

    /**
     * Sends only the two identifying fields, so its result depends solely on which user they name.
     */
    @FormUrlEncoded
    @POST("mobile/v1/branchList.lm")
    Observable<ResponseBody> branchList(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid);

    /**
     * The long circleId and int type are always sent. A null answerUserId is dropped from the
     * form, while content is sent as given.
     */
    @FormUrlEncoded
    @POST("mobile/v1/circleComment.lm")
    Observable<ResponseBody> circleComment(
            @Field("circleId") long circleId,
            @Field("type") int type,
            @Field("content") String content,
            @Field("answerUserId") String answerUserId);

    /**
     * The only field in the form is circleId, written as decimal text, for example 42 as "42".
     */
    @FormUrlEncoded
    @POST("mobile/v1/circleLike.lm")
    Observable<ResponseBody> circleLike(
            @Field("circleId") long circleId);

    /**
     * The single lastCircleId field is a long, so a value of 0 is still sent as "0" rather than
     * omitted.
     */
    @FormUrlEncoded
    @POST("mobile/v1/circleList.lm")
    Observable<ResponseBody> circleList(
            @Field("lastCircleId") long lastCircleId);

    /**
     * Looks up one circle by its id, sending only circleId.
     */
    @FormUrlEncoded
    @POST("mobile/v1/circleDetail.lm")
    Observable<ResponseBody> circleDetail(
            @Field("circleId") long circleId);

    /**
     * Same single-field form as circleDetail, but on the delete path.
     */
    @FormUrlEncoded
    @POST("mobile/v1/delCircle.lm")
    Observable<ResponseBody> delCircle(
            @Field("circleId") long circleId);

    /**
     * Takes a commentId rather than a circleId, so a comment is removed without naming its circle.
     */
    @FormUrlEncoded
    @POST("mobile/v1/delComment.lm")
    Observable<ResponseBody> delComment(
            @Field("commentId") long commentId);

    /**
     * Sends userId alongside lastCircleId, scoping the same paging field as circleList to one
     * user's circle.
     */
    @FormUrlEncoded
    @POST("mobile/v1/userCircleList.lm")
    Observable<ResponseBody> userCircleList(
            @Field("userId") String userId,
            @Field("lastCircleId") long lastCircleId);

    /**
     * Every String field here, such as the share or location fields, is omitted from the form when
     * null. The ints pubType and showType are always sent.
     */
    @FormUrlEncoded
    @POST("mobile/v1/publishCircleInfo.lm")
    Observable<ResponseBody> publishCircleInfo(
            @Field("pubType") int pubType,
            @Field("content") String content,
            @Field("picKey") String picKey,
            @Field("videoHeadKey") String videoHeadKey,
            @Field("videoKey") String videoKey,
            @Field("shareTitle") String shareTitle,
            @Field("sharePicUrl") String sharePicUrl,
            @Field("shareTargetUrl") String shareTargetUrl,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude,
            @Field("localAddress") String localAddress,
            @Field("showType") int showType);

    @POST("mobile/v1/createOfficialGroup.lm")
    Observable<ResponseBody> createOfficialGroup();

    /**
     * Like createOfficialGroup, this POST has an empty body and no fields.
     */
    @POST("mobile/v1/listOfficialGroupChat.lm")
    Observable<ResponseBody> listOfficialGroupChat();

    /**
     * The date string is sent verbatim, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("mobile/v1/datashow.lm")
    Observable<ResponseBody> datashow(
            @Field("date") String date);

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("mobile/v1/getDWList.lm")
    Observable<ResponseBody> getDWList();

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("mobile/v1/getHomeNoticeList.lm")
    Observable<ResponseBody> getHomeNoticeList();

    /**
     * The three ints page, type and postType are always sent, even at 0.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getIMUnitStructure.lm")
    Observable<ResponseBody> getIMUnitStructure(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("unitId") String unitId,
            @Field("page") int page,
            @Field("type") int type,
            @Field("postType") int postType);

    /**
     * Pairs a date string with an int type, which is always present in the form.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getNoticeRemindList.lm")
    Observable<ResponseBody> getNoticeRemindList(
            @Field("date") String date,
            @Field("type") int type);

    /**
     * Fetches by userId, while the phone and uuid fields name the caller.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getPersonalInformation.lm")
    Observable<ResponseBody> getPersonalInformation(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId);

    /**
     * offset and pageSize are raw ints. For example, offset 20 with pageSize 10 is sent as "20"
     * and "10", and any meaning beyond that is left to the server.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitInfomation.lm")
    Observable<ResponseBody> getUnitInfomation(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("month") int month,
            @Field("pageSize") int pageSize,
            @Field("offset") int offset);

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("mobile/v1/listUserBirthdayCard.lm")
    Observable<ResponseBody> listUserBirthdayCard();

    /**
     * tagId and type are Strings, so either can be left out by passing null, whereas page and
     * pageSize are always sent.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getQASearchList.lm")
    Observable<ResponseBody> getQASearchList(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("page") int page,
            @Field("pageSize") int pageSize,
            @Field("keyword") String keyword,
            @Field("tagId") String tagId,
            @Field("type") String type);

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("mobile/v1/getRemindTips.lm")
    Observable<ResponseBody> getRemindTips();

    /**
     * Parameterless POST, sent with an empty body.
     */
    @POST("mobile/v1/getStudyFuns.lm")
    Observable<ResponseBody> getStudyFuns();

    /**
     * Sends unitId and an int page, which is present even when it is 0.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitMembers.lm")
    Observable<ResponseBody> getUnitMembers(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("unitId") String unitId,
            @Field("page") int page);

    /**
     * Sends a passport field where most calls send uuid.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserCenter.lm")
    Observable<ResponseBody> getUserCenter(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("passport") String passport);

    /**
     * Same fields as getPersonalInformation but on its own path.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserInfoByUserId.lm")
    Observable<ResponseBody> getUserInfoByUserId(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId);

    /** Users whose phone number matches; the older search-friend screen. */
    @FormUrlEncoded
    @POST("mobile/v1/searchFriendByPhone.lm")
    Observable<ResponseBody> searchFriendByPhone(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("phone") String phone);

    /**
     * The long askTime is always sent, for example 0 as "0", together with the pageNo and pageSize
     * ints.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserQAByUserId.lm")
    Observable<ResponseBody> getUserQAByUserId(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("askTime") long askTime);

    /**
     * The int count is always present in the form.
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertAnswerClick.lm")
    Observable<ResponseBody> insertAnswerClick(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("answerId") String answerId,
            @Field("count") int count);

    /**
     * Adds a comment to an answer, identified by answerId.
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertQAComment.lm")
    Observable<ResponseBody> insertQAComment(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("answerId") String answerId,
            @Field("content") String content);

    /**
     * The boolean collect is written as "true" or "false", so one endpoint serves both directions.
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertQuestionCollection.lm")
    Observable<ResponseBody> insertQuestionCollection(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId,
            @Field("questionId") String questionId,
            @Field("collect") boolean collect);

    /**
     * The boolean support is written as "true" or "false", in the same way as collect.
     */
    @FormUrlEncoded
    @POST("mobile/v1/supportAnswer.lm")
    Observable<ResponseBody> supportAnswer(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("answerId") String answerId,
            @Field("userId") String userId,
            @Field("support") boolean support);

    /**
     * Sends only unitId besides the identifying fields.
     */
    @FormUrlEncoded
    @POST("mobile/v1/judgeUpAndDownUnit.lm")
    Observable<ResponseBody> judgeUpAndDownUnit(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("unitId") String unitId);

    /**
     * A null unitId is omitted, but the int type is always sent.
     */
    @FormUrlEncoded
    @POST("mobile/v1/listColumn.lm")
    Observable<ResponseBody> listColumn(
            @Field("unitId") String unitId,
            @Field("type") int type);

    /**
     * Passes permissionId instead of a unit or user id.
     */
    @FormUrlEncoded
    @POST("mobile/v1/unitMemberCountInfo.lm")
    Observable<ResponseBody> unitMemberCountInfo(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("permissionId") String permissionId);

    /**
     * Looks up one member's details by userId.
     */
    @FormUrlEncoded
    @POST("mobile/v1/unitMemberInfoDetail.lm")
    Observable<ResponseBody> unitMemberInfoDetail(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("userId") String userId);

    /**
     * A null searchKey is dropped from the form, while offset, pageSize and type are always sent.
     */
    @FormUrlEncoded
    @POST("mobile/v1/unitMemberInfoList.lm")
    Observable<ResponseBody> unitMemberInfoList(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid,
            @Field("offset") int offset,
            @Field("pageSize") int pageSize,
            @Field("type") int type,
            @Field("unitId") String unitId,
            @Field("searchKey") String searchKey);

    /**
     * Sends only the two identifying fields.
     */
    @FormUrlEncoded
    @POST("mobile/v1/userUnits.lm")
    Observable<ResponseBody> userUnits(
            @Field("userPhonenumber") String userPhonenumber,
            @Field("uuid") String uuid);
}
