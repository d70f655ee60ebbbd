/*
 * Declares the HTTP endpoints for village affairs records (important matters, public matters,
 * meeting discussions and their meeting links), unit, area and leader data, training and
 * assessment, venues, centralized training, accusation letters, poverty relief and pairing
 * assistance. Retrofit turns each method into a request, with path, query, form or JSON body
 * inputs. JSON bodies come either from a bean serialized by the registered converter or from a
 * RequestBody the caller builds. Every method returns Observable<ResponseBody>, so callers parse
 * the raw reply themselves, and the methods share no state.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.http;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.UcInfoAreaParams;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.MeetingDiscussBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsImportantMatterList;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.ParamsSaveImportantMatter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.fourPlusTwo.PublicMatterBean;

import java.util.HashMap;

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
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit.create builds the implementation, and the rx.Observable return type needs an RxJava 1
 * call adapter on that Retrofit instance. Each Observable is cold: nothing is sent until it is
 * subscribed, and every new subscription sends the request again.
 */
public interface VillageInterface {
    /**
     * 重要事项列表
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-important-matter/list")
    Observable<ResponseBody> getImportantMatterList(@Query("page") int page, @Query("pageSize") int pageSize, @Body ParamsImportantMatterList params);

    /**
     * 获取重要事项界面的提交和未提交的数量统计
     * @param params
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-important-matter/statsisticsByDate")
    Observable<ResponseBody> getImportantMatterStatsistics(@Body RequestBody params);

    /**
     * 保存重要事项
     * @param params 实体
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-important-matter/save")
    Observable<ResponseBody> saveImportantMatter(@Body ParamsSaveImportantMatter params);

    /**
     * 如果未添加的状态点击提交，先进行保存再提交
     * @param id 实体id
     * @param isCommit 是否提交
     */
    @FormUrlEncoded
    @POST("saas/va/api/villageaffairs/va-important-matter/commit")
    Observable<ResponseBody> commitImportantMatter(@Field("id") String id, @Field("isCommit") boolean isCommit);

    /**
     * 提交之后删除重要事项
     * @param id
     */
    @FormUrlEncoded
    @POST("saas/va/api/villageaffairs/va-important-matter/delete")
    Observable<ResponseBody> deleteImportantMatter(@Field("id") String id);
    /**
     * 新增民事代办
     * @param bean
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter/add")
    Observable<ResponseBody> addPublicMatter(@Body PublicMatterBean bean);


    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter/delete/{id}")
    Observable<ResponseBody> deletePublicMatter(@Path("id") String id);
    /**
     * 修改民事代办
     * @param bean
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter/update")
    Observable<ResponseBody> updatePublicMatter(@Body PublicMatterBean bean);

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL. Relative paths elsewhere are appended to the base URL.
     */
    @GET("/saas/ua/api/povertyrelief/ua-poverty-relief/delete/{id}")
    Observable<ResponseBody> deletePovertyRelief(@Path("id") String id);

    /**
     * Root-relative like deletePovertyRelief; the record id in the path is the only input.
     */
    @GET("/saas/ua//api/pairing/assistance/delete/{id}")
    Observable<ResponseBody> deleteTwinHelp(@Path("id") String id);

    /**
     * 议事列表
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter/listForImportantMatter")
    Observable<ResponseBody> getPublicMatterList(@Body RequestBody params);


    /**
     * The caller builds the JSON RequestBody, so nothing here shapes or checks its fields.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/unit/uc-unit-people/list")
    Observable<ResponseBody> getUnitPeople(@Body RequestBody params);

    /**
     * Root-relative, like deleteTwinHelp and getTwinHelpList.
     */
    @GET("/saas/ua/api/pairing/assistance/detail/{id}")
    Observable<ResponseBody> getTwinHelpDetail(@Path("id") String id);

    /**
     * 获取村务民事代办详情
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter/getInfoById")
    Observable<ResponseBody> getPublicMatterDetail(@Body RequestBody params);

    /**
     * 村务民事代办邀请他人列表
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter-look/list")
    Observable<ResponseBody> lookPublicMatterList(@Body RequestBody params);
    /**
     * 查看邀请他人
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-public-matter-look/add")
    Observable<ResponseBody> lookPublicMatter(@Body RequestBody params);

    /**获取事迹列表
     *
     * @param params
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/povertyrelief/ua-poverty-relief/list")
    Observable<ResponseBody> getPovertyReliefList(@Body RequestBody params, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * 获取驻场信息
     *
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/user/uc-people-train/detail")
    Observable<ResponseBody> getTrainInfo(@Body RequestBody params);

    /**
     * 获取任职历史年份列表
     */
    @GET("saas/uc/api/user/uc-people-train/list/history/year/{userId}")
    Observable<ResponseBody> getTrainHistoryYear(@Path("userId") String userId);

    /**
     * 获取人员绩效信息
     */
    @GET("saas/uc/api/punishment/uc-assessment-punishment/findAll")
    Observable<ResponseBody> getAssessmentPunishment(@Query("year") int year, @Query("userId") String userId);


    /**
     * 获取村级组织信息
     */
    @GET("saas/uc/api/area/uc-info-area-detail/list/village/info/{areaId}")
    Observable<ResponseBody> getVillageOrgs(@Path("areaId") String areaId);

    /**
     * 获取村级组织领导下面级别的组织领导人员信息
     */
    @GET("saas/lt/api/simple/simple-people-leader/list/leader/{transId}")
    Observable<ResponseBody> getVillageOrgsLeader(@Path("transId") String transId);
    /**
     * 点击单位或者个人信息的时候获取任职信息
     */
    @GET("saas/lt/api/simple/simple-people-leader/list/user/position/{unitId}/{userId}")
    Observable<ResponseBody> getUserPost(@Path("unitId") String unitId, @Path("userId") String userId);

    /**
     * 根据单位id获取单位基本信息
     */
    @GET("saas/uc/api/area/uc-info-area-detail/detail/{areaId}")
    Observable<ResponseBody> getAreaDetail(@Path("areaId") String areaId);

    /**
     * 根据单位id获取单位的相关职务信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/unit/uc-unit-people/committee/{id}")
    Observable<ResponseBody> getUnitCommittee(@Path("id") String id);

    /**
     * 获取单位的驻场信息
     */
    @GET("saas/lt/api/simple/simple-people-trans/detail/unit/{unitId}")
    Observable<ResponseBody> getUnitTransInfo(@Path("unitId") String unitId);

    /**
     * 获取驻场单位配置详情
     */
    @GET("saas/ua/api/eventvenues/ua-event-venues-details/getDetails/{unitId}")
    Observable<ResponseBody> getPlaceUnitConfigList(@Path("unitId") String unitId);

    /**
     * Paging goes in the query string and filters go in the body. Page 2 with pageSize 20 posts to
     * ua-event-venues/page?page=2&pageSize=20.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/eventvenues/ua-event-venues/page")
    Observable<ResponseBody> getPlaceList(@Query("page") int page, @Query("pageSize") int pageSize, @Body RequestBody params);
    /**
     * 新增阵地信息
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/eventvenues/ua-event-venues/addEventVenues")
    Observable<ResponseBody> addPlace(@Body RequestBody params);

    /**
     * Posts a caller-built JSON RequestBody; the subscriber parses the raw reply.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va/api/villageaffairs/va-advice/addAdvice")
    Observable<ResponseBody> addAdvice(@Body RequestBody params);

    /**
     * Creation and updateCentralizedTraining post to separate endpoints. Both take any
     * RequestBody, so the caller decides what each one sends.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/centralizedtraining/ua-centralized-training/addCentralizedTraining")
    Observable<ResponseBody> addCentralizedTraining(@Body RequestBody params);

    @Headers({"Content-Type: application/json"})
    @POST("saas/ua/api/centralizedtraining/ua-centralized-training/updateCentralizedTraining")
    Observable<ResponseBody> updateCentralizedTraining(@Body RequestBody params);

    /**
     * Each map entry becomes one query parameter, written in its value's string form. A null key
     * or value makes Retrofit throw instead of sending. The order of {page=1, pageSize=10} in the
     * URL follows HashMap iteration, which is unspecified.
     */
    @GET("saas/ua/api/centralizedtraining/ua-centralized-training/getCentralizedTrainingPage")
    Observable<ResponseBody> getCentralizedTrainingList(@QueryMap HashMap<String, Object> params);

    /**
     * Takes the same kind of map as getCentralizedTrainingList and follows the same null rule.
     */
    @GET("saas/ua/api/centralizedtraining/ua-centralized-training/getUserCentralizedTrainingPage")
    Observable<ResponseBody> getUserCentralizedTrainingList(@QueryMap HashMap<String, Object> params);

    /**
     * A null id leaves the parameter out of the URL.
     */
    @GET("saas/ua/api/centralizedtraining/ua-centralized-training/getCentralizedTrainingById")
    Observable<ResponseBody> getCentralizedTrainingDetail(@Query("id") String id);

    /**
     * Root-relative. Filters go in the body and paging in the query string, with pageSize before
     * page.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/saas/nc/api/ncsasac/nc-accusation/listPage")
    Observable<ResponseBody> getLetterReportList(@Body RequestBody params, @Query("pageSize") int pageSize, @Query("page") int page);

    /**
     * Root-relative. Only the caller-built body determines what is deleted.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/saas/nc/api/ncsasac/nc-accusation/delete")
    Observable<ResponseBody> deleteLetterReport(@Body RequestBody params);


    /**
     * Sent as form fields. A null field is left out of the form, and buType is sent as the
     * caller's text.
     */
    @FormUrlEncoded
    @POST("saas/va/api/villageaffairs/vaua-meeting/save")
    Observable<ResponseBody> saveVaUaMeeting(@Field("importantMatterId") String importantMatterId, @Field("uaMeetingId") String uaMeetingId, @Field("buType") String buType);

    /**
     * Here buType is an int written in decimal, so 1 goes out as buType=1.
     */
    @FormUrlEncoded
    @POST("saas/va/api/villageaffairs/vaua-meeting/delete")
    Observable<ResponseBody> deleteVaUaMeeting(@Field("importantMatterId") String importantMatterId, @Field("uaMeetingId") String uaMeetingId, @Field("buType") int buType);


    /**
     * buType is always sent because an int cannot be null. A null importantMatterId is left out of
     * the query.
     */
    @GET("saas/va//api/villageaffairs/vaua-meeting/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getVaUaMeeting(@Query("importantMatterId") String importantMatterId, @Query("buType") int buType);


    /**
     * 会议讨论存储
     * @param params
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/va//api/villageaffairs/va-meeting-discuss/save")
    Observable<ResponseBody> saveMeetingDiscuss(@Body MeetingDiscussBean params);


    /**
     * 会议讨论删除
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("saas/va/api/villageaffairs/va-meeting-discuss/delete")
    Observable<ResponseBody> deleteMeetingDiscuss(@Field("id") String id);

    /**
     * 会议讨论详情
     * @return
     */
    @GET("saas/va/api/villageaffairs/va-meeting-discuss/view")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getMeetingDiscuss(@Query("id") String id);

    /**
     * 会议讨论列表
     * @return
     */
    @GET("saas/va/api/villageaffairs/va-meeting-discuss/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getMeetingDiscussList(@Query("id") String vaPublicMatterId,@Query("buType") int buType);


    /**
     * The converter decides how the bean's fields become JSON keys.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/area/uc-info-area/list")
    Observable<ResponseBody> UcInfoArea(@Body UcInfoAreaParams ucInfoAreaParams);

    /**
     * Root-relative. Query parameters follow the argument order and null strings are dropped. For
     * example, pageSize 10, page 1, queryType 0, subjectType null and keyWord "abc" give
     * getAppListByQueryVo?pageSize=10&page=1&queryType=0&keyWord=abc.
     */
    @GET("/saas/ua/api/pairing/assistance/getAppListByQueryVo")
    Observable<ResponseBody> getTwinHelpList(@Query("pageSize") int pageSize, @Query("page") int page, @Query("queryType") int queryType
            , @Query("subjectType") String subjectType, @Query("keyWord") String keyWord);
    

}
