/*
 * Declares the app's REST calls as a Retrofit service. Each abstract method names one relative
 * endpoint, binds its arguments into path segments, query strings, form fields or a request body,
 * and returns an rx.Observable of the raw ResponseBody, so callers parse the payload themselves.
 * The calls cover membership applications and unit lookups, organization-life meetings and their
 * records, leadership transition steps, task and to-do lists, village suggestion boxes and public
 * matters, duty reports, and warnings. Paths that begin with "/" resolve against the host root;
 * the others resolve against the base URL's path. Most methods take a ready-made RequestBody. The
 * two that take DelayedApplyParams need a converter on the Retrofit instance to serialize that
 * object.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.http;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.DelayedApplyParams;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PartyInterface {
    /***查询可用url***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/permission/menus/urlAccessible")
    Observable<ResponseBody> urlAccessible(@Body RequestBody body);

    /***查询受理单位和入党积极分子所在党组织***/
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("saas/uc/api/unit/uc-unit-party/findAllUnitsSortList")
    Observable<ResponseBody> findUnitByNameAndType(@Query("searchName") String searchName,
                                                                         @Query("unitType") String unitType,
                                                                         @Query("isTradeUnion") boolean isTradeUnion);

    /***根据单位id，查询签到配置***/
    @GET("/saas/uc/api/unitcfg/findUnitConfigTimeByUnitId")
    Observable<ResponseBody> findUnitConfigTimeByUnitId(@Query("unitId") String unitId);

    /***入党申请***/
    @FormUrlEncoded
    @POST("saas/uc/api/user/ucApplyUnit/apply")
    Observable<ResponseBody> organizationJoin(@FieldMap Map<String, String> Field);

    /**
     * Posts a JSON comment. The leading "/" means any path segment in the base URL is dropped.
     * Unlike getComments and getCommentImage, which put the business id in the URL, this call
     * binds nothing into the URL, so the JSON body alone identifies what is commented on.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/saas/uc/api/common/comment/new")
    Observable<ResponseBody> AddActivityComment(@Body RequestBody body);

    /***获取业务id***/
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    @GET("saas/uc/api/sys/id/get")
    Observable<ResponseBody> getBusinessId();

    /***查询当前签到按钮***/
    @GET("saas/uc/api/unitcfg/value")
    Observable<ResponseBody> getWorkType(
            @Query("unitId") String unitId,
            @Query("type") int type,
            @Query("key") String key
    );

    /***查询动态组织生活类型***/
    @GET("/saas/uc/api/unitcfg/get/unit/activity/type/code/result/group/{unitId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getActivityGroup(
            @Path("unitId") String unitId
    );

    /***记录查询***/
    @POST("saas/app/api/unitUser/{unitId}")
    Observable<ResponseBody> getUnitUsers(@Path("unitId") String unitId);


    /***查询动态组织生活随机数***/
    @GET("/saas/uc/api/unitcfg/get/{unitId}/type/{type}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getType(@Path("unitId") String unitId, @Path("type") int type);

    /***根据通用编码查询***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/unitcfg/get/unit/activity/type/code/info")
    Observable<ResponseBody> getGroupCodeByTypeCode(@Body RequestBody body);

    /***查询受理单位***/
    @GET("saas/uc/api/unit/findUnitByName")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ResponseBody> findUnitByName(
            @Query("name") String name,
            @Query("unitid") String unitId
    );

    /***查询用户***/
    @GET("saas/uc/api/uc-tree/findUnitUserByName")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ResponseBody> findUnitUserByName(
            @Query("unitid") String unitId,
            @Query("name") String name
        );

    /***查询意见征集列表***/
    @POST("saas/ua/api/unitactivity/uameetingopinioncollect/page?page=1&pageSize=1000")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getOpinionList(@Body RequestBody body);
    /**
     * This Content-Type annotation belongs to getMeetingList below, not to getOpinionList above.
     * Java attaches annotations to the next declaration, and the blank line and comment in between
     * do not change that. Moving or deleting it changes getMeetingList's media type. Note also
     * that getOpinionList fixes page=1 and pageSize=1000 inside its path string, while
     * getMeetingList takes page and pageSize as query arguments.
     */
    @Headers({"Content-Type: application/json"})

    /***筛选活动列表***/
    @POST("saas/ua/api/unitactivity/meeting/page")
    Observable<ResponseBody> getMeetingList(@Query("page") int page, @Query("pageSize") int pageSize,@Body RequestBody body);

    /***按单位筛选活动列表***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/page/forunit")
    Observable<ResponseBody> getMeetingListForUnit(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody body);

    /***查询组织生活记录列表***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/page/myself")
    Observable<ResponseBody> getUserActivityInfo(@Query("page") int page, @Query("pageSize") int pageSize,@Body RequestBody body);

    /***查询用户参与的活动列表***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/app/getUserActivityForApp")
    Observable<ResponseBody> getUserMeetingList(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody body);

    /***查询主题和随机数***/
    @FormUrlEncoded
    @POST("saas/ua/api/unitactivity/meeting/get")
    Observable<ResponseBody> getEventMeeting(@Field("meetingId") String meetingId);

    /***查询主题关联学习内容***/
    @GET("saas/ua/api/unitactivity/meeting/{meetingId}/{type}/learn/list/page")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getEventMeetingAssociatedInfo(@Path("meetingId") String meetingId,
                                                                                 @Path("type") int type,
                                                                                 @Query("page") int page,
                                                                                 @Query("pageSize") int pageSize);

    /***主题记录***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/page/new/web")
    Observable<ResponseBody> getActivitySelf(@Query("page") int page,
                                                               @Query("pageSize") int pageSize,
                                                               @Body RequestBody body);

    /***主题记录(app)***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/page/new/app")
    Observable<ResponseBody> getActivityApp(@Query("page") int page,
                                            @Query("pageSize") int pageSize,
                                            @Body RequestBody body);

    /***组织生活统计***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getAcTotalV3Count")
    Observable<ResponseBody> getActivityCount(@Body RequestBody body);

    /***组织生活统计 统计和列表 ***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getAcTotalV3")
    Observable<ResponseBody> getActivityTotal(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Body RequestBody body);

    /***单位组织生活及人数统计***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/getAcTotalAndPeople")
    Observable<ResponseBody> getUnitActivityCount(@Body RequestBody body);

    /***组织生活(刚到任)***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/page/new/others")
    Observable<ResponseBody> getActivityOthers(@Query("page") int page,
                                                                 @Query("pageSize") int pageSize,
                                                                 @Body RequestBody bodyParams);

    /***查询组织生活类型***/
    @GET("saas/ua/api/unitactivity/meeting/get/activityType")
    Observable<ResponseBody> getActivityType();

    @POST("saas/lt/api/lstrans/lt-leadership-transition/transition/completeProcess/{businessId}")
    Observable<ResponseBody> completeProcess(@Path("businessId") String businessId);

    /***查询换届列表***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/lt/api/lstrans/lt-leadership-transition/detail")
    Observable<ResponseBody> getTransitionInfo(@Body RequestBody body);

    /***查询当届情况***/
    @GET("saas/lt/api/lstrans/lt-leadership-transition/transition/statistics/{unitId}")
    Observable<ResponseBody> getTransitionStatistics(@Path("unitId") String unitId);

    /***查询换届详情***/
    @GET("saas/lt/api/lstrans/lt-leadership-transition/transitionList/{transId}")
    Observable<ResponseBody> getTransitionList(@Path("transId") String transId);

    // 换届情况
    @Headers({"Content-Type: application/json"})
    @POST("saas/st/api/statistics/trans/unitTree/transState")
    Observable<ResponseBody> getTransitionState(@Body RequestBody body);

    // 每个单位换届统计
    @GET("saas/st/api/statistics/trans/unitCount/{id}")
    Observable<ResponseBody> unitCount(@Path("id") String id);

    /***查询党组织详情***/
    @GET("saas/uc/api/unit/uc-unit-party/findUnitPartyById/{id}")
    Observable<ResponseBody> findUnitPartyById(@Path("id") String id);

    /***查询主题详情***/
    @GET("saas/ua/api/unitactivity/meeting/get/{meetingId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getEventMeetingInfo(@Path("meetingId") long meetingId);

    /***查询主题参与人员***/
    @GET("saas/ua/api/unitactivity/uaUser/get/{meetingId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getEventMeetingParticipants(@Path("meetingId") long meetingId);

    /***保存主题记录***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/saveDraft")
    Observable<ResponseBody> saveOrganizeLifeData(@Body RequestBody body);

    /***保存汇总意见***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/update/saveIdea")
    Observable<ResponseBody> expressComprehensiveOpinion(@Body RequestBody body);

    /***保存履职情况***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/update/saveDuty")
    Observable<ResponseBody> saveDuty(@Body RequestBody body);
    /***修改主题记录***/
    @Headers({"Content-Type: application/json"})
    @POST("/saas/ua/api/unitactivity/meeting/app/update")
    Observable<ResponseBody> updateOrganizeLife(@Body RequestBody body);

    /***请假***/
    @GET("saas/ua/api/unitactivity/uaUser/getActivityLeaveDetais")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getActivityLeaveDetais(@Query("id") String id);
    /***请假用户列表***/
    @GET("saas/ua/api/unitactivity/uaUser/getActivityLeaveUser")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getActivityLeaveUser(@Query("page") int page,
                                                                    @Query("pageSize") int pageSize,
                                                                    @Query("meetingId") String meetingId);

    /***创建组织生活***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/meeting/app/new")
    Observable<ResponseBody> createOrganizeLife(@Body RequestBody body);

    //驳回 修改作废意见
    @Headers({"Content-Type: application/json"})
    @POST("saas/lt/api/lstrans/lt-transition-approval/insert")
    Observable<ResponseBody> insertLtApproval(@Body RequestBody body);

    /***请假***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/uaUser/submitActivityLeave")
    Observable<ResponseBody> submitActivityLeave(@Body RequestBody body);

    /***删除组织生活列表***/
    @Headers({"Content-Type: application/json"})
    @POST("/saas/ua/api/unitactivity/meeting/deleteBatch/{modifyBy}")
    Observable<ResponseBody> deleteMeetingList(@Path("modifyBy") String modifyBy, @Body RequestBody body);

    // 创建议题模型
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/topicModel/new")
    Observable<ResponseBody> createIssueModel(@Body RequestBody body);

    // 查询议题模型请求
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/unitactivity/topicModel/page")
    Observable<ResponseBody> queryIssueModelList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Body RequestBody body);

    /***查询所有待办列表***/
    @Headers({"Content-Type: application/json"})
    @GET("saas/msg/api/systask/system-task-user/list/app/task")
    Observable<ResponseBody> getAllTodoList(
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /***查询任务代办列表***/
    @Headers({"Content-Type: application/json"})
    @GET("saas/co/api/getPerTaskList")
    Observable<ResponseBody> getPerTaskList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("state") int state                                         // 默认 1 //1：查询未完成任务；2：查询已完成任务
    );

    /**
     * Overload of the getPerTaskList above; it hits the same URL and adds year and month. Java
     * picks the overload by argument count, and Retrofit treats each method separately. All query
     * arguments are primitive ints, so every call sends all five parameters, with year and month
     * included even when zero. To send a request without them, call the three-argument form.
     */
    @Headers({"Content-Type: application/json"})
    @GET("saas/co/api/getPerTaskList")
    Observable<ResponseBody> getPerTaskList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("state") int state,                                         // 默认 1 //1：查询未完成任务；2：查询已完成任务
            @Query("year") int year,
            @Query("month") int month
    );

    /***查询单位相关任务列表***/
    @Headers({"Content-Type: application/json"})
    @GET("saas/co/api/getRelatedWorkTaskList")
    Observable<ResponseBody> getWorkTaskList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("unitId") String unitId,
            @Query("year") int year,
            @Query("month") int month
    );
        /***查询与组织生活相关任务列表***/
    @Headers({"Content-Type: application/json"})
    @GET("saas/co/api/getRelatedWorkTaskFinishedList")
    Observable<ResponseBody> getRelatedWorkTaskFinishedList(
            @Query("page") int page,                                             // 默认 1
            @Query("pageSize") int pageSize,                                     // 默认 10
            @Query("activityId") String activityId,
            @Query("unitId") String unitId
    );

    /***查询所有待办列表***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/todo")
    Observable<ResponseBody> todoList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Body RequestBody body
    );

    /***查询所有待办个数***/
    @GET("saas/wf/api/sys/task/month-view")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getTodoMonth(
            @Query("year") int year,
            @Query("month") int month,
            @Query("userId") String userId,
            @Query("unitId") String unitId
    );

    /***查询所有待办列表***/
    @Headers({"Content-Type: application/json"})
    @GET("saas/msg/api/systask/system-task-user/list/app/monthly/task")
    Observable<ResponseBody> getMonthTodoList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("year") String year,
            @Query("month") String month
    );

    /***查询filter_已办-->所有状态是已完成的待办***/
    @Headers({"Content-Type: application/json"})
    @POST("saas/wf/api/wftask/todo")
    Observable<ResponseBody> doneList(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Body RequestBody body
    );

    // 服务源
    @Headers({"Content-Type: application/json"})
    @POST("/saas/lt/api/reservecadre/reserve-cadre/{areaCode}/statistic/source")
    Observable<ResponseBody> getReserveCadre(@Path("areaCode") String areaCode);

    // 检验流程是否可以使用
    @Headers({"Content-Type: application/json"})
    @POST("saas/lt/api/lstrans/lt-leadership-transition/draftInfo/{businessId}")
    Observable<ResponseBody> modifyDraftInfo(@Path("businessId") String businessId);

    /**
     * Retrofit binds path values by annotation name, not by position. businessId comes first in
     * the parameter list but fills the second placeholder, so the URL reads
     * operation/{userId}/history/{businessId}. Both ids are Strings, so swapping the arguments at
     * a call site compiles but puts each id in the wrong segment.
     */
    @GET("saas/uc/api/common/operation/{userId}/history/{businessId}")
    Observable<ResponseBody> getCollectedAndLiked(@Path("businessId") String businessId,@Path("userId") String userId);

    /**
     * Pages the comments of one business id. page and pageSize are required ints, so both always
     * appear in the query string. The id is URL-encoded into the path and must not be null.
     */
    @GET("saas/uc/api/common/comment/page/{businessId}")
    Observable<ResponseBody> getComments(@Path("businessId") String businessId, @Query("page") int page,@Query("pageSize") int pageSize);

    /**
     * Same paging scheme as getComments, with an extra images segment. They are separate
     * endpoints, so their page counters must be kept apart by the caller.
     */
    @GET("saas/uc/api/common/comment/page/{businessId}/images")
    Observable<ResponseBody> getCommentImage(@Path("businessId") String businessId, @Query("page") int page,@Query("pageSize") int pageSize);


    // 确认日志
    @GET("saas/uc/api/sys/sys-notes/list/notes")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getNotes(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("year") int year,
            @Query("month") int month,
            @Query("userId") String userId
    );

    // 日志状态
    @GET("saas/uc/api/sys/sys-notes/list/notes")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getNotes(
            @Query("page") int page,
            @Query("pageSize") int pageSize,
            @Query("userId") String userId
    );

    // 个人经费选择科目
    @Headers({"Content-Type: application/json"})
    @POST("saas/nc/api/ncsasac/nc-two-report/selectTwoReport")
    Observable<ResponseBody> getReportCommitList(
            @Body RequestBody body,
            @Query("page") int page,
            @Query("pageSize") int pageSize
    );

    /**
     * Posts JSON to the nc-two-report edit endpoint, not to a delete path. No id or flag appears
     * in the URL, so whatever the server should change or remove must be expressed in the body.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/nc/api/ncsasac/nc-two-report/edit")
    Observable<ResponseBody> delReportCommit(@Body RequestBody body);

    /***党员考核列表***/
    @GET("/saas/uc/api/post/getPartyGroup")
    Observable<ResponseBody> getPartyGroup(@Query("unitId") String unitId, //组织id
                                 @Query("page") int page, //页码
                                 @Query("pageSize") int pageSize //页的大小
    );

    /***党员考核详情***/
    @GET("/saas/uc/api/post/getPartyGroupDetail")
    Observable<ResponseBody> getPartyGroupDetail(@Query("id") String id
    );

    /**
     * Creates a work-task activity from a JSON body. Like deleteWorkTaskActivity below, it puts no
     * ids in the URL, so the JSON is the only place that identifies the task and activity.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/co/api/workTaskActivity/new")
    Observable<ResponseBody> addWorkTaskActivity(@Body RequestBody body);
    /**
     * Removes through POST rather than DELETE. The request is identified only by its JSON body,
     * whose media type the header annotation forces to application/json.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/co/api/workTaskActivity/delete")
    Observable<ResponseBody> deleteWorkTaskActivity(@Body RequestBody body);

    /***导出会议记录***/
    @GET("/saas/ua/api/unitactivity/ua-meeting-type-record/{type}/meeting-minutes/export")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> downloadMeetingRecord(
            @Path("type") int type,
            @Query("meetingIds") String[] meetingIds
    );

    /***记录文件列表***/
    @POST("saas/uc/api/sys/file/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getFileList(@Body RequestBody file);

    @POST("saas/app/api/sys/business/relation/remove/down-stream-batch")
    @Headers({"Content-Type:application/x-www-form-urlencoded"})
    Observable<ResponseBody> removeDownStreamBatch(@Query("upStreamId") String upStreamId,
                                                                         @Query("downStreamIds") List<String> downStreamIds);

    /**
     * Creates a related-meeting link under the lstrans service from a JSON body.
     * relatedMeetingRemove removes such links, and relatedMeetingList reads them back by business
     * id.
     */
    @POST("saas/lt/api/lstrans/lt-related-meeting/new")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> relatedMeetingNew(@Body RequestBody typeIdParam);


    /**
     * Removal posts a JSON body rather than putting an id in the path, so the link to drop is
     * identified entirely by that body. The related-meeting calls around it (new, list,
     * changeRelatedMeeting, updateAdditional) share the lt-related-meeting prefix.
     */
    @POST("saas/lt/api/lstrans/lt-related-meeting/remove")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> relatedMeetingRemove(@Body RequestBody body);

    //关联会议
    @GET("saas/lt/api/lstrans/lt-related-meeting/{businessId}/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> relatedMeetingList(@Path("businessId") String id);

    // 增加工作底稿
    @POST("saas/lt/api/lstrans/lt-work-report/save")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertWorkReport(@Body RequestBody typeIdParam);

    //  意见汇总确认接口
    @POST("saas/lt/api/lstrans/lt-work-report/finish/opinion")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> finishOpinion(@Body RequestBody typeIdParam);

    //          更换会议信息
    @POST("saas/lt/api/lstrans/lt-related-meeting/changeRelatedMeeting")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> relatedMeetingChangeRelatedMeeting(@Body RequestBody typeIdParam);


    //          更新会议附加信息
    @POST("saas/lt/api/lstrans/lt-related-meeting/updateAdditional")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> relatedMeetingUpdateAdditional(@Body RequestBody typeIdParam);

    /**
     * Fetches one suggestion by id. The path is sent exactly as written, with only {id} replaced.
     * The id is URL-encoded and must not be null, and the leading "/" makes the path resolve from
     * the host root.
     */
    @GET("/saas/va/api/villageaffairs/va-advice//detail/{id}")
    Observable<ResponseBody> getSuggestionBoxDetail(@Path("id") String id);

    /**
     * The body comes first in the signature, but Retrofit places values by annotation, so page and
     * pageSize still go into the query string and the body carries everything else.
     * getReportCommitList and getDutyReportList use the same body-then-paging order.
     */
    @POST("/saas/va/api/villageaffairs/va-advice/getAdvicePage")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getSuggestionBoxList(@Body RequestBody body,
                                                                    @Query("page") int page,
                                                                    @Query("pageSize") int pageSize);

    /**
     * Returns suggestion-box status counts selected by the JSON body, unparsed. The body
     * parameter's Java name has no effect on the request, since Retrofit ignores parameter names.
     */
    @POST("/saas/va/api/villageaffairs/va-advice/countStatus")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getSuggestionBoxStatistics(@Body RequestBody typeIdParam);

    /**
     * Companion to the status count above; it posts to villageCountSon with a JSON body and, like
     * the count call, resolves from the host root because of the leading "/".
     */
    @POST("/saas/va/api/villageaffairs/va-advice/villageCountSon")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getSuggestionBoxStatisticsList(@Body RequestBody typeIdParam);

    /***新增三务公开***/
    @POST("/saas/va/api/villageaffairs/va-public-matter/add")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> threePublicAdd(@Body RequestBody body);

    /***查询单个三务公开详情***/
    @POST("/saas/va/api/villageaffairs/va-public-matter/getInfoById")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> requestDetail(@Body RequestBody body);

    /***点击量***/
    @POST("/saas/va/api/villageaffairs/va-public-matter/plusBrowseCount")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> plusBrowseCount(@Body RequestBody body);

    /***点赞***/
    @POST("/saas/va/api/villageaffairs/va-public-matter-good/add")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addLike(@Body RequestBody body);

    /***取消点赞***/
    @POST("/saas/va/api/villageaffairs/va-public-matter-good/delete")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteLike(@Body RequestBody body);

    /***列表***/
    @POST("/saas/va/api/villageaffairs/va-public-matter/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> requestThreePublicList(@Query("page") int page,
                                         @Query("pageSize") int pageSize,
                                         @Body RequestBody body);

    /***删除***/
    @POST("/saas/va/api/villageaffairs/va-public-matter/delete/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> threePublicDelete(@Path("id") String id);

    /***回复***/
    @POST("/saas/va/api/villageaffairs/va-advice-reply/addReply")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addSuggestionBoxReply(@Body RequestBody body);



    /***修改回复***/
    @POST("/saas/va/api/villageaffairs/va-advice-reply/updateAdviceReply")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updatateSuggestionBoxReply(@Body RequestBody body);

    /***删除回复***/
    @GET("/saas/va/api/villageaffairs/va-advice-reply/deleteReply/{id}")
    Observable<ResponseBody> deleteSuggestionBoxReply(@Path("id") String id);

    /**
     * GET with meetingId as a query parameter. A null meetingId is dropped from the URL rather
     * than sent empty, so the server then receives no meetingId at all.
     */
    @GET("saas/ua/api/meeting/ua-meeting-speak-material/getMeetingApplyInfor")
    Observable<ResponseBody> getMeetingApplyInfo(@Query("meetingId") String meetingId);

    @GET("saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/relation/hearttalk/{meetingId}")
    Observable<ResponseBody> getHeartTalkMeetingRecord(@Path("meetingId") String meetingId);

    /***获取上传意见类表***/
    @POST("saas/ua/api/unitactivity/uameetingopinioncollect/addList/{meetingId}/{unitId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addOpinionPersonList(@Path("meetingId") String meetingId,@Path("unitId") String unitId,@Body RequestBody body);

    /***添加值班报备***/
    @POST("/saas/co/api/reportonduty/report-on-duty/add")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addDutyReport(@Body RequestBody body);

    /**
     * Pages duty reports, with page and pageSize in the query string and the JSON body selecting
     * the reports. It sits with add, getById, update and delete, which all post JSON under the
     * same report-on-duty prefix from the host root.
     */
    @POST("/saas/co/api/reportonduty/report-on-duty/page")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getDutyReportList(@Body RequestBody body,
                                     @Query("page") int page,
                                     @Query("pageSize") int pageSize
    );

    /**
     * Reads one duty report with a POST. The id travels in the JSON body, not the URL.
     */
    @POST("/saas/co/api/reportonduty/report-on-duty/getById")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getDutyReportDetail(@Body RequestBody body);

    /**
     * Updates a duty report. The URL has no id, so the body must both identify the report and
     * carry the changed fields.
     */
    @POST("/saas/co/api/reportonduty/report-on-duty/update")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateDutyReport(@Body RequestBody body);

    /**
     * Deletion is likewise a JSON POST with no id in the path. The header forces application/json
     * as the body's media type.
     */
    @POST("/saas/co/api/reportonduty/report-on-duty/delete")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteDutyReport(@Body RequestBody body);

    /*** 换届变动操作代码 ***/
    // 确定
    @POST("saas/lt/api/lstrans/lt-transition-leader-info/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertTransitionLeader(@Body RequestBody body);

    // 法定调整
    @POST("saas/lt/api/lstrans/lt-transition-leader-info/leader/flow/new")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertFlowTransitionLeader(@Body RequestBody body);

    // 修改
    @POST("saas/lt/api/lstrans/lt-transition-leader-info/update/{leaderId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateTransitionLeader(@Path("leaderId") String leaderId, @Body RequestBody body);

    // 删除
    @POST("saas/lt/api/lstrans/lt-transition-leader-info/delete/{leaderId}")
    Observable<ResponseBody> deleteTransitionLeader(@Path("leaderId") String leaderId);

    // 详情
    @GET("saas/lt/api/lstrans/lt-transition-leader-info/detail/{leaderId}")
    Observable<ResponseBody> getTransitionLeaderDetail(@Path("leaderId") String leaderId);

    // 列表
    @GET("saas/lt/api/lstrans/lt-transition-leader-info/list/{transitionId}")
    Observable<ResponseBody> getLeaderInfoList(@Path("transitionId") String transId);

    // 新增
    @POST("/saas/lt/api/lstrans/lt-leadership-transition/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addTransition(@Body RequestBody body);

    // 修改
    @POST("saas/lt/api/lstrans/lt-leadership-transition/update/{transId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateTransition(@Path("transId") String transId, @Body RequestBody body);

    // 导出文件
    @POST("saas/lt/api/lstrans/lt-file-export/export")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getLtExportFile(@Body RequestBody body);

    // 修改
    @POST("saas/lt/api/lstrans/lt-transition-application/update/{applicationId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateTransitionApplication(@Path("applicationId") String applicationID, @Body RequestBody body);

    /**
     * Fetches the word/info resource for one transition application. The id is URL-encoded into
     * the path and must not be null. updateTransitionApplication uses the same applicationId
     * placeholder.
     */
    @GET("saas/lt/api/lstrans/lt-transition-application/application/word/info/{applicationId}")
    Observable<ResponseBody> getApplicaitonWordInfo(@Path("applicationId") String applicationId);


    // 1、新增民主选举
    @POST("saas/lt/api/lstrans/lt-transition-election-method/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertElectionMethod(@Body RequestBody body);

    // 2、修改民主选举
    @POST("saas/lt/api/lstrans/lt-transition-election-method/update/{methodId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateElectionMethod(@Path("methodId") String methodId, @Body RequestBody body);

    // 民主选举详情
    @GET("saas/lt/api/lstrans/lt-transition-election-method/detail/{methodId}")
    Observable<ResponseBody> getElectionMethodDetail(@Path("methodId") String methodId);

    // 1、新增应当票数
    @POST("saas/lt/api/lstrans/lt-transition-candidate-basis/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertCandidateBasis(@Body RequestBody body);

    // 2、修改应当票数
    @POST("saas/lt/api/lstrans/lt-transition-candidate-basis/update")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateTransitionCandidateBasis(@Body RequestBody body);

    // 应当票数详情
    @GET("saas/lt/api/lstrans/lt-transition-candidate-basis/detail/{basisId}")
    Observable<ResponseBody> getTransitionCandidateBasis(@Path("basisId") String basisId);

    // 新增提名考察人选
    @POST("saas/lt/api/lstrans/lt-transition-candidate-list/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertTransitionCandidateList(@Body RequestBody body);

    // 修改提名考察人选
    @POST("saas/lt/api/lstrans/lt-transition-candidate-list/update")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateCandidateUser(@Body RequestBody body);

    // 删除提名考察人选
    @POST("saas/lt/api/lstrans/lt-transition-candidate-list/delete/{transitionId}/{userId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteTransitionCandidate(@Path("transitionId") String transId, @Path("userId") String userId);

    // 提名考察人选列表
    @GET("saas/lt/api/lstrans/lt-transition-candidate-list/list/{transitionId}")
    Observable<ResponseBody> getTransitionCandidateList(@Path("transitionId") String transitionId);

    // 暂存
    @POST("saas/lt/api/lstrans/lt-transition-application/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertTransitionApplication(@Body RequestBody body);

    // 详情
    @GET("saas/lt/api/lstrans/lt-transition-application/detail/{businessId}")
    Observable<ResponseBody> getTransitionApplicationDetail(@Path("businessId") String businessId);

    // 新增宣传教育计划
    @POST("saas/lt/api/lstrans/lt-transition-education/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertTransitionEducation(@Body RequestBody body);

    // 保存宣传教育计划
    @POST("saas/lt/api/lstrans/lt-transition-education/update/{educationId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateElectionEducation(@Path("educationId") String educationId, @Body RequestBody body);

    // 本届政治生活贯彻落实情况
    @GET("saas/lt/api/lstrans/lt-work-report/detail/{reportId}")
    Observable<ResponseBody> getWorkReportDetail(@Path("reportId") String reportId);

    // 修改工作底稿
    @POST("/saas/lt/api/lstrans/lt-work-report/update/{reportId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateWorkReport(@Path("reportId") String reportId, @Body RequestBody body);

    // 换届
    @POST("saas/lt/api/lstrans/lt-complete-meeting/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertCompleteMeeting(@Body RequestBody body);

    // 酝酿
    @POST("saas/lt/api/lstrans/lt-transition-thought/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> insertThoughtWork(@Body RequestBody body);

    // 更新思想工作
    @POST("saas/lt/api/lstrans/lt-transition-thought/update/{thoughtId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateThought(@Path("thoughtId") String thoughtId, @Body RequestBody body);

    // 延期申请新增
    @POST("saas/lt/api/lstrans/lt-postpone-application/insert")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> electionDelayedApply(@Body DelayedApplyParams delayedApplyParams);

    // 延期详情
    @GET("saas/lt/api/lstrans/lt-postpone-application/detail/{unitId}/{transId}")
    Observable<ResponseBody> getPostponeDetails(@Path("unitId") String unitId, @Path("transId") String transId);

    /**
     * Looks up a postpone application by its own id. By contrast, getPostponeDetails and
     * electionDelayedDetail use the detail path keyed by unit id and transition id. Those two
     * share one URL and differ only in that electionDelayedDetail adds a JSON Content-Type, which
     * on a GET with no body is sent as a plain header.
     */
    @GET("saas/lt/api/lstrans/lt-postpone-application/getDetailById/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> electionDelayedDetailById(@Path("id") String id);

    // 延期详情
    @GET("saas/lt/api/lstrans/lt-postpone-application/detail/{unitId}/{transId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> electionDelayedDetail(@Path("unitId") String unitId, @Path("transId") String transId);

    // 延期更新
    @POST("saas/lt/api/lstrans/lt-postpone-application/update/{id}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> electionDelayedApplyUpdate(@Path("id") String id, @Body DelayedApplyParams delayedApplyParams);

    /**
     * Reads leadership application data for a business id from the transition-leader-info service.
     * The id is path-encoded and must not be null.
     */
    @GET("saas/lt/api/lstrans/lt-transition-leader-info/getLeadershipApplication/{businessId}")
    Observable<ResponseBody> getLeadershipApplication(@Path("businessId") String businessId);

    /**
     * Fetches approval details. businessType is a primitive int, so it is always sent; a value of
     * 0 still appears as businessType=0. A null businessId is left out of the query.
     */
    @GET("saas/lt/api/lstrans/lt-transition-approval/detail")
    Observable<ResponseBody> getLtApprovalDetail(@Query("businessId") String businessId,
                                                                                     @Query("businessType") int businessType);

    /**
     * Like getLtApprovalDetail, but on the modelDetail path with an extra unitId. The query values
     * are appended in parameter order: businessId, unitId, businessType.
     */
    @GET("saas/lt/api/lstrans/lt-transition-approval/modelDetail")
    Observable<ResponseBody> getLtApprovalModelDetail(@Query("businessId") String businessId,
                                                                           @Query("unitId") String unitId,
                                                                           @Query("businessType") int businessType);

    /**
     * Lists transition leaders for a unit. Where getLeaderInfoList keys the list by transition id,
     * this one keys it by unit id in the path.
     */
    @GET("saas/lt/api/lstrans/lt-transition-leader-info/listLeaderByUnitId/{unitId}")
    Observable<ResponseBody> listLeaderByUnitId(@Path("unitId") String unitId);

    /**
     * Reads the topic speech record for one meeting and user, both passed as query values. Its
     * write counterpart, updateMeetingRecordTopicSpeak, posts JSON instead.
     */
    @GET("saas/ua/api/unitactivity/getMeetingRecordTopicSpeak")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getMeetingRecordTopicSpeak(@Query("meetingId") String meetingId,@Query("userId") String userId);

    /**
     * Pages speaking materials for a meeting. page and pageSize are always sent; meetingId is
     * dropped if null. Updates go through updateMySpeakMaterial below.
     */
    @GET("saas/ua/api/meeting/ua-meeting-speak-material/getSpeakMaterialPage")
    Observable<ResponseBody> getSpeakMaterialList(@Query("page") int page,
                                        @Query("pageSize") int pageSize,
                                        @Query("meetingId") String meetingId);

    /**
     * Posts the caller's own speaking material as JSON. No meeting or user id appears in the URL,
     * unlike the paged read above.
     */
    @POST("saas/ua/api/meeting/ua-meeting-speak-material/updateMySpeakMaterial")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateMySpeakMaterial(@Body RequestBody body);

    /**
     * Writes the topic speech record that getMeetingRecordTopicSpeak reads. The meeting and user
     * ids that call passes as query values are not in this URL, so the JSON body is the only
     * input.
     */
    @POST("saas/ua/api/unitactivity/updateMeetingRecordTopicSpeak")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateMeetingRecordTopicSpeak(@Body RequestBody body);

    /**
     * Updates a meeting type record from a JSON body. getMeetingRecord below reads one meeting's
     * record under the same ua-meeting-type-record prefix.
     */
    @POST("saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/update")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateActivityRecord(@Body RequestBody body);

    /**
     * Reads a meeting record by meeting id in the path. A null id fails when the request is built,
     * and the id is URL-encoded.
     */
    @GET("saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/activity/{meetingId}")
    Observable<ResponseBody> getMeetingRecord(@Path("meetingId") String meetingId);
    /**
     * Posts the caller's own opinion as JSON to uameetingopinioncollect. getOpinionList and
     * addOpinionPersonList share that prefix; they list opinions and add them for a meeting and
     * unit.
     */
    @POST("saas/ua/api/unitactivity/uameetingopinioncollect/updateMyOpinion")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateOpinion(@Body RequestBody body);

    /***村干部基本统计***/
    @GET("/saas/st/api/aggregation/submodule/user/stat-village-cadre/query/all/{id}")
    Observable<ResponseBody> getVillageBaseStatistics(@Path("id") String id);

    /***村干部年度统计***/
    @GET("/saas/st/api/aggregation/submodule/user/stat-village-cadre/query/Annual/{id}")
    Observable<ResponseBody> getVillageYearStatistics(@Path("id") String id);

    /***投票详情***/
    @GET("/saas/ua/api/vote/detail/list/batch")
    Observable<ResponseBody> getVoteDetail(@Query("businessId") List<String> businessIds);

    /***用户投票状态***/
    @GET("/saas/ua/api/vote/user/query/voted/status")
    Observable<ResponseBody> getVotedStatus(@Query("topicIds") List<String> topicIds,
                                            @Query("activityId") String activityId,
                                            @Query("userId") String userId,
                                            @Query("unitId") String unitId);

    /***预警列表***/
    @GET("/saas/st/api/data/warning/list/warning/{typeCode}")
    Observable<ResponseBody> getWarningList(@Path("typeCode") int typeCode,
                                            @Query("page") int page,
                                            @Query("pageSize") int pageSize);

    /***预警分类***/
    @GET("/saas/st/api/data/warning/getWarningSheets")
    Observable<ResponseBody> getWarningTabs();

    /***忽略预警***/
    @Headers({"Content-Type: application/json"})
    @POST("/saas/st/api/data/warning/ignore/warning")
    Observable<ResponseBody> ignoreWarning(@Query("typeCode") int typeCode,
                                           @Query("unitId") String unitId,
                                           @Query("userId") String userId);

    /***全部提醒***/
    @Headers({"Content-Type: application/json"})
    @POST("/saas/st/api/data/warning/notify/all/{typeCode}")
    Observable<ResponseBody> remindAllWarning(@Path("typeCode") int typeCode);

    /***单个提醒***/
    @Headers({"Content-Type: application/json"})
    @POST("/saas/st/api/data/warning/notify/warning")
    Observable<ResponseBody> remindWarning(@Query("typeCode") int typeCode,
                                           @Query("unitId") String unitId,
                                           @Query("content") String content);
}
