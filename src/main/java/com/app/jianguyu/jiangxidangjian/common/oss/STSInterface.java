/*
 * Declares the Retrofit endpoints the app calls on its backend, for OSS upload tokens, system ids,
 * file records, organisation trees, units, users, comments, operations, enums, categories, posts,
 * to-do tasks, banners and area data. Nearly every method returns an RxJava 1 Observable of the
 * raw ResponseBody, so parsing is left to the caller; getSISId2 returns VoidTask instead. Paths
 * are relative to the base URL of the Retrofit instance that creates the service, except the two
 * that begin with a slash, which Retrofit resolves from the host root. JSON endpoints take a
 * prebuilt RequestBody rather than typed objects.
 */
package com.app.jianguyu.jiangxidangjian.common.oss;

import com.app.jianguyu.jiangxidangjian.http.request.VoidTask;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface STSInterface {

    /**
     * 获取服务器OSS授权
     **/
    @POST("saas/app/api/oss/getToken")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ResponseBody> getFileToken();

    /**
     * Same endpoint as getSISId2; this form hands back the raw body as an Observable.
     */
    @GET("saas/uc/api/sys/id/get")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ResponseBody> getSISId();

    /**
     * A VoidTask return type works only if the Retrofit instance creating this service has a call
     * adapter factory that produces that type; otherwise Retrofit rejects the method when it is
     * first used.
     */
    @GET("saas/uc/api/sys/id/get")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    VoidTask<String> getSISId2();

    //    POST
    @POST("saas/uc/api/sys/file/savebatch")
    @Headers({"Content-Type: application/json"})
        // 批量新增文件
    Observable<ResponseBody> uploadFileRecordBatch(@Body RequestBody body);

    /**
     * OSSPresenter posts {"buId": id} here, plus "tag" when a type is given.
     */
    @POST("saas/uc/api/sys/file/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getFileList(@Body RequestBody body);


    @POST("saas/uc/api/sys/file/new")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> uploadFileRecord(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit drop any path segment of the base URL and resolve from the
     * host root, unlike the savebatch and new endpoints above.
     */
    @POST("/saas/uc/api/sys/file/savemuti")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> uploadFileRecordMuti(@Body RequestBody body);

    @POST("saas/uc/api/uc-tree/getMultiUcTree")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getMultiUcTree(@Body RequestBody body);

    /**
     * The unit id is written into the path, so "42" requests .../findUnitPartyById/42 relative to
     * the base URL.
     */
    @GET("saas/uc/api/unit/uc-unit-party/findUnitPartyById/{id}")
    Observable<ResponseBody> getUnitInfo(@Path("id") String id);

    @GET("saas/uc/api/uc-tree/findUnitCategoryCount/{id}")
    Observable<ResponseBody> findUnitCategoryCount(@Path("id") String id);

    @GET("saas/uc/api/user/{id}")
    Observable<ResponseBody> getUserInfo(@Path("id") String id);

    /**
     * getMembers and queryUnitPersons send the same POST to the same path with the same body
     * parameter; only the method name differs.
     */
    @POST("saas/uc/api/user/query/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getMembers(@Body RequestBody body);

    @POST("saas/uc/api/user/query/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> queryUnitPersons(@Body RequestBody body);

    /**
     * Both values travel as query parameters, and Retrofit leaves out a parameter whose value is
     * null; the JSON Content-Type header has no body to describe on this GET.
     */
    @GET("saas/uc/api/unitcfg/map")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getConfigKey(@Query("keys") String keys, @Query("unitId") String unitId);

    /**
     * batchSize is written into the path, so 5 requests /saas/uc/api/sys/id/get/5 from the host
     * root because of the leading slash.
     */
    @GET("/saas/uc/api/sys/id/get/{batchSize}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ResponseBody> getBatchBusinessId(@Path("batchSize") int batchSize);

    //    post
    @POST("saas/uc/api/common/comment/new")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addComment(@Body RequestBody body);

    /**
     * The comment id goes in the path and the changed content in the JSON body.
     */
    @POST("saas/uc/api/common/comment/update/{commentId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> updateComment(@Path("commentId") String commentId, @Body RequestBody body);

    /**
     * Deletion is a POST carrying only the path id, with no body parameter.
     */
    @POST("saas/uc/api/common/comment/delete/{commentId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteComment(@Path("commentId") String commentId);

    //    get
    @GET("saas/uc/api/common/comment/page/{businessId}")
    Observable<ResponseBody> getComments(@Path("businessId") String businessId, @Query("page") int page,
                               @Query("pageSize") int pageSize);
    /**
     * Same paging query as getComments, on the images sub-path of the business id.
     */
    @GET("saas/uc/api/common/comment/page/{businessId}/images")
    Observable<ResponseBody> getCommentImage(@Path("businessId") String businessId, @Query("page") int page,
                               @Query("pageSize") int pageSize);


    //    post
    @POST("saas/uc/api/common/operation/new")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> addOperation(@Body RequestBody body);

    /**
     * userId goes in the path while type and businessId are sent as query parameters, and the
     * request has no body.
     */
    @POST("saas/uc/api/common/operation/delete/user/{userId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> deleteOperation(@Path("userId")String userId, @Query("type") int type, @Query("businessId")String businessId);

    //    get
    @GET("saas/uc/api/common/operation/{userId}/history/{businessId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> queryOperation(@Path("businessId") String businessId, @Path("userId") String userId);

    //    get
    @GET("saas/uc/api/sys/enum/list/{enumId}")
    Observable<ResponseBody> getEnumTypeList(@Path("enumId") String enumId);

    //    get
    @GET("saas/uc/api/sys/category/tree/{categoryId}")
    Observable<ResponseBody> getCategoryTypeList(@Path("categoryId") String categoryId);

    @POST("saas/uc/open/user/checkUcUserByKey/{key}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> checkUcUserByKey(@Path("key") String key);

    @POST("saas/uc/api/post/getPostSortList")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getPostSortListByUnitid(@Body RequestBody body);

    /**
     * Requests countVillageExtCadre for the unit id placed in the path.
     */
    @GET("saas/uc/api/villageExtCadre/countVillageExtCadre/{unitId}")
    Observable<ResponseBody> getPostByPostSequence(@Path("unitId") String unitId);

    @GET("saas/msg/api/systask/system-task-user/list/user/{taskId}")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getTodoUser(@Path("taskId") String taskId);

    /**
     * Despite the form-urlencoded header, taskId goes in the query string and the request has no
     * form fields; removeTodo below follows the same pattern.
     */
    @POST("saas/msg/api/systask/system-task-user/read/task")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ResponseBody> readTodo(@Query("taskId") String taskId);

    @POST("saas/msg/api/systask/system-task-user/remove/task")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Observable<ResponseBody> removeTodo(@Query("taskId") String taskId);

    /**
     * The int type becomes a path segment, so 2 requests .../banner/app-use/latest/2/get.
     */
    @GET("saas/uc/api/banner/app-use/latest/{type}/get")
    @Headers({"Content-Type: application/json"})
        //获取最新生效banner
    Observable<ResponseBody> getLatestBanner4App(@Path("type") int type);

    /**
     * Filters go in the JSON body while paging travels in the query string, so page 1 with size 20
     * appends page=1&pageSize=20 to the URL.
     */
    @POST("saas/uc/api/area/uc-info-area/page")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getAreaInfoPage(@Body RequestBody body, @Query("page") int page,
                               @Query("pageSize") int pageSize);
    /**
     * Same filter body as getAreaInfoPage without paging, under list instead of page.
     */
    @POST("saas/uc/api/area/uc-info-area/list")
    @Headers({"Content-Type: application/json"})
    Observable<ResponseBody> getAreaInfo(@Body RequestBody body);
}
