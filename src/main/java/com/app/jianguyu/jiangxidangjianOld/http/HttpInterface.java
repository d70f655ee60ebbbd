/*
 * Declares the Retrofit endpoints behind the older screens: login and passwords, news channels and
 * collections, mail, units and users, party dues and payment orders, file transfer, reports,
 * integral tasks, learning time, activities, QR codes and feedback. Each method returns an rx
 * Observable of the raw ResponseBody, and the request goes out when that Observable is subscribed.
 * Form calls take each key from its @Field annotation, leave out null object values, and always
 * send primitives as decimal or true/false text. Overloads that share a path differ only in which
 * fields reach the server. Some calls add an ApiVersion header, and commitFeedback sends a JSON
 * body the caller builds.
 */
package com.app.jianguyu.jiangxidangjianOld.http;

import java.util.List;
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
 * The older version's server API, as its screens call it through RetrofitClient. Most calls are
 * the same as in the current version's HttpInterface; the integral, learning-time and a few other
 * calls use the older form fields.
 */
public interface HttpInterface {

    /**
     * 新密码获取短信获取短信
     * @param userPhone
     * @return
     */
    @POST("mobile/v1/sendCodeForPsd.lm")
    @FormUrlEncoded
    Observable<ResponseBody> SendCodeForNewPsw(@Field("userPhonenumber")String userPhone);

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
     * 申诉
     */
    @FormUrlEncoded
    @POST("/trUser/complain.uu")
    Observable<ResponseBody> complain(@Field("mobileNumber")String mPhoneNumber,
                                      @Field("userIdcard")String userIdcard,
                                      @Field("userPassword")String userPassword,
                                      @Field("code")String code);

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
     * 登录之后的处理
     */
    @FormUrlEncoded
    @POST("mobile/v1/doLoginAfter.lm")
    Observable<ResponseBody> doLoginAfter(@Field("userPhonenumber")String mPhoneNumber,
                                          @Field("uuid") String uuid);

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
     *保存用户频道
     */
    @FormUrlEncoded
    @POST("mobile/v1/editUserContentChannel.lm")
    Observable<ResponseBody> editUserContentChannel(@Field("userPhonenumber")String mobilePhone,
                                          @Field("uuid")String timeStamp,
                                          @Field("userId")String userId,
                                          @Field("channelList")String channelList);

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
     * 获取全部上报列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getReportListSXHB.lm")
    Observable<ResponseBody> getALLReportListSXHB(@Field("offset")int offset, @Field("limit")int limit, @Field("reportType")int reportType);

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
     *获取所有活动的自定义分类
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivityTypeTag.lm")
    Observable<ResponseBody> getActivityTypeTag(@Field("userPhonenumber")String userPhone,
                                                       @Field("uuid")String uuid,
                                                @Field("unitId")String unitId
    );

    /**
     * 读取首页广告信息
     */
    @POST("mobilebanner/adlist.lm")
    Observable<ResponseBody> getAdData();

    /**
     * 获取试用公告信息
     * @return
     */
    @POST("/mobilebanner/getAdInfo.lm")
    @FormUrlEncoded
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getAdInfo(@Field("bannerType")int bannerType);

    /**
     *获取精选，筛选频道list
     */
    @GET("mobile/v1/getAllEditionChannel.lm")
    Observable<ResponseBody> getAllEditionChannel(@Query("userPhonenumber")String mobilePhone, @Query("uuid")String timeStamp,@Query("areaCode")String areaCode);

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
     *获取用户频道
     */
    @GET("mobile/v1/getChannelListByUserId.lm")
    Observable<ResponseBody> getChannelListByUserId(@Query("userPhonenumber")String mobilePhone,
                                                    @Query("uuid")String timeStamp,
                                                    @Query("userId")String userId,
                                                    @Query("areaCode")String areaCode);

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
     *获取草稿的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getDraftMailList.lm")
    Observable<ResponseBody>  getDraftMailList(@Field("userPhonenumber")String mPhoneNumber,
                                               @Field("uuid") String uuid,
                                               @Field("offset")int offset,
                                               @Field("limit")int limit);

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
     *获取邮件详情列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getMailDetails.lm")
    Observable<ResponseBody>  getMailDetails(@Field("userPhonenumber")String mPhoneNumber,
                                                 @Field("uuid") String uuid,
                                                 @Field("mailId")int mailId);

    /**
     * 获取公告信息
     * @return
     */
    @POST("/mobilebanner/adTips.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> getNewAd();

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
     * 获取初始页面界面信息
     * @param mPhoneNumber
     * @param format
     * @param currentUserId
     * @return
     */
    @GET("mobile/v1/getRemindInformation.lm")
    Observable<ResponseBody>  getRemindInformation(@Query("userPhonenumber")String mPhoneNumber, @Query("uuid") String format,@Query("unitId")String currentUserId);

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
     *获取发送的邮件列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getSendMailList.lm")
    Observable<ResponseBody>  getSendMailList(@Field("userPhonenumber")String mPhoneNumber,
                                                                      @Field("uuid") String uuid,
                                                       @Field("offset")int offset,
                                                       @Field("limit")int limit);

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
     * 考核或积分新建任务获取单位组织关系
     * @param mPhoneNumber
     * @param format
     * @return
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitAndPost.lm")
    Observable<ResponseBody>  getUnitAndPost(@Field("userPhonenumber")String mPhoneNumber, @Field("uuid") String format);

    /**
     *获取全部单位列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitList.lm")
    Observable<ResponseBody> getUnitList(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp);

    /**
     *按模式获取指定单位下的单位列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitList.lm")
    Observable<ResponseBody> getUnitList(@Field("userPhonenumber") String mPhoneNumber, @Field("uuid") String timestamp, @Field("unitId") String unitId,
                                         @Field("mode") String mode);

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
     * 获取单位当年党费信息
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getUnitPartyPayDue.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitPartyPayDue(@Field("unitId") String unitId);

    /**
     * 获取个人当年党费信息
     */
    @FormUrlEncoded
    @POST("/mobile/new/partyDueHistory/getUserPartyDue.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPersonalPartyPayDue(@Field("endDate") String endDate);

    /**
     * 获取个人党费缴纳列表
     */
    @FormUrlEncoded
    @POST("/mobile/v1/getPersonnelPartyPayDueList.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPersonalPartyPayDueList(@Field("page") int page, @Field("pageSize") int pageSize);

    /**
     * 党费预订单信息
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/preCreate/partyMemberDues.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getPartyMemberDuesInfo(@Field("endDate") String endDate);

    /**
     * 创建支付订单
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/create.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> createPayOrder(@Field("key") String key, @Field("payType") int payType, @Field("orderType") int orderType);

    /**
     * 获取订单信息
     */
    @FormUrlEncoded
    @POST("/mobile/new/order/getOrder.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getOrderInfo(@Field("orderId") Long orderId, @Field("includeExtend") boolean includeExtend, @Field("includeStr") boolean includeStr);

    /**
     * 获取单位详情
     */
    @POST("/mobile/v1/getUnitDetail.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getUnitDetail();

    /**
     * 更新单位信息
     */
    @FormUrlEncoded
    @POST("/mobile/v1/updateUnitDetail.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateUnitDetail(@Field("intro") String intro, @Field("unitAddress") String unitAddress,
                                              @Field("latitudeGd") double latitudeGd, @Field("longitudeGd") double longitudeGd,
                                              @Field("fileKeys") String picKeys, @Field("areaCode") String areaCode);

    /**
     * 获取单位组织结构
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitStructure.lm")
    Observable<ResponseBody> getUnitStructure(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp, @Field("unitId")String id,@Field("type") int type,@Field("isFirst") int isFirst);

    /**
     * 获取用户信息集合
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitUserList.lm")
    Observable<ResponseBody> getUnitUserList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp);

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
     *获取用户的视频标签
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserContentVideoTag.lm")
    Observable<ResponseBody> getUserContentVideoTag(@Field("userPhonenumber")String mPhoneNumber,
                                                                @Field("uuid") String uuid,
                                                                @Field("userId")String userId
    );

    /**
     * 获取用户信息集合
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUserList.lm")
    Observable<ResponseBody> getUserList(@Field("userPhonenumber")String mobilePhone, @Field("uuid")String timeStamp,@Field("unitId")String unitId,@Field("isLeader")int isLeader);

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
     * 新建上报
     */
    @FormUrlEncoded
    @Headers("ApiVersion: 2")
    @POST("mobile/v1/insertNewReportSXHB.lm")
    Observable<ResponseBody> insertNewReportSXHB(@Field("keys")String keys, @Field("reportName")String reportName,
                                                 @Field("reportType")int reportType, @Field("sizes")String sizes, @Field("userIds")String userIds);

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
     * 获取插件版本列表
     */
    @Headers("ApiVersion:2")
    @POST("/heartToHeartCommentApp/listPluginVersion.life")
    Observable<ResponseBody> listPluginVersion();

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
     *下载文件
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody> ossDownload(@Field("userPhonenumber") String mPhoneNumber,
                                         @Field("uuid") String format,
                                         @Field("fileId") String fileId);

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
     *下载邮件相关信息
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossDownload.lm")
    Observable<ResponseBody>  ossDownloadMailFile(@Field("userPhonenumber")String mPhoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("fileId") String fileId,
                                                  @Field("mailId") String mailId);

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
     *文件上传
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossUpload.lm")
    Observable<ResponseBody> ossUpload(@Field("userPhonenumber")String userPhonenumber,
                                       @Field("uuid") String uuid,
                                       @Field("key") String key,
                                       @Field("size")double size);

    /**
     * This posts to a separate path from ossUpload: it sends the uploaded object's "key" with the
     * user phone and "uuid" fields but no "size". The parameter named timeStamp is written as the
     * "uuid" field, because the form field name always comes from the annotation and never from
     * the Java parameter name. The same holds across this interface, where parameters called
     * format or timeStamp also fill "uuid". A null key is omitted from the form rather than sent
     * as an empty value. The call then still goes out with only the two identifying fields.
     */
    @FormUrlEncoded
    @POST("mobile/v1/ossUploadHead.lm")
    Observable<ResponseBody> ossUploadHead(@Field("userPhonenumber")String mobilePhone,@Field("uuid")String timeStamp,@Field("key")String key);

    /**
     * Unlike login, this form carries no phone number or password, only the type and device
     * fields. Identity therefore has to travel outside these fields. longitude fills locationX and
     * latitude fills locationY, and doubles are written with Double.toString. For example, 115.89
     * becomes "115.89", and an unknown position of 0.0 is still sent as "0.0". The ApiVersion
     * header is sent as 2.
     */
    @FormUrlEncoded
    @POST("mobile/new/passportLogin.lm")
    @Headers("ApiVersion:2")
    Observable<ResponseBody> passportLogin(@Field("type") String type, @Field("appVersion") int appVersion, @Field("osVersion") String osVersionNumber, @Field("phoneType") String model, @Field("locationX") double longitude, @Field("locationY") double latitude);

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
     *提醒下级单位人员过渡完成情况
     */
    @FormUrlEncoded
    @POST("mobile/v1/remindUnitMembersTransition.lm")
    Observable<ResponseBody> remindUnitMembersTransition(@Field("userPhonenumber")String mPhoneNumber,
                                                @Field("uuid") String uuid,
                                                         @Field("unitId")String taskId,
                                                           @Field("advanceTime")String endTime);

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
     * 获取忘记密码参数
     * @param userPhone
     * @return
     */
    @POST("infoTitle/sendCodeForCheckPhone.lm")
    @FormUrlEncoded
    Observable<ResponseBody> sendCodeForCheckPhone(@Field("userPhonenumber")String userPhone);

    /**
     * 临时无法登录获取验证码
     */
    @POST("/securityCode/sendPhoneCode.uu")
    @FormUrlEncoded
    Observable<ResponseBody> sendPhoneCode(@Field("phoneNum")String phoneNum,@Field("codeType")int codeType);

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

    @POST("/mobile/v1/updateUserToken.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> updateUserToken();

    /**
     * 版本更新检查
     */
    @FormUrlEncoded
    @POST("mobile/v1/checkNewVersion.lm")
    Observable<ResponseBody> checkNewVersion(@Field("pId") String pId,
                                             @Field("versionCode") int versionCode,
                                             @Field("channel") String channel);

    /**
     * Posts the same path and fields as the String overload above, but channel is an int. Passing
     * 3 here sends "3", exactly what passing "3" to the other overload sends. This overload always
     * includes channel, whereas the String overload drops it when null.
     */
    @FormUrlEncoded
    @POST("mobile/v1/checkNewVersion.lm")
    Observable<ResponseBody> checkNewVersion(@Field("pId") String pId,
                                             @Field("versionCode") int versionCode,
                                             @Field("channel") int channel);

    /**
     * 积分任务列表（任务编码）
     */
    @FormUrlEncoded
    @POST("integral/task/codelist.score")
    Observable<ResponseBody> getIntegralCodelist(@Field("userPhonenumber") String userPhone,
                                                 @Field("uuid") String uuid);

    /**
     * 完成积分任务
     */
    @FormUrlEncoded
    @POST("integral/task/donetask.score")
    Observable<ResponseBody> doneIntegralTask(@Field("userPhonenumber") String userPhone,
                                              @Field("uuid") String uuid,
                                              @Field("taskCode") String taskCode);

    /**
     * Posts under integral/task like getIntegralCodelist, sending only the two identifying fields.
     */
    @FormUrlEncoded
    @POST("integral/task/tasklist.score")
    Observable<ResponseBody> getIntegralTaskList(@Field("userPhonenumber") String userPhone,
                                                 @Field("uuid") String uuid);

    /**
     * Uses the integral/user path with the same two identifying fields.
     */
    @FormUrlEncoded
    @POST("integral/user/userinfo.score")
    Observable<ResponseBody> getIntegralUserinfo(@Field("userPhonenumber") String userPhone,
                                                 @Field("uuid") String uuid);

    /**
     * 积分明细
     */
    @FormUrlEncoded
    @POST("integral/user/integlist.score")
    Observable<ResponseBody> getHeartDetailList(@Field("userPhonenumber") String userPhone,
                                                @Field("uuid") String uuid,
                                                @Field("id") long id,
                                                @Field("loadMode") short loadMode,
                                                @Field("type") short type);

    /**
     * 上传学习时长
     */
    @FormUrlEncoded
    @POST("mobile/v1/addLearnTime.lm")
    Observable<ResponseBody> addLearnTime(@Field("userPhonenumber") String userPhone,
                                          @Field("uuid") String uuid,
                                          @Field("studyContent") String studyContent,
                                          @Field("studyTime") String studyTime,
                                          @Field("reportTime") String reportTime,
                                          @Field("channelIds") String channelIds);

    /**
     * Sends only the two identifying fields, with no month parameter.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getOneMonthLearnMesNew.lm")
    Observable<ResponseBody> getOneMonthLearnMesNew(@Field("userPhonenumber") String userPhone,
                                                    @Field("uuid") String uuid);

    /**
     * timeType and timeNum are primitives and always present, for example 0 as "0". A null
     * startTime or endTime is simply missing from the form, so the two ways of giving a period can
     * be sent separately.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getActivitieCount.lm")
    Observable<ResponseBody> getActivitieCount(@Field("permissionId") String permissionId,
                                               @Field("timeType") int timeType,
                                               @Field("timeNum") int timeNum,
                                               @Field("startTime") String startTime,
                                               @Field("endTime") String endTime);

    /**
     * Takes the same five fields as getActivitieCount, with the same null handling, on a different
     * path.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getOtherActivitieCount.lm")
    Observable<ResponseBody> getOtherActivitieCount(@Field("permissionId") String permissionId,
                                                    @Field("timeType") int timeType,
                                                    @Field("timeNum") int timeNum,
                                                    @Field("startTime") String startTime,
                                                    @Field("endTime") String endTime);

    /**
     * Sends permissionId alone. If it is null, the form body goes out empty.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getCurrentYearActivities.lm")
    Observable<ResponseBody> getCurrentYearActivities(@Field("permissionId") String permissionId);

    /**
     *根据活动主要类型获取所有活动列表
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitActivityListByAcTypeV3.lm")
    Observable<ResponseBody> getUnitActivityListByAcTypeV3(@Field("userPhonenumber") String mPhoneNumber,
                                                           @Field("uuid") String uuid,
                                                           @Field("yearMonth") String yearMonth,
                                                           @Field("unitId") String unitId,
                                                           @Field("pageIndex") int pageIndex,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("type") int type,
                                                           @Field("searchKey") String searchKey);

    /**
     * Shares its path with the overload above and adds an int tagId. That field is therefore
     * always sent here, even as "0", and never sent by the other overload. Form pairs follow
     * parameter order, so tagId comes just before searchKey.
     */
    @FormUrlEncoded
    @POST("mobile/v1/getUnitActivityListByAcTypeV3.lm")
    Observable<ResponseBody> getUnitActivityListByAcTypeV3(@Field("userPhonenumber") String mPhoneNumber,
                                                           @Field("uuid") String uuid,
                                                           @Field("yearMonth") String yearMonth,
                                                           @Field("unitId") String unitId,
                                                           @Field("pageIndex") int pageIndex,
                                                           @Field("pageSize") int pageSize,
                                                           @Field("type") int type,
                                                           @Field("tagId") int tagId,
                                                           @Field("searchKey") String searchKey);

    /**
     * 支部委员
     */
    @FormUrlEncoded
    @POST("mobile/v1/getleaders.lm")
    Observable<ResponseBody> getleaders(@Field("userPhonenumber") String userPhone,
                                        @Field("uuid") String uuid);

    /**
     * 扫码核验 / 扫码登录
     */
    @FormUrlEncoded
    @POST("mobile/v1/scanQrcodeCheck.lm")
    Observable<ResponseBody> scanQrcodeCheck(@Field("qrcode") String qrcode,
                                             @Field("bindType") int bindType);

    /**
     * Sends only qrcode, whereas scanQrcodeCheck also sends bindType.
     */
    @FormUrlEncoded
    @POST("mobile/v1/scanQrcodeLogin.lm")
    Observable<ResponseBody> scanQrcodeLogin(@Field("qrcode") String qrcode);

    /**
     * 三会一课提醒: the meetings the user's branches have still to hold
     */
    @POST("/activity/v1/listUndoSHYK.lm")
    @Headers("ApiVersion: 2")
    Observable<ResponseBody> getShykRemind();

    /**
     * The older feedback form (JSON body, sent with the passport).
     */
    @POST("saas/uc/api/feedback/uc-user-feedback/addFeedback")
    @Headers({"Content-Type: application/json", "ApiVersion: 2"})
    Observable<ResponseBody> commitFeedback(@Body RequestBody body);
}
