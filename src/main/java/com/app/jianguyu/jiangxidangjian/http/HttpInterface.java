/*
 * Declares the app's HTTP API as a Retrofit service interface, so each method maps one annotated
 * call onto a request and returns an Observable of the raw ResponseBody for the caller to parse.
 * Most calls are form-encoded POSTs that start with the userPhonenumber and uuid fields; the uuid
 * value is often passed in through a parameter named timeStamp or format. Other calls use GET with
 * @Query or @Path, multipart uploads, or a JSON @Body marked by a Content-Type header. None of the
 * methods that carry the ApiVersion header send userPhonenumber or uuid. Several paths are shared
 * by overloads that differ only in their extra fields.
 */
package com.app.jianguyu.jiangxidangjian.http;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 因为使用了Retrofit默认采用了动态代理的方式，所以我们我们只需要按照规范定义相应的方法就行了
 * 1.获取请求方式，get，post...
 * 2.拼接url
 * 3.拼接参数
 * 4.Execute this request
 */
public interface HttpInterface {
    /**
     * Sends a form-encoded POST whose body holds the six fields in parameter order, with each
     * primitive turned into text through String.valueOf. For example, appVersion 12, longitude
     * 115.9 and latitude 28.7 become appVersion=12, locationX=115.9 and locationY=28.7. Callers
     * must pass longitude before latitude, because locationX takes the longitude argument. The
     * relative path is resolved against the Retrofit base URL. The ApiVersion header is written
     * without a space after the colon. Retrofit trims header values, so this sends the same value
     * as the "ApiVersion: 2" form used elsewhere. A null String argument leaves its field out of
     * the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("mobile/new/passportLogin.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> passportLogin(@Field("type") String type, @Field("appVersion") int appVersion, @Field("osVersion") String osVersionNumber, @Field("phoneType") String model, @Field("locationX") double longitude, @Field("locationY") double latitude);

    @POST("/mobile/v1/updateUserToken.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateUserToken();

    /**
     * 获取个人信息
     * @param userPhone
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserByUserPhone.lm")
    Observable<ResponseBody> getUserByUserPhone(@Field("userPhonenumber")String userPhone,
                                                @Field("uuid") String uuid);

    /**
     * @param imsi
     */
    @FormUrlEncoded
    @POST("/mobile/v1/doLoginNew.lm")
    Observable<ResponseBody> doLoginNew(@Field("userPhonenumber") String mobilePhone
            , @Field("userPsd") String password
            , @Field("type") String method
            , @Field("DEVICE_ID") String deviceId
            , @Field("IMSI") String imsi
            , @Field("currentPhoneNumber") String currentPhoneNumber
            , @Field("locationX") double longitude
            , @Field("locationY") double latitude);

    /**
     * 获取登录参数
     * @param password
     * @param method
     * @param myPhoneNumber
     * @param userPhone
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/v1/doLogin.lm")
    Observable<ResponseBody> loginIn(@Field("userPhonenumber")String userPhone,
                                     @Field("userPsd") String password,
                                     @Field("DEVICE_ID") String method,
                                     @Field("IMSI") String myPhoneNumber,
                                     @Field("currentPhoneNumber") String currentPhoneNumber,
                                     @Field("locationX")double latitude,
                                     @Field("locationY") double longitude);

    /**
     * 登录之后的处理
     */
    @FormUrlEncoded
    @POST("mobile/v1/doLoginAfter.lm")
    Observable<ResponseBody> doLoginAfter(@Field("userPhonenumber")String mPhoneNumber,
                                          @Field("uuid") String uuid);

    /**
     * 获取忘记密码参数
     * @param userPhone
     * @return
     */
    @POST("infoTitle/sendCodeForCheckPhone.lm")
    @FormUrlEncoded
    Observable<ResponseBody> sendCodeForCheckPhone(@Field("userPhonenumber")String userPhone);
    /**
     * 新密码获取短信获取短信
     * @param userPhone
     * @return
     */
    @POST("mobile/v1/sendCodeForPsd.lm")
    @FormUrlEncoded
    Observable<ResponseBody> SendCodeForNewPsw(@Field("userPhonenumber")String userPhone);
    /**
     * 修改密码
     * @param mobilePhone
     * @param newPsw
     * @param userCode
     * @return
     */
    @POST("mobile/v1/setNewPsw.lm")
    @FormUrlEncoded
    Observable<ResponseBody> modifyPassword(@Field("userPhonenumber")String mobilePhone,
                                            @Field("userPsw") String newPsw,
                                            @Field("securityCode") String userCode);
    /**
     *文件上传
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossUpload.lm")
    Observable<ResponseBody> ossUpload(@Field("userPhonenumber")String userPhonenumber,
                                       @Field("uuid") String uuid,
                                       @Field("key") String key,
                                       @Field("size")double size);
    @Multipart
    @POST("mobile/v1/uploadFile.lm")
    Observable<ResponseBody> uploadFile(@Part("userPhonenumber") RequestBody mobilePhoneNumber
            , @Part("uuid")RequestBody timeStamp
            , @Part MultipartBody.Part file);
    /**
     * 上传文件
     * @return
     */
    @Multipart
    @POST("mobile/v1/uploadFile.lm")
    Observable<ResponseBody> uploadFile(@PartMap Map<String, RequestBody> parts);

    /**
     *
     * @param userPhone
     * @param password
     * @param checkType 验证方式
     * @param appVersion
     * @param osVersion
     * @param phoneType
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/new/login.lm")
    Observable<ResponseBody>login(@Field("userPhonenumber") String userPhone,
                                  @Field("userPsd") String password,
                                  @Field("type") String checkType,
                                  @Field("checkType") int type,
                                  @Field("appVersion") int appVersion,
                                  @Field("osVersion") String osVersionNumber,
                                  @Field("phoneType") String model,
                                  @Field("locationX") double longitude,
                                  @Field("locationY") double latitude);
    /**
     * Posts only text fields: userPhonenumber, uuid (from the timeStamp argument) and key. No file
     * bytes go through this call. It differs from ossUpload only in having no size field, so the
     * server receives just the key string of an object stored elsewhere. The relative path
     * resolves against the base URL. Null String arguments are omitted from the form body, so a
     * null key yields a request with only two fields.
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossUploadHead.lm")
    Observable<ResponseBody> ossUploadHead(@Field("userPhonenumber")String mobilePhone,@Field("uuid")String timeStamp,@Field("key")String key);
    /**
     * 临时无法登录获取验证码
     */
    @POST("/securityCode/sendPhoneCode.uu")
    @FormUrlEncoded
    Observable<ResponseBody> sendPhoneCode(@Field("phoneNum")String phoneNum,@Field("codeType")int codeType);
    /**
     * 登录确认
     * @param fileId
     */
    @POST("mobile/v1/postVerifyUser.lm")
    @FormUrlEncoded
    Observable<ResponseBody> loginConfirm(@Field("userPhonenumber")String phoneNum,@Field("uuid")String timeStamp,@Field("QRuuid")String fileId);
    /**
     * 获取附近单位、学校信息列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAllUnitBeside.lm")
    Observable<ResponseBody> getAllUnitBeside(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp);
     /**
     * 获取单位详情
     */
     @FormUrlEncoded
     @POST("mobile/v1/getUnitDetials.lm")
     Observable<ResponseBody> getUnitDetials(@Field("userPhonenumber")String mobilePhone,@Field("uuid")String timeStamp);

    /**
     * 获取单位职务列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMobileUnitPostList.lm")
    Observable<ResponseBody> getMobileUnitList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp);
    @FormUrlEncoded
    @POST("mobile/v1/getMobileUnitPostList.lm")
    Observable<ResponseBody> getMobileUnitPostList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp,@Field("unitId")String unitId);

    /**
     * 获取单位组织结构
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitStructure.lm")
    Observable<ResponseBody> getUnitStructure(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp, @Field("unitId")String id,@Field("type") int type,@Field("isFirst") int isFirst);
    /**
     * 读取首页广告信息
     */
    @POST("mobilebanner/adlist.lm")
    Observable<ResponseBody> getAdData();
    /**
     * 获取用户信息集合
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserList.lm")
    Observable<ResponseBody> getUserList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp,@Field("unitId")String unitId,@Field("isLeader")int isLeader);
    /**
     * 获取用户信息集合
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitUserList.lm")
    Observable<ResponseBody> getUnitUserList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp);

    /**
     *获取签到信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getSignStateByMonth.lm")
    Observable<ResponseBody> getSignStateByMonth(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp);
    /**
     *签到
     */
    @FormUrlEncoded
    @POST("mobile/v1/userSign.lm")
    Observable<ResponseBody> userSign(@Field("userPhonenumber")String mobilePhone,
                                      @Field("uuid")String timeStamp,
                                      @Field("aeaid")String signLogId,
                                      @Field("signX")String signX,
                                      @Field("signY")String signY,
                                      @Field("address")String address,
                                      @Field("signSuccess")int signSuccess,
                                      @Field("signType")int signType,
                                      @Field("activityId")int activityId);
    /**
     *获取某一天的签到详情
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserSignByDay.lm")
    Observable<ResponseBody> getUserSignByDay(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp, @Field("day")String time);

    /**
     *获取精选，筛选频道list
     */
    @GET("mobile/v1/getAllEditionChannel.lm")
    Observable<ResponseBody> getAllEditionChannel(@Query("userPhonenumber")String mobilePhone, @Query("uuid")String timeStamp,@Query("areaCode")String areaCode);
    /**
     *保存用户频道
     */
    @FormUrlEncoded
    @POST("mobile/v1/editUserContentChannel.lm")
    Observable<ResponseBody> editUserContentChannel(@Field("userPhonenumber")String mobilePhone,
                                          @Field("uuid")String timeStamp,
                                          @Field("userId")String userId,
                                          @Field("channelList")String channelList);
    /**
     *获取用户频道
     */
    @GET("mobile/v1/getChannelListByUserId.lm")
    Observable<ResponseBody> getChannelListByUserId(@Query("userPhonenumber")String mobilePhone,
                                                    @Query("uuid")String timeStamp,
                                                    @Query("userId")String userId,
                                                    @Query("areaCode")String areaCode);

    /**
     * 获取增量新闻列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getIncrementContentList.lm")
    Observable<ResponseBody> getIncrementContentList(@Field("userPhonenumber")String mobilePhone,
                                                    @Field("uuid")String timeStamp,
                                                    @Field("refreshType")int refreshType,
                                                    @Field("channelId")int channelId,
                                                    @Field("pageSize")int pageSize,
                                                     @Field("startIndex")int start,
                                                    @Field("lastRefreshId")int lastRefreshId,
                                                     @Field("nowRefreshId")int nowRefreshId
    );

    /**
     *根据标题搜索新闻
     */
    @FormUrlEncoded
    @POST("mobile/v1/getContentListByTitle.lm")
    Observable<ResponseBody> getContentListByTitle(@Field("userPhonenumber")String mobilePhone,
                                                     @Field("uuid")String timeStamp,
                                                     @Field("title")String title,
                                                     @Field("id")int id,
                                                     @Field("refreshType")int refreshType,
                                                     @Field("pageSize")int pageSize
    );

    /**
     *根据频道id获取新闻列表
     */
    @GET("mobile/v1/getContentListByChannelId.lm")
    Observable<ResponseBody> getContentListByChannelId(@Query(("userPhonenumber"))String userPhone,
                                                       @Query(("userId"))String userId,
                                                       @Query(("uuid"))String timestamp,
                                                       @Query(("channelId"))String channelId,
                                                       @Query(("startIndex"))String startIndex,
                                                       @Query(("pageSize"))String pageSize
    );

    /**
     *获取发展对象的详情列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getDevelopDetailsByUserId.lm")
    Observable<ResponseBody> getDevelopDetailsByUserId(@Field("userPhonenumber")String mobilePhone,
                                                       @Field("uuid")String timeStamp,
                                                       @Field("userId")String userId);
    /**
     *获取发展对象
     */
    @GET ("mobile/v1/getDevelopmentParty.lm")
    Observable<ResponseBody> getDevelopmentParty(@Query("userPhonenumber")String mobilePhone,
                                               @Query("uuid")String timeStamp);

    /**
     *修改党员信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/updateDevelopDetailsByUserId.lm")
    Observable<ResponseBody> updateDevelopDetailsByUserId(@Field("userPhonenumber")String mobilePhone,
                                                          @Field("uuid")String timeStamp,
                                                          @Field("userId")String userId,
                                                          @Field("jjfzrq")String jjfzrq,
                                                          @Field("jjfzzwhyj")String jjfzzwhyj,
                                                          @Field("sjpzjjfzrq")String sjpzjjfzrq,
                                                          @Field("pylxr")String pylxr,
                                                          @Field("fzdxrq")String fzdxrq,
                                                          @Field("fzdxzwhyj")String fzdxzwhyj,
                                                          @Field("sjpzfzdxrq")String sjpzfzdxrq,
                                                          @Field("rdjsr")String rdjsr,
                                                          @Field("rdrq")String rdrq,
                                                          @Field("rdzwhyj")String rdzwhyj,
                                                          @Field("rdzysbh")String rdzysbh,
                                                          @Field("bysjdzzpzrq")String bysjdzzpzrq,
                                                          @Field("hytpjl")String hytpjl,
                                                          @Field("zzrq")String zzrq,
                                                          @Field("zzzwhyj")String zzzwhyj,
                                                          @Field("sjdzzpzrq")String sjdzzpzrq,
                                                          @Field("zzqk")String zzqk,
                                                          @Field("rdyy")String rdyy);

    /**
     *检查学号是否已存在
     */
    @FormUrlEncoded
    @POST("mobile/v1/checkLearnNoExit.lm")
    Observable<ResponseBody> checkLearnNoExit(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("learnNo")String learnNo);

    /**
     *获取热门新闻列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getNewsList.lm")
    Observable<ResponseBody> getNewsList(@Field("userPhonenumber")String userPhone,
                                              @Field("uuid")String uuid,
                                              @Field("channelId")int channelId,
                                              @Field("first")int start,
                                              @Field("count")int count);


    /**
     *添加评论
     */
    @FormUrlEncoded
    @POST("mobile/v1/addContentComment.lm")
    Observable<ResponseBody> addContentComment(@Field("userPhonenumber")String userPhone,
                                             @Field("uuid")String uuid,
                                             @Field("userId")String userId,
                                             @Field("contentId")int contentId,
                                             @Field("commentText")String commentText);


    /**
     *添加评论
     */
    @FormUrlEncoded
    @POST("mobile/v1/addContentComment.lm")
    Observable<ResponseBody> addContentComment(@Field("userPhonenumber")String userPhone,
                                               @Field("uuid")String uuid,
                                               @Field("userId")String userId,
                                               @Field("contentId")int contentId,
                                               @Field("commentText")String commentText,
                                               @Field("parentId")int parentId);
    /**
     *是否点赞和收藏
     */
    @FormUrlEncoded
    @POST("mobile/v1/judgeSupportAndCollection.lm")
    Observable<ResponseBody> judgeSupportAndCollection(@Field("userPhonenumber")String userPhone,
                                             @Field("uuid")String uuid,
                                             @Field("userId")String userId,
                                             @Field("contentId")int contentId
                                             );
    /**
     *收藏内容
     */
    @FormUrlEncoded
    @POST("mobile/v1/addUserContentCollection.lm")
    Observable<ResponseBody> addUserContentCollection(@Field("userPhonenumber")String userPhone,
                                                      @Field("uuid")String uuid,
                                                      @Field("userId")String userId,
                                                      @Field("contentId")int contentId
    );
    /**
     *取消收藏内容
     */
    @FormUrlEncoded
    @POST("mobile/v1/deleteUserContentCollection.lm")
    Observable<ResponseBody> deleteUserContentCollection(@Field("userPhonenumber")String userPhone,
                                                         @Field("uuid")String uuid,
                                                         @Field("userId")String userId,
                                                         @Field("contentIds")int contentIds
    );
    /**
     *获取用户收藏的内容列表
     */
    @GET("mobile/v1/getUserContentCollection.lm")
    Observable<ResponseBody> getUserContentCollection(@Query("userPhonenumber")String userPhone,
                                                      @Query("uuid")String uuid,
                                                      @Query("userId")String userId,
                                                      @Query("startIndex")int startIndex,
                                                      @Query("pageSize")int pageSize
    );


    /**
     * Shares its endpoint with getScoreListByType below but differs in two fields. The unitPid
     * argument goes out as allIn instead of a unitId field, and the parameter named page is sent
     * under the offset key. Fields are written in parameter order and URL-encoded. For example,
     * status 1, matterType 2, page 0 and limit 10 give
     * ...&status=1&matterType=2&ruleUnitId=...&allIn=...&offset=0&limit=10. Callers must pass
     * whatever value offset expects in page. The method does not convert a page number into an
     * offset.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getScoreListByType.lm")
    Observable<ResponseBody> getUnitScoreListByType(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String format,@Field("status")int status,@Field("matterType")int matterType,
                                                    @Field("ruleUnitId")String ruleUnitId,@Field("allIn")String unitPid,@Field("offset")int page, @Field("limit")int limit);
    /**
     *获取考核奖励列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getScoreListByType.lm")
    Observable<ResponseBody> getScoreListByType(@Field("userPhonenumber") String mPhoneNumber,
                                                @Field("uuid") String format,
                                                @Field("status")int status,
                                                @Field("matterType")int matterType,
                                                @Field("ruleUnitId")String ruleUnitId,
                                                @Field("unitId")String unitId,
                                                @Field("offset")int offset,
                                                @Field("limit")int limit);
    /**
     *录入考核后奖励
     */
    @FormUrlEncoded
    @POST("mobile/v1/endTaskv3.lm")
    Observable<ResponseBody> endTask(@Field("userPhonenumber") String mPhoneNumber,
                                     @Field("uuid") String format,
                                     @Field("taskId")String taskID,
                                     @Field("content")String scoreContent,
                                     @Field("fileIds")String fileIds);
    /**
     *录入考核前奖励
     */
    @FormUrlEncoded
    @POST("mobile/v1/startTask.lm")
    Observable<ResponseBody> startTask(@Field("userPhonenumber") String mPhoneNumber,
                                       @Field("uuid") String format,
                                       @Field("taskId")String taskID);
    /**
     *获取考核列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitsRulesByType.lm")
    Observable<ResponseBody> getUnitsRulesByType(@Field("userPhonenumber") String mPhoneNumber,
                                                 @Field("uuid") String format,
                                                 @Field("matterType")int matterType,
                                                 @Field("ruleUnitId")String ruleUnitId);

    /**
     *获取考核详情
     */
    @FormUrlEncoded
    @POST("mobile/v1/getScoreDetailsByType.lm")
    Observable<ResponseBody> getScoreDetailsByType(@Field("userPhonenumber")String userPhone,
                                                   @Field("uuid")String timeStamp,
                                                   @Field("status")int status,
                                                   @Field("matterType")int matterType,
                                                   @Field("id")String id
    );
    /**
     *获取考核前任务详情
     */
    @FormUrlEncoded
    @POST("mobile/v1/getTaskDetailByTaskIdNew.lm")
    Observable<ResponseBody> getTaskDetailByTaskId(@Field("userPhonenumber") String mPhoneNumber,
                                                   @Field("uuid") String format,
                                                   @Field("taskId")String taskId);

    /**
     *下载文件
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody> ossDownload(@Field("userPhonenumber") String mPhoneNumber,
                                         @Field("uuid") String format,
                                         @Field("fileId") String fileId);

    /**
     *根据fileId获取门户banner
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAppBanner.lm")
    Observable<ResponseBody> getAppBanner(@Field("userPhonenumber") String mPhoneNumber,
                                         @Field("uuid") String format,
                                         @Field("pid") String pid,
                                         @Field("type") int type);
    /**
     *获取党组织生活考核任务列表
     */

    @FormUrlEncoded
    @POST("mobile/v1/getTaskListByUsreId.lm")
    Observable<ResponseBody> getTaskList(@Field("userPhonenumber") String mPhoneNumber,
                                        @Field("uuid") String format
    );
    /**
     *获取自己创建的所有的生活考核任务列表
     */

    @FormUrlEncoded
    @POST("mobile/v1/getOwnTaskList.lm")
    Observable<ResponseBody> getOwnTaskList(@Field("userPhonenumber") String mPhoneNumber,
                                            @Field("uuid") String format
    );
    /**
     *获取所有手机菜单频道数据
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMobileLearnChannelsById.lm")
    Observable<ResponseBody>  getMobileLearnChannelsById(@Field("userPhonenumber") String mPhoneNumber,
                                            @Field("uuid") String format,
                                                         @Field("pid") String pid,
                                                         @Field("type") String type
    );
    /**
     *获取全部单位列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitList.lm")
    Observable<ResponseBody> getUnitList(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp);
    /**
     *获取指定单位下的单位列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitList.lm")
    Observable<ResponseBody> getUnitList(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp, @Field("unitId") String unitId);
    /**
     *按模式获取指定单位下的单位列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitList.lm")
    Observable<ResponseBody> getUnitList(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp, @Field("unitId") String unitId,
                                         @Field("mode") String mode);
    /**
     *获取单位是否有下级单位
     */
    @FormUrlEncoded
    @POST("mobile/v1/getChildrenFlag.lm")
    Observable<ResponseBody> getChildrenFlag(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp, @Field("unitId") String unitId);
    /**
     *根据唯一的 Id 获取用户信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getPersonalstatistics.lm")
    Observable<ResponseBody> getPersonalstatistics(@Field("userPhonenumber") String mPhoneNumber,@Field("uuid")String timestamp);

    /**
     *第一次学习提交生成学习档案信息或内容信息
     */
    @POST("/saas/edu/api/infoLearn/insertInfoLearnNew")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> insertInfoLearn(@Body RequestBody requestBody);

    /**
     * 长时间未学习提醒
     * @param userId
     * @return
     */
    @GET("saas/edu/api/infoLearn/getUserLearnTimeByFixTime/{userId}")
    Observable<ResponseBody> getOneMonthLearnMesNew(@Path("userId") String userId);

    /**
     *获取指定单位学习时长列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getLearnTimeRankByUnit.lm")
    Observable<ResponseBody> getLearnTimeRankByUnit(@Field("userPhonenumber")String userPhone,
                                     @Field("uuid")String timestamp,
                                     @Field("unitId")String unitId,
                                     @Field("state")int state,
                                     @Field("index")int index,
                                     @Field("pageSize")int pageSize
    );

    /**
     * 获取指定单位学习时长列表
     * @param userPhone 用户手机号
     * @param timestamp 时间戳
     * @param state 状态
     * @param index 起始条目
     * @param pageSize 每页条目个数
     * @return 对应的学习积分
     */
    @FormUrlEncoded
    @POST("mobile/v1/getLearnTimeRankByUnit.lm")
    Observable<ResponseBody> getLearnTimeRankByUnit(@Field("userPhonenumber")String userPhone,
                                                    @Field("uuid")String timestamp,
                                                    @Field("state")int state,
                                                    @Field("index")int index,
                                                    @Field("pageSize")int pageSize
    );
    /**
     *获取本单位学习时长排行
     */
    @FormUrlEncoded
    @POST("mobile/v1/getLearnTimeRankOwnId.lm")
    Observable<ResponseBody> getLearnTimeRankOwnId(@Field("userPhonenumber")String userPhone,
                                     @Field("uuid")String timestamp,
                                     @Field("unitId")String unitId,
                                     @Field("state")int state
    );
    /**
     * 获取个人积分
     * @param userPhone
     * @param timestamp
     * @param state
     * @return 返回json
     */
    @FormUrlEncoded
    @POST("mobile/v1/getLearnTimeRankOwnId.lm")
    Observable<ResponseBody> getLearnTimeRankOwnId(@Field("userPhonenumber")String userPhone,
                                                   @Field("uuid")String timestamp,
                                                   @Field("state")int state
    );

    /**
     *提交本次学习时长
     */

    @POST("saas/edu/api/infoLearn/addLearnTimeNew")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> addLearnTime(@Body RequestBody requestBody);

    /**
     *点赞和分享
     */
    @FormUrlEncoded
    @POST("mobile/v1/recordUserActions.lm")
    Observable<ResponseBody> recordUserActions(@Field("action")int action,
                                                @Field("type")int type,
                                                @Field("contentType")String contentType,
                                               @Field("userId")String userId,
                                               @Field("contentId")int contentId,
                                               @Field("uuid")String uuid,
                                               @Field("userPhonenumber")String userPhone
                                         );


    /**
     *底部导航栏点赞
     */
    @FormUrlEncoded
    @POST("mobile/v1/recordUserActions.lm")
    Observable<ResponseBody> recordUserActions(@Field("userPhonenumber")String userPhone,
                                               @Field("uuid")String uuid,
                                               @Field("userId")String userId,
                                               @Field("type")int type,
                                               @Field("action")int action,
                                               @Field("contentId")int contentId
                                                );

    /**
     *记录用户菜单点击
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertUserClickRecord.lm")
    Observable<ResponseBody> insertUserClickRecord(@Field("userPhonenumber")String userPhone,
                                                   @Field("uuid")String uuid,
                                                   @Field("type")int type,
                                                   @Field("menuDescription")String menuDescription,
                                                   @Field("menuId")int menuId,
                                                   @Field("locationX")double locationX,
                                                   @Field("locationY")double locationY,
                                                   @Field("address")String address
    );

    /**
     *登陆日志
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertErrorLog.lm")
    Observable<ResponseBody> insertErrorLog(@Field("userPhonenumber")String userPhone,
                                            @Field("uuid")String uuid,
                                            @Field("error_log")String error_log
    );

    /**
     *提交会议内容
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertInfoCongress.lm")
    Observable<ResponseBody> insertInfoCongress(@Field("userPhonenumber")String userPhone,
                                                @Field("uuid")String uuid,
                                                @Field("congressContent")String congressContent
    );

    /**
     * 强制更新
     * @param requestBody
     * @return
     */
    @POST("/saas/uc/open/sysversion/sysversioncontrol/checkApkVersion")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> checkNewVersion(@Body RequestBody requestBody);
    /**
     *提交签到信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertSignUser.lm")
    Observable<ResponseBody> insertSignUser(@Field("userPhonenumber")String mPhoneNumber,
                                            @Field("uuid") String format,
                                            @Field("ruleId") int ruleId,
                                            @Field("day") String signTime,
                                            @Field("fileId")String sb,
                                            @Field("locationX")String locationX,
                                            @Field("locationY") String locationY,
                                            @Field("add")String add,
                                            @Field("areaid")String areaid,
                                            @Field("message")String reason);

    /**
     *提交问卷调查的回复
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertVoteForMobile.lm")
    Observable<ResponseBody>  insertVoteForMobile(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String format,
                                                  @Field("selectOptions")String selectOptions,
                                                  @Field("selectOptionMes") String selectOptionMes,
                                                  @Field("voteId") int voteId);

    /**
     *获取问卷调查列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getVoteListForMobile.lm")
    Observable<ResponseBody>  getVoteListForMobile(@Field("userPhonenumber")String mPhoneNumber,
                                                   @Field("uuid") String format,
                                                   @Field("offset") int offset,
                                                   @Field("limit") int limit
    );

    /**
     *获取问卷调查详情
     */
    @FormUrlEncoded
    @POST("mobile/v1/getVoteDetails.lm")
    Observable<ResponseBody>  getVoteDetails(@Field("userPhonenumber")String mPhoneNumber,
                                             @Field("uuid") String format,
                                             @Field("voteId") int voteId
    );

    /**
     *根据文件id下载文件
     */
    @FormUrlEncoded
    @POST("mobile/v1/downLoadFile.lm")
    Observable<ResponseBody>  downLoadVoteFile(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String format,
                                               @Field("fileId") String fileId,
                                               @Field("voteId") int voteId
    );

    /**
     *下载问卷调查文件
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody>  ossDownloadVoteFile(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String format,
                                                  @Field("fileId") String fileId,
                                                  @Field("voteId") int voteId
    );

    /**
     *到下载任务详情页面
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody>  ossDownloadTaskFile(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("fileId") String fileId,
                                                  @Field("taskId") String taskId);
    /**
     *下载邮件相关信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody>  ossDownloadMailFile(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("fileId") String fileId,
                                                  @Field("mailId") String mailId);

    /**
     *根据模糊搜索用户信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUsersByAllName.lm")
    Observable<ResponseBody>  getUsersByAllName(@Field("userPhonenumber")String mPhoneNumber,
                                            @Field("uuid") String uuid,
                                                @Field("searchName")String searchName);

    /**
     *获取联系人
     */
    @FormUrlEncoded
    @POST("mobile/v1/getContectPerson.lm")
    Observable<ResponseBody>  getContectPerson(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String uuid);

    /**
     *获取常用联系人分组
     */
    @Headers("ApiVersion:2")
    @POST("mobile/v1/getGroupName.lm")
    Observable<ResponseBody>  getFreContactGroup();

    /**
     *根据分组id获取常用联系人
     */
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    @POST("/mobile/v1/getGroupNumInGroupId.lm")
    Observable<ResponseBody>  getFreContacts(@Field("groupIds")String groupIds);

    /**
     *提交邮件
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertMail.lm")
    Observable<ResponseBody>  insertMail(@Field("userPhonenumber")String mPhoneNumber,
                                       @Field("uuid") String uuid,
                                       @Field("mailTitle")String mailTitle,
                                       @Field("mailContent")String mailContent,
                                       @Field("zsUserIds")String zsUserIds,
                                       @Field("csUserIds")String csUserIds,
                                       @Field("fileIds")String fileIds,
                                        @Field("fatherMailId")int fatherMailId
    );

    /**
     *查询已发送文件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getSendDucumentListByUserPhone.lm")
    Observable<ResponseBody> getSendDucumentListByUserPhone(@Field("userPhonenumber")String mPhoneNumber,
                                                        @Field("uuid") String uuid,
                                                @Field("offset")int offset,
                                                @Field("limit")int limit,
                                                @Field("searchName")String searchName);
    /**
     *获取接收到的文件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReceiveDucumentListByUserPhone.lm")
    Observable<ResponseBody>  getReceiveDucumentListByUserPhone(@Field("userPhonenumber")String mPhoneNumber,
                                                     @Field("uuid") String uuid,
                                                     @Field("offset")int offset,
                                                     @Field("limit")int limit,
                                                     @Field("searchName")String searchName);

    /**
     *根据邮件id获取文件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/findSenddocumentBySendId.lm")
    Observable<ResponseBody>  findSenddocumentBySendId(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String uuid,
                                                       @Field("senddocumentId")int senddocumentId);

    /**
     *根据邮件发送id获取文件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/findReceivedocumentBySendId.lm")
    Observable<ResponseBody>  findReceivedocumentBySendId(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String uuid,
                                                          @Field("senddocumentId")int senddocumentId);


    /**
     *获取发送的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getSendMailList.lm")
    Observable<ResponseBody>  getSendMailList(@Field("userPhonenumber")String mPhoneNumber,
                                                                      @Field("uuid") String uuid,
                                                       @Field("offset")int offset,
                                                       @Field("limit")int limit);
    /**
     *获取接收的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReceiveMailList.lm")
    Observable<ResponseBody>  getReceiveMailList(@Field("userPhonenumber")String mPhoneNumber,
                                                 @Field("uuid") String uuid,
                                                 @Field("offset")int offset,
                                                 @Field("limit")int limit);

    /**
     *获取草稿的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getDraftMailList.lm")
    Observable<ResponseBody>  getDraftMailList(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String uuid,
                                               @Field("offset")int offset,
                                               @Field("limit")int limit);
    /**
     *获取邮件详情列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMailDetails.lm")
    Observable<ResponseBody>  getMailDetails(@Field("userPhonenumber")String mPhoneNumber,
                                                 @Field("uuid") String uuid,
                                                 @Field("mailId")int mailId);
    /**
     *邮件存为草稿
     */
    @FormUrlEncoded
    @POST("mobile/v1/saveAsDraftMail.lm")
    Observable<ResponseBody>  saveAsDraftMail(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("mailTitle")String mailTitle,
                                              @Field("mailContent")String mailContent,
                                              @Field("zsUserIds")String zsUserIds,
                                              @Field("csUserIds")String csUserIds,
                                              @Field("fileIds")String fileIds,
                                              @Field("fatherMailId")int fatherMailId);
    /**
     *删除邮件
     */
    @FormUrlEncoded
    @POST("mobile/v1/removeMailById.lm")
    Observable<ResponseBody>  removeMail(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("mailId")int mailId,
                                              @Field("type")int type);
    /**
     *修改邮件
     */
    @FormUrlEncoded
    @POST("mobile/v1/editMailById.lm")
    Observable<ResponseBody>  editMailById(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("mailId")int mailId,
                                              @Field("mailTitle")String mailTitle,
                                              @Field("mailContent")String mailContent,
                                              @Field("zsUserIds")String zsUserIds,
                                              @Field("csUserIds")String csUserIds,
                                              @Field("fileIds")String fileIds,
                                              @Field("sendType")int sendType);
    /**
     *设置邮件星标
     */
    @FormUrlEncoded
    @POST("mobile/v1/setCollectionMail.lm")
    Observable<ResponseBody>  setCollectionMail(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("mailId")int mailId);
    /**
     *取消邮件星标
     */
    @FormUrlEncoded
    @POST("mobile/v1/cancleCollectionMail.lm")
    Observable<ResponseBody>  cancleCollectionMail(@Field("userPhonenumber")String mPhoneNumber,
                                                @Field("uuid") String uuid,
                                                @Field("mailId")int mailId);
    /**
     *获取收藏的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getCollectionMailList.lm")
    Observable<ResponseBody>  getCollectionMailList(@Field("userPhonenumber")String mPhoneNumber,
                                             @Field("uuid") String uuid,
                                             @Field("offset")int offset,
                                             @Field("limit")int limit);
    /**
     *根据员工id获取可选活动列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMyActivityListForSelect.lm")
    Observable<ResponseBody>  getMyActivityListForSelect(@Field("userPhonenumber")String mPhoneNumber,
                                             @Field("uuid") String uuid,
                                             @Field("acTypeId")int acTypeId);

    /**
     *插入一条新的积分考核任务
     */
    @FormUrlEncoded
    @POST("mobile/v1/addTask.lm")
    Observable<ResponseBody>  addTask(@Field("userPhonenumber")String mPhoneNumber,
                                           @Field("uuid") String uuid,
                                           @Field("userIds")String userIds,
                                           @Field("content")String taskContent,
                                           @Field("fileIds")String fileIds,
                                           @Field("taskName")String taskName,
                                           @Field("endTime")String endTime,
                                           @Field("userPhones")String userPhones,
                                           @Field("pushFlag")int pushFlag,
                                           @Field("duanxinFlag")int duanxinFlag,
                                           @Field("unitIds")String unitIds,
                                           @Field("activityFlag")int activityFlag);
    /**
     *删除生活任务
     */
    @FormUrlEncoded
    @POST("mobile/v1/deleteTask.lm")
    Observable<ResponseBody>  deleteTask(@Field("userPhonenumber")String mPhoneNumber,
                                           @Field("uuid") String uuid,
                                           @Field("taskId")String taskId);
    /**
     *根据任务id获取考核答复列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getTaskAnswerByTaskId.lm")
    Observable<ResponseBody>  getTaskAnswerByTaskId(@Field("userPhonenumber")String mPhoneNumber,
                                         @Field("uuid") String uuid,
                                         @Field("taskId")String taskId,
                                         @Field("offset")int offset,
                                         @Field("limit")int limit);
    /**
     *根据科目Id获取视频列表获取视频列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getVideoContentListByTag.lm")
    Observable<ResponseBody>  getVideoContentListByTag(@Field("userPhonenumber")String mPhoneNumber,
                                                    @Field("uuid") String uuid,
                                                    @Field("tagId")int tagId,
                                                    @Field("refreshType")int refreshType,
                                                    @Field("pageSize")int pageSize,
                                                    @Field("id")int id);

    /**
     *获取头部视频文案
     */
    @FormUrlEncoded
    @POST("mobile/v1/getVideosDX.lm")
    Observable<ResponseBody>  getVideosDX(@Field("userPhonenumber")String mPhoneNumber,
                                                        @Field("uuid") String uuid,
                                                        @Field("videoType")int videoType
    );
    /**
     *修改用户的视频排序
     */
    @FormUrlEncoded
    @POST("mobile/v1/editUserVideoOrder.lm")
    Observable<ResponseBody> editUserVideoOrder(@Field("userPhonenumber")String mPhoneNumber,
                                                                @Field("uuid") String uuid,
                                                                @Field("userId")String userId,
                                                                @Field("changedList")String changedList
    );
    /**
     *获取用户的视频标签
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserContentVideoTag.lm")
    Observable<ResponseBody> getUserContentVideoTag(@Field("userPhonenumber")String mPhoneNumber,
                                                                @Field("uuid") String uuid,
                                                                @Field("userId")String userId
    );

    /**
     *根据设备类型获取设备
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAppResourceList.lm")
    Observable<ResponseBody> getAppResourceList(@Field("userPhonenumber")String mPhoneNumber,
                                         @Field("uuid") String uuid,
                                         @Field("pId")String pId,
                                         @Field("deviceType")String deviceType
    );

    /**
     * 考核或积分新建任务获取单位组织关系
     * @param mPhoneNumber
     * @param format
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitAndPost.lm")
    Observable<ResponseBody>  getUnitAndPost(@Field("userPhonenumber")String mPhoneNumber, @Field("uuid") String format);
    /**
     *获取所有活动主题类型
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAcMainType.lm")
    Observable<ResponseBody> getAcMainType(@Field("userPhonenumber")String mPhoneNumber,
                                        @Field("uuid") String uuid);

    /**
     * 根据展示的活动类型获取活动列表v3.0
     * @param mPhoneNumber
     * @param uuid
     * @param date
     * @param unitId
     * @return
     */

    @FormUrlEncoded
    @POST("mobile/v1/getAcTotalNumV3.lm")
    Observable<ResponseBody>  getAcTotalNumV3(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("yearMonth")String date,
                                              @Field("unitId")String unitId
                                                );

    /**
     *将用户的家庭成员设置为主要成员
     */
    @FormUrlEncoded
    @POST("mobile/v1/changeUserPosts.lm")
    Observable<ResponseBody> changeUserPosts(@Field("userPhonenumber")String mPhoneNumber,
                                                                @Field("uuid") String uuid,
                                                                @Field("unitId")String unitId,
                                                                @Field("postId")int postId
    );

    /**
     *更新用户信息记录
     */
    @FormUrlEncoded
    @POST("mobile/v1/updateUserByUserPhone.lm")
    Observable<ResponseBody> updateUserByUserPhone(@Field("userPhonenumber")String mPhoneNumber,
                                        @Field("uuid") String uuid,
                                        @Field("mobileNumber")String mobileNumber,
                                        @Field("userName")String userName,
                                        @Field("userSex")int userSex,
                                        @Field("userIdcard")String useridCardNumber,
                                        @Field("joinTime")String joinUnitTime,
                                        @Field("positionTime")String joinLeaderTime,
                                        @Field("birthTime")String birthday,
                                        @Field("eId")int id,
                                        @Field("signature")String signature,
                                        @Field("code")String code
    );
    /**
     *获取用户最近七天的学习情况
     */
    @FormUrlEncoded
    @POST("mobile/v1/getSevenDayLearnMes.lm")
    Observable<ResponseBody> getSevenDayLearnMes(@Field("userPhonenumber")String mPhoneNumber,
                                                   @Field("uuid") String uuid);
    /**
     *获取用户的流量情况
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserFlowByUserId.lm")
    Observable<ResponseBody> getUserFlow(@Field("userPhonenumber")String mPhoneNumber,
                                                 @Field("uuid") String uuid);
    /**
     *获取手机消息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMobileMessage.lm")
    Observable<ResponseBody> getMobileMessage(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid);
    /**
     *获取积分头部信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getScoreTopMes.lm")
    Observable<ResponseBody> getScoreTopMes(@Field("userPhonenumber")String mPhoneNumber,
                                            @Field("uuid") String uuid);
    /**
     *获取用户统计信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserCountMes.lm")
    Observable<ResponseBody> getUserCountMes(@Field("userPhonenumber")String mPhoneNumber,
                                             @Field("uuid") String uuid);
    /**
     *获取下级单位各类用户人数
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitChildrenUserKindNum.lm")
    Observable<ResponseBody> getUnitChildrenUserKindNum(@Field("userPhonenumber")String mPhoneNumber,
                                                        @Field("uuid") String uuid);
    /**
     * 获取初始页面界面信息
     * @param mPhoneNumber
     * @param format
     * @param currentUserId
     * @return
     */
    @GET("mobile/v1/getRemindInformation.lm")
    Observable<ResponseBody>  getRemindInformation(@Query("userPhonenumber")String mPhoneNumber, @Query("uuid") String format,@Query("unitId")String currentUserId);
    /**
     *搜索用户姓名和电话我的下级单位用户
     */
    @FormUrlEncoded
    @POST("appUnit/searchUnitMembers.uu")
    Observable<ResponseBody> searchUnitMembers(@Field("userPhonenumber")String mPhoneNumber,
                                                                @Field("uuid") String uuid,
                                                                @Field("unitId")String unitId,
                                                                  @Field("postType")int postType,
                                                                  @Field("searchKey")String keyWord
    );

    /**
     *根据活动id获取活动详细信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityDetailsNew.lm")
    Observable<ResponseBody> getActivityDetails(@Field("userPhonenumber")String mPhoneNumber,
                                                        @Field("uuid") String uuid,
                                                        @Field("activityId")int activityId
    );

    /**
     *下载活动文件
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody> ossDownloadActivityFile(@Field("userPhonenumber")String mPhoneNumber,
                                                   @Field("uuid") String uuid,
                                                     @Field("fileId")String fileId,
                                                     @Field("activityId")int activityId
                                                     );
    /**
     *获取单位详情
     */
    @POST("/mobile/v1/getUnitDetail.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitDetail();

    /**
     *获取党员党费信息
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/preCreate/partyMemberDues.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPartyMemberDuesInfo(@Field("endDate")String endDate);

    /**
     *获取订单信息
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/getOrder.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getOrderInfo(@Field("orderId") Long orderId, @Field("includeExtend")boolean includeExtend, @Field("includeStr")boolean includeStr);

    /**
     *获取二维码内的检验码
     */
    @FormUrlEncoded
    @POST("mobile/v1/getPaySign.lm")
    Observable<ResponseBody> getPaySign(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid
    );
    /**
     *获取二维码内微信的检验码
     */
    @FormUrlEncoded
    @POST("mobile/v1/getWXPaySign.lm")
    Observable<ResponseBody> getWXPaySign(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("appIp")String appIp
    );
    /**
     *生成交易订单成功后上传凭证
     */
    @FormUrlEncoded
    @POST("mobile/v1/checkPayResultSuccess.lm")
    Observable<ResponseBody> checkPayResultSuccess(@Field("userPhonenumber")String mPhoneNumber, @Field("uuid") String uuid, @Field("tradeNo")String tradeNo
    );

    /**
     *查询订单回调成功次数
     */
    @FormUrlEncoded
    @POST("mobile/v1/checkPostBackSuccessCount.lm")
    Observable<ResponseBody> checkPostBackSuccessCount(@Field("userPhonenumber")String mPhoneNumber, @Field("uuid") String uuid, @Field("orderNo")String orderNo
    );

    /**
     * 创建支付订单
     * @param partyMemberDues 数据json
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/create.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> createPayOrder(@Field("key")String partyMemberDues, @Field("payType")int payType,
                                            @Field("orderType") int orderType);
    /**
     *上传离线签到的信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertLeave.lm")
    Observable<ResponseBody> insertLeave(@Field("userPhonenumber")String mPhoneNumber,
                                     @Field("uuid") String uuid,
                                          @Field("leaveStartDate")long startTime,
                                          @Field("leaveEndDate")long endTime,
                                          @Field("leaveReason")String reason
    );
    /**
     *获取当前活动的评论列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityComments.lm")
    Observable<ResponseBody> getActivityComments(@Field("userPhonenumber")String userPhone,
                                                   @Field("uuid")String uuid,
                                                   @Field("activityId")int activityId
    );

    /**
     *给当前活动添加点赞功能
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertActivitySupporter.lm")
    Observable<ResponseBody> insertActivitySupporter(@Field("userPhonenumber")String userPhone,
                                                 @Field("uuid")String uuid,
                                                 @Field("activityId")int activityId
    );
    /**
     *给当前活动的评论添加点赞功能
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertActivityCommentSupporter.lm")
    Observable<ResponseBody> insertActivityCommentSupporter(@Field("userPhonenumber")String userPhone,
                                                     @Field("uuid")String uuid,
                                                     @Field("commentId")int commentId
    );
    /**
     *带图的活动评论
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossUploadImageComment.lm")
    Observable<ResponseBody> ossUploadImageComment(@Field("userPhonenumber")String userPhone,
                                                            @Field("uuid")String uuid,
                                                            @Field("key")String key,
                                                            @Field("activityId")int activityId,
                                                            @Field("commentMes")String commentMes
    );
    /**
     *删除自己评论
     */
    @FormUrlEncoded
    @POST("mobile/v1/deleteCommentSelf.lm")
    Observable<ResponseBody> deleteCommentSelf(@Field("userPhonenumber")String userPhone,
                                                            @Field("uuid")String uuid,
                                                            @Field("commentId")int commentId
    );
    /**
     *活动收藏
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertActivityCollection.lm")
    Observable<ResponseBody> insertActivityCollection(@Field("userPhonenumber")String userPhone,
                                                       @Field("uuid")String uuid,
                                                       @Field("activityId")int activityId
    );
    /**
     *删除活动收藏
     */
    @FormUrlEncoded
    @POST("mobile/v1/deleteActivityCollection.lm")
    Observable<ResponseBody> deleteActivityCollection(@Field("userPhonenumber")String userPhone,
                                                      @Field("uuid")String uuid,
                                                      @Field("activityId")int activityId
    );
    /**
     * 获取收藏活动列表
     * @param userPhone
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityCollections.lm")
    Observable<ResponseBody> getActivityCollections(@Field("userPhonenumber")String userPhone,
                                                    @Field("uuid")String uuid);

    /**
     *新建活动
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertOrUpdateActivityNew.lm")
    Observable<ResponseBody> insertOrUpdateActivityNew(@Field("userPhonenumber")String userPhone,
                                                        @Field("uuid")String uuid,
                                                        @Field("startTime")long startTime,
                                                        @Field("endTime")long endTime,
                                                        @Field("tagStr")String tagStr,
                                                        @Field("content")String content,
                                                        @Field("location")String location,
                                                        @Field("xAxis")double xAxis,
                                                        @Field("yAxis")double yAxis,
                                                        @Field("participants")String participants,
                                                        @Field("files")String files,
                                                        @Field("isSign")int isSign,
                                                        @Field("acName")String acName
    );
    /**
     *获取所有活动的自定义分类
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityTypeTag.lm")
    Observable<ResponseBody> getActivityTypeTag(@Field("userPhonenumber")String userPhone,
                                                       @Field("uuid")String uuid,
                                                @Field("unitId")String unitId
    );

    /**
     *新建自定义活动分类
     */
    @FormUrlEncoded
    @POST("mobile/v1/insertActivityType.lm")
    Observable<ResponseBody> insertActivityType(@Field("userPhonenumber")String userPhone,
                                                @Field("uuid")String uuid,
                                                @Field("mainType")int startTime,
                                                @Field("seriesType")int endTime,
                                                @Field("typeName")String tagStr,
                                                @Field("typeIntr")String content
    );



    /**
     *获取所有活动主题类型
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAcTypeByJoinner.lm")
    Observable<ResponseBody> getAcTypeByJoinner(@Field("userPhonenumber")String mPhoneNumber,
                                                   @Field("uuid") String uuid);
    /**
     * 根据展示的活动类型获取活动列表v3.0
     * @param mPhoneNumber
     * @param uuid
     * @param offset
     * @param limit
     * @param date
     * @param unitName
     * @return
     */

    @FormUrlEncoded
    @POST("mobile/v1/getAcTotalV3.lm")
    Observable<ResponseBody>  getAcTotalV3(@Field("userPhonenumber")String mPhoneNumber,
                                                @Field("uuid") String uuid,
                                                @Field("pageIndex")int offset,
                                                @Field("pageSize")int limit,
                                                @Field("yearMonth")String date,
                                                @Field("unitName")String unitName
                                                );
    /**
     *根据活动主要类型获取所有活动列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitActivityListByAcTypeV3.lm")
    Observable<ResponseBody> getUnitActivityListByAcTypeV3(@Field("userPhonenumber")String mPhoneNumber,
                                             @Field("uuid") String uuid,
                                             @Field("yearMonth")String yearMonth,
                                             @Field("unitId")String unitName,
                                             @Field("pageIndex")int pageIndex,
                                             @Field("pageSize")int pageSize,
                                             @Field("type")int type
    );
    /**
     *根据活动主要类型获取所有活动列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitActivityListByAcTypeV3.lm")
    Observable<ResponseBody> getUnitActivityListByAcTypeV3(@Field("userPhonenumber")String mPhoneNumber,
                                                           @Field("uuid") String uuid,
                                                           @Field("yearMonth")String yearMonth,
                                                           @Field("unitId")String unitName,
                                                           @Field("pageIndex")int pageIndex,
                                                           @Field("pageSize")int pageSize,
                                                           @Field("type")int type,
                                                           @Field("tagId")int tagId
    );

    /**
     * 活动挑战活动
     * @return
     */

    @FormUrlEncoded
    @POST("mobile/v1/joinTaskActivity.lm")
    Observable<ResponseBody> joinTaskActivity(@Field("userPhonenumber")String mPhoneNumber,
                                              @Field("uuid") String uuid,
                                              @Field("taskId")String yearMonth,
                                              @Field("activityId")int unitName,
                                              @Field("chooseFlag")int pageIndex
    );
    /**
     *获取自助干部余额信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/getPayByPhoneId.lm")
    Observable<ResponseBody> getPayByPhoneId(@Field("userPhonenumber")String mPhoneNumber,
                                           @Field("uuid") String uuid

    );

    /**
     * 获取个人当年党费信息
     * @param endDate
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/new/partyDueHistory/getUserPartyDue.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPersonalPartyPayDue(@Field("endDate") String endDate);

    /**
     * 获取个人党费缴纳列表
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getPersonnelPartyPayDueList.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPersonalPartyPayDueList(@Field("page") int page, @Field("pageSize")int pageSize);
    /**
     *获取单位当年党费信息
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitPartyPayDue.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitPartyPayDue(@Field("unitId") String userId);

    /**
     * 获取单位缴纳党费列表
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitPartyPayDueList.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitPartyPayDueList(@Field("unitId")String unitId, @Field("keyWords")String searchName,
                                                    @Field("page")int page, @Field("pageSize")int pageSize, @Field("type") String type);
    /**
     *提醒未完成考核人员
     */
    @FormUrlEncoded
    @POST("mobile/v1/sendMesToUnfinishedTaskPerson.lm")
    Observable<ResponseBody> sendMesToUnfinishedTaskPerson(@Field("userPhonenumber")String mPhoneNumber,
                                                     @Field("uuid") String uuid,
                                                           @Field("taskId")String taskId
    );
    /**
     *提醒下级单位人员过渡完成情况
     */
    @FormUrlEncoded
    @POST("mobile/v1/remindUnitMembersTransition.lm")
    Observable<ResponseBody> remindUnitMembersTransition(@Field("userPhonenumber")String mPhoneNumber,
                                                @Field("uuid") String uuid,
                                                         @Field("unitId")String taskId,
                                                           @Field("advanceTime")String endTime);

    /**
     *获取单位设置的离线请假规则
     */
    @FormUrlEncoded
    @POST("mobile/v1/getLeaveListBySeries.lm")
    Observable<ResponseBody> getLeaveListBySeries(@Field("userPhonenumber")String mPhoneNumber,
                                                       @Field("uuid") String uuid,
                                                  @Field("leaveSeries")String leaveSeries
    );

    /**
     *离线请假图片上传成功后创建新的请假审核
     */
    @FormUrlEncoded
    @POST("mobile/v1/fillSignUser.lm")
    Observable<ResponseBody> fillSignUser(@Field("userPhonenumber")String mPhoneNumber,
                                          @Field("uuid") String uuid,
                                          @Field("signId")int signId,
                                          @Field("fileId")String fileId,
                                          @Field("message")String reason
                                            );

    /**
     *添加单位轮播图
     */
    @FormUrlEncoded
    @POST("mobile/v1/addUnitDetailsByPhone.lm")
    Observable<ResponseBody>  addUnitDetailsByPhone(@Field("userPhonenumber")String mPhoneNumber,
                                                    @Field("uuid") String uuid,
                                                    @Field("unitName")String unitName,
                                                    @Field("unitId")String unitId,
                                                    @Field("fileKeys")String keys,
                                                    @Field("unitIntro")String intro,
                                                    @Field("unitAddr")String unitAddr,
                                                    @Field("areaCode")String areaCode,
                                                    @Field("addDetails")String details,
                                                    @Field("locationX")double locationX,
                                                    @Field("locationY")double locationY
    );
    /**
     *获取当前用户绑定所有单位的收益
     */

    @FormUrlEncoded
    @POST("mobile/v1/getTotalMes.lm")
    Observable<ResponseBody>  getTotalMes(@Field("userPhonenumber")String mPhoneNumber,
                                          @Field("uuid") String uuid,
                                          @Field("unitId")String unitId
    );

    /**
     * 获取所有用户权限
     * @param userPhonenumber
     * @param uuid
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/v1/getAllUsersByPermission.lm")
    Observable<ResponseBody>  getAllUsersByPermission(@Field("userPhonenumber")String userPhonenumber, @Field("uuid") String uuid );

    /**
     *管理员审核奖品兑换情况
     */
    @FormUrlEncoded
    @POST("exchange/adminConformPrize.score")
    Observable<ResponseBody> adminConformPrize(@Field("userPhonenumber")String userPhone,
                                                @Field("uuid")String uuid,
                                                @Field("id")int id
    );

    /**
     *获取积分任务列表
     */
    @POST("saas/pd/api/score/score-task-info/tasklist")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getIntegralTaskList(@Body RequestBody requestBody);

    /**
     * 查看所有的积分记录
     * @param requestBody
     * @return
     */
    @POST("saas/pd/api/score/score-user-detail/integlist")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getHeartDetailList(@Body RequestBody requestBody);
    /**
     * 获取用户积分信息
     * @param requestBody
     * @return
     */
    @POST("saas/pd/api/score/score-user-detail/userinfo")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getIntegralUserinfo(@Body RequestBody requestBody);
    /**
     *查看所有的积分记录
     */
    @FormUrlEncoded
    @POST("integral/task/birthlist.score")
    Observable<ResponseBody> getIntegralBirthList(
                                               @Field("userPhonenumber")String userPhone,
                                               @Field("uuid")String uuid,
                                               @Field("page")int page,
                                               @Field("pageSize")int pageSize
    );

    //领积分商城
    /**
     * 根据单位获取奖品记录
     */
    @GET("prize/listUnitWonPrizeRecord.score")
    Observable<ResponseBody> listUnitWonPrizeRecord(
            @Query("userPhonenumber")String userPhone,
            @Query("uuid")String uuid,
            @Query("unitId")String unitId,
            @Query("userId")String userId,
            @Query("pageNo")int pageNo,
            @Query("pageSize")int pageSize,
            @Query("searchKey")String searchKey
    );
    /**
     *获取单位积分兑换产品详情
     */
    @GET("exchange/getGoodsDetailsList.score")
    Observable<ResponseBody> getGoodsDetailsList(
            @Query("userPhonenumber")String userPhone,
            @Query("uuid")String uuid,
            @Query("unitId")String unitId,
            @Query("userId")String userId,
            @Query("page")int page,
            @Query("pageSize")int pageSize
    );
    /**
     *获取积分兑换历史
     */
    @GET("exchange/getExchangeHistory.score")
    Observable<ResponseBody> getExchangeHistory(
            @Query("userPhonenumber")String userPhone,
            @Query("uuid")String uuid,
            @Query("userId")String userId,
            @Query("page")int page,
            @Query("pageSize")int pageSize,
            @Query("type")int type,
            @Query("searchKey")String searchKey
    );
    /**
     *但单位获取员工信息
     */
    @GET("exchange/searchUserByNameOrPhone.score")
    Observable<ResponseBody> searchUserByNameOrPhone(
            @Query("userPhonenumber")String userPhone,
            @Query("uuid")String uuid,
            @Query("userId")String userId,
            @Query("userName")String userName,
            @Query("mobile")String mobile,
            @Query("pageSize")int pageSize,
            @Query("page")int page
    );
    /**
     *领积分商城兑换奖品
     */
    @FormUrlEncoded
    @POST("exchange/exchangeGoods.score")
    Observable<ResponseBody> exchangeGoods(@Field("userPhonenumber")String userPhone,
                                           @Field("uuid")String uuid,
                                           @Field("unitId")String unitId,
                                           @Field("userId")String userId,
                                           @Field("amount")int amount,
                                           @Field("targetPhone")String targetPhone,
                                           @Field("id")int id,
                                           @Field("type")int type
    );
    /**
     *领积分商城更新用户领取状态
     */
    @FormUrlEncoded
    @POST("prize/updatePrizeRecordReceive.score")
    Observable<ResponseBody> updatePrizeRecordReceive(@Field("userPhonenumber")String userPhone,
                                                   @Field("uuid")String uuid,
                                                   @Field("recordId")int recordId
    );

    /**
     *自助干部审核请兑换记录
     */
    @FormUrlEncoded
    @POST("exchange/administratorOperation.score")
    Observable<ResponseBody> updatePrizeRecordReceive(@Field("userPhonenumber")String userPhone,
                                                      @Field("uuid")String uuid,
                                                      @Field("id")int id,
                                                          @Field("userIds")String userIds,
                                                      @Field("operatorId")String operatorId
                                                          );
    /**
     * 组团信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/updateTeamUserInfo.lm")
    Observable<ResponseBody> updateTeamUserInfo(@Field("userPhonenumber")String userPhone,
                                                @Field("uuid")String uuid,
                                                @Field("tid")String tid
    );

    /**
     * 更新单位信息
     */
    @FormUrlEncoded
    @POST("/mobile/v1/updateUnitDetail.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateUnitDetail(@Field("intro")String intro, @Field("unitAddress")String unitAddress,
                                              @Field("latitudeGd")double latitudeGd, @Field("longitudeGd")double longitudeGd,
                                              @Field("fileKeys")String picKeys, @Field("areaCode")String areaCode);
    /**
     * 获取Token
     */
    @GET("saas/uc/api/imtoken/uc-user-im-token/getUserIMToken/{userId}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getUserIMToken(@Path("userId")String userId);

    /**
     * 刷新Token
     */
    @POST("saas/uc/api/imtoken/uc-user-im-token/refresh/token")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> refreshIMToken();

    /**
     * 申诉
     */
    @FormUrlEncoded
    @POST("/trUser/complain.uu")
    Observable<ResponseBody> complain(@Field("mobileNumber")String mPhoneNumber,
                                      @Field("userIdcard")String userIdcard,
                                      @Field("userPassword")String userPassword,
                                      @Field("code")String code);
    /**--------------------------------------------问题反馈-------------------------------------**/
    /**
     * 提交反馈
     * @param requestBody
     * @return
     */
    @POST("saas/uc/api/feedback/uc-user-feedback/addFeedback")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody>commitFeedback(@Body RequestBody requestBody);
    /**
     * 查询党组织
     * @param id 单位id
     * @return
     */
    @GET("/saas/uc/api/unit/uc-unit-party/findUnitPartyById/{id}")
    Observable<ResponseBody> findUnitPartyById(@Path("id") String id);
    /**
     * 更新组织记录
     * @param requestBody 参数实体
     * @param id 组织记录id
     * @return
     */
    @POST("/saas/uc/api/unit/uc-unit-party/update/{id}")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> updateActivityRecord(@Body RequestBody requestBody, @Path("id") String id);
    /**
     * 获取时政动态列表
     * @param requestBody 参数实体
     * @param page 第几页
     * @param pageSize 单页数目
     * @return
     */
    @POST("/saas/ua/api/unitactivity/inforeport/getListInfoReport")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getListInfoReport(@Body RequestBody requestBody, @Query("page") int page, @Query("pageSize") int pageSize);
    /**
     * 获取总计人数
     * @return responseBody
     */
    @GET("saas/uc/api/user/statistics/getGeneralSituation")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> getGeneralSituation(@Query("unitId")String unitId);
    /**
     * 用户完成积分任务
     * @param requestBody
     * @return responseBody
     */
    @POST("saas/pd/api/score/score-task-info/donetask")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> doneIntegralTask(@Body RequestBody requestBody);

    /**
     * Form-posts only the userPhonenumber and uuid fields to a .score path. This path resolves
     * against the same base URL as the .lm paths, because all methods here share one Retrofit
     * instance. The result lists offline tasks that doneOffTask below completes. That call sends a
     * taskCode, an int score and a userIds string to a sibling path, so any taskCode it uses comes
     * from the response parsed by the caller here.
     */
    @FormUrlEncoded
    @POST("integral/task/offlist.score")
    Observable<ResponseBody> getAllOffList(@Field("userPhonenumber")String userPhone,
                                          @Field("uuid")String uuid);

    /**
     *完成线下积分任务
     */
    @FormUrlEncoded
    @POST("integral/task/doneofftask.score")
    Observable<ResponseBody> doneOffTask(@Field("userPhonenumber")String userPhone,
                                                 @Field("uuid")String uuid,
                                                 @Field("taskCode")String taskCode,
                                                 @Field("score")int score,
                                                 @Field("userIds")String userIds
    );

    /**
     * 获取公告信息
     * @return
     */
    @POST("/mobilebanner/adTips.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getNewAd();

    /**
     * 获取试用公告信息
     * @return
     */
    @POST("/mobilebanner/getAdInfo.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getAdInfo(@Field("bannerType")int bannerType);

    /**
     * 获取未完成的三会一课提醒
     * @return
     */
    @POST("/activity/v1/listUndoSHYK.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getShykRemind();

    /**
     * 活动日程遍历
     * @return
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityListByTimeForTask.lm")
    Observable<ResponseBody> getActivityListByTimeForTask(@Field("userPhonenumber")String mPhoneNumber, @Field("uuid") String uuid, @Field("taskId")String taskId,
                                                          @Field("offset")int offset, @Field("limit")int limit, @Field("startTime")String startTime, @Field("endTime")String endTime);

    /**
     * 根据用户类型获取用户列表
     * @param userPhone
     * @param userId
     * @return
     */
    @GET("mobile/v1/getUserListByUserType.lm")
    Observable<ResponseBody> getUserListByUserType(@Query("userPhonenumber")String userPhone, @Query("uuid")String userId, @Query("userType")int userType,
                                              @Query("startIndex")int startIndex, @Query("rows")int rows);

    /**
     * 获取全部上报列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReportListSXHB.lm")
    Observable<ResponseBody> getALLReportListSXHB(@Field("offset")int offset, @Field("limit")int limit, @Field("reportType")int reportType);

    /**
     * 按用户类型获取上报列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReportListSXHB.lm")
    Observable<ResponseBody> getReportListSXHB(@Field("userType")int userType, @Field("offset")int offset, @Field("limit")int limit,
                                               @Field("reportType")int reportType);

    /**
     * 获取上报详情
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReportSXHBDetails.lm")
    Observable<ResponseBody> getReportSXHBDetails(@Field("reportId")String reportId);

    /**
     * 新建上报
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v1/insertNewReportSXHB.lm")
    Observable<ResponseBody> insertNewReportSXHB(@Field("keys")String keys, @Field("reportName")String reportName,
                                                 @Field("reportType")int reportType, @Field("sizes")String sizes, @Field("userIds")String userIds);

    /**
     * 获取插件版本列表
     */
    @Headers("ApiVersion:2")
    @POST("/heartToHeartCommentApp/listPluginVersion.life")
    Observable<ResponseBody> listPluginVersion();
}
