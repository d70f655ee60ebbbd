/*
 * Declares Retrofit endpoints for community content, organisations, menus, messages, study
 * columns, birthdays and replacement records, each returning an RxJava Observable of the raw
 * ResponseBody, so each caller parses the payload itself. Two request styles sit side by side. The
 * first is form-encoded POSTs to paths ending in .lm or .qa, which mostly carry userPhonenumber
 * and uuid fields. The second is saas paths that take path variables, query parameters or a JSON
 * RequestBody. Some of the legacy calls add an ApiVersion header. No request is sent until the
 * returned Observable is subscribed, and each new subscription sends the request again.
 */
package com.app.jianguyu.jiangxidangjian.http;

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

public interface CommunityInterface {

    @FormUrlEncoded
    @POST("limin/checkH5VersionNumber.qa")
    Observable<ResponseBody> checkH5VersionNumber(@Field("userPhonenumber") String userPhonenumber, @Field("uuid") String uuid);


    /**
     * 检查机器人会话是否开启
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v1/robotbeeper/checkopen.lm")
    Observable<ResponseBody> checkopen(@Field("receiverId") String liminId);

    /**
     * 发送机器人会话内容
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v1/robotbeeper/sendContent.lm")
    Observable<ResponseBody> sendContent(@Field("receiverId") String liminId, @Field("content") String content);


    /**
     * 查询用户操作记录汇总
     */
    @GET("saas/uc/api/common/record/operations/user/{userId}/aggregation")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> aggregation(@Path("userId") String userId,@Query("types") List<Integer> types);

    /**
     * 根据关键字查询机构
     */
    @GET("saas/uc/api/unit/findUnitByName")
    Observable<ResponseBody> findUnitByName(@Query("unitid") String unitId, @Query("name") String name);

    /**
     * 切换组织
     */
    @POST("saas/uc/api/user/clientUnit/update")
    Observable<ResponseBody> switchUnit(@Query("unitId") String unitId);

    /**
     * 查询用户组织所有菜单（树结构）
     */
    @GET("saas/uc/api/permission/menus/unit/{unitId}/user/{userId}/tree")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUserMenuTree(@Path("unitId") String unitId, @Path("userId") String userId,@Query("codePattern") String codePattern);
    /**
     * 查询用户组织所有菜单（无结构）
     */
    @GET("saas/uc/api/permission/menus/unit/{unitId}/user/{userId}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUserMenu(@Path("unitId") String unitId, @Path("userId") String userId,@Query("codePattern") String codePattern);



    /**
     * 查询用户组织所有APP菜单
     */
    @GET("saas/uc/api/permission/menus/unit/{unitId}/user/{userId}/app")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getAppUserMenu(@Path("unitId") String unitId, @Path("userId") String userId);
    /**
     * 查询用户组织所有APP菜单
     */
    @GET("saas/uc/api/permission/menus/unit/{unitId}/user/{userId}/app")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getAppUserMenu(@Path("unitId") String unitId, @Path("userId") String userId, @Query("code") String code);

    /**
     * 消息中心查所有待办
     */
    @GET("saas/msg/api/systask/system-task-user/list/app/task")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody>  getAllTodoList(@Query("page") int page,
                                   @Query("pageSize") int pageSize
    );


    /**
     * 首页tab统计
     */
    @GET("saas/mgt/api/content/user/qaMomentsCount/{userId}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getTabDataNum(@Path("userId") String userId);


    /**
     * 发布问题
     */
    @POST("saas/mgt/api/content/question/new")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> addQuestion(@Body RequestBody body);

    /**
     * 发布回答
     */
    @POST("saas/mgt/api/content/answer/new")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> addAnswer(@Body RequestBody body);

    /**
     * 修改回答
     */
    @POST("saas/mgt/api/content/answer/update")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateAnswer(@Body RequestBody body);

    /**
     * 发布动态
     */
    @POST("saas/mgt/api/content/moments/new")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> publishCircleInfo(@Body RequestBody body);

    /**
     * 动态列表
     */
    @GET("saas/mgt/api/content/moments/list")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> circleList(@Query("circleId") String circleId, @Query("pageSize") int pageSize, @Query("userId") String userId);
    /**
     * 用户动态列表
     */
    @GET("saas/mgt/api/content/moments/listUserMoments")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> userCircleList(@Query("circleId") String circleId, @Query("pageSize") int pageSize, @Query("userId") String userId);

    /**
     * 查询用户提出和回答过的问题
     */
    @GET("saas/mgt/api/content/user/listUserQuestionAndAnswer")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUserQAByUserId(@Query("currentUserId") String currentUserId,
                                     @Query("userId") String userId,
                                     @Query("page") int page,
                                     @Query("pageSize") int pageSize,
                                     @Query("lastAskTime") long lastAskTime);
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
     * 查询用户回答总览
     */
    @GET("/saas/mgt/api/content/user/getUserAnswerSummary")
    Observable<ResponseBody> getUserAnswerSummary();

    /**
     * Searches questions and answers on the same path as searchQACommentList, but without the type
     * parameter and with searchKey placed before the two tag strings. Both methods take three
     * adjacent String arguments, so passing them in the other method's order still compiles and
     * sends the values under the wrong names. Query parameters follow parameter order: page 1,
     * pageSize 20, searchKey "abc" and null tags request ?page=1&pageSize=20&searchKey=abc with no
     * tag parameters. The int paging values are always sent, because primitives cannot be null.
     */
    @GET("saas/mgt/api/content/search/searchQuestionAndAnswer")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getQASearchList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("searchKey") String searchKey,
                                   @Query("preTags") String preTags, @Query("postTags") String postTags);

    /**
     * 动态详情
     */
    @POST("saas/mgt/api/content/moments/detail/{id}")

    @Headers("Content-Type: application/json")
    Observable<ResponseBody> circleDetail(@Path("id") String id);

    /**
     * 删除动态
     */
    @POST("saas/mgt/api/content/moments/remove/{id}")

    @Headers("Content-Type: application/json")
    Observable<ResponseBody> delCircle(@Path("id") String id);

    /**
     * 查询机构学习栏目
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/edu/api/study/column/getStudySystemColumnList")
    Observable<ResponseBody> getStudySystemColumnList(@Body RequestBody body, @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * 自定义栏目
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/edu/api/study/column/getStudyCustomColumnList")
    Observable<ResponseBody> listColumn(@Body RequestBody body, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * 地区列表查询
     */
    @Headers("Content-Type: application/json")
    @POST("saas/uc/api/area/uc-info-area/list")
    Observable<ResponseBody> getAreaList(@Body RequestBody body);

    /**
     * app配置
     */
    @GET("saas/uc/open/unitcfg/map")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getOpenConfig(@Query("keys") String keys);

    /**
     * 查询机构的生日寄语
     */
    @Headers("Content-Type: application/json")
    @POST("/saas/ua/api/unitactivity/birthdayblessing/list")
    Observable<ResponseBody> getUnitInfomation(@Body RequestBody body);

    /**
     * 寄语接口(生日祝福)
     */
    @POST("/saas/ua/api/unitactivity/birthdayblessing/getPersonalInformation/{userId}/{unitId}")
    Observable<ResponseBody> getPersonalInformation(@Path("userId") String userId, @Path("unitId") String unitId);
    /**
     * 获取问题推荐列表
     */
    @GET("saas/mgt/api/content/question/getIndexRecommend")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getIndexRecommend();

    /**
     * 查询用户的生日卡片列表
     */
    @POST("/saas/uc/api/cardbirthday/app/listUserBirthdayCard/{userId}")
    Observable<ResponseBody> listUserBirthdayCard(@Path("userId") String userId);
    /**
     * 按 id 查询生日卡片信息
     */
    @POST("/saas/uc/api/cardbirthday/app/getInfoCardBirthday/{id}")
    Observable<ResponseBody> getInfoCardBirthday(@Path("id") String userId);


    /**
     * 创建组织官方群聊天
     */
    @POST("/saas/uc/api/imtoken/uc-user-im-token/new/official/group/{unitId}")
    Observable<ResponseBody> createOfficialGroup(@Path("unitId") String unitId);

    /**
     * 查询组织官方群聊天
     */
    @GET("/saas/uc/api/imtoken/uc-user-im-token/{unitId}/official/group")
    Observable<ResponseBody> listOfficialGroupChat(@Path("unitId") String unitId);


    /**
     * 移除群聊
     */
    @POST("/saas/uc/api/imtoken/uc-user-im-token/remove/group/{groupId}")
    Observable<ResponseBody> deleteOfficialGroup(@Path("groupId") String id);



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
     * 查询组织下的子组织信息
     */
    @GET("mobile/v1/replacement/listSubUnitInfo.lm")
    Observable<ResponseBody> listSubUnitInfo(@Query("userPhonenumber") String userPhonenumber,
                                   @Query("uuid") String uuid,
                                   @Query("unitId") String unitId);
    /**
     * Posts a tip for one replacement record as four form fields. It shares the
     * mobile/v1/replacement/ prefix with the three GET queries above, but uses POST and a form
     * body instead of query parameters. Unlike listSubUnitReplacement and listUnitReplacement, it
     * sets no ApiVersion header. type is an int, so it always appears in the body, for example
     * type=1 next to replacementId. Any null String argument is dropped from the body instead.
     */
    @FormUrlEncoded
    @POST("mobile/v1/replacement/replacementTip.lm")
    Observable<ResponseBody> replacementTip(@Field("userPhonenumber") String userPhonenumber,
                                  @Field("uuid") String uuid,
                                  @Field("replacementId") String replacementId,
                                  @Field("type") int type);

    /**
     * 问题/回答搜索
     */
    @GET("saas/mgt/api/content/search/searchQuestionAndAnswer")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> searchQACommentList(@Query("page") int page, @Query("pageSize") int pageSize, @Query("preTags") String preTags, @Query("postTags") String postTags, @Query("searchKey") String searchKey, @Query("type") int type);

}
