/*
 * Declares the user module's Retrofit endpoints as RxJava Observables of raw response bodies;
 * parsing is left to the subscribers in UserPresenter. Login, registration, password reset and the
 * code send outside the api path carry the NeedAccess:false header, and the other calls go without
 * it. Form endpoints send their arguments as URL-encoded fields, while updateUserCenterInfo takes
 * a prebuilt JSON body.
 */
package com.app.jianguyu.jiangxidangjian.cc.user.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface UserInterface {

    /**
     * Token request: each argument becomes a form field, and Retrofit omits the ones passed as
     * null. The presenter parses the JSON reply into LoginBean.
     */
    @Headers("NeedAccess:false")
    @POST("saas/uaa/oauth/token")
    @FormUrlEncoded
    Observable<ResponseBody> userLogin(@Field("grant_type") String grantType,
                                           @Field("client_id") String clientId,
                                           @Field("client_secret") String clientSecret,
                                           @Field("username") String username,
                                           @Field("password") String password,
                                           @Field("smscode") String sMSCode,
                                           @Field("refresh_token") String refresh_token,
                                           @Field("appVersion") String appVersion,
                                           @Field("phoneType") String phoneType,
                                           @Field("osVersion") String osVersion,
                                           @Field("longitude") String longitude,
                                           @Field("latitude") String latitude
    );
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("saas/app/api/user/currentInfo")
    Observable<ResponseBody> getUserInfo();

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("saas/uc/api/user/security/completeButton")
    Observable<ResponseBody> securityCompleteButton();

    /**
     * Checks a code for the signed-in user; the presenter reads a Boolean under the key result.
     */
    @FormUrlEncoded
    @POST("saas/uc/api/user/security/verifyCode")
    Observable<ResponseBody> verifySecurityCode(@Field("code") String code);


    /**
     * The presenter always fills createBy with the constant app_android.
     */
    @Headers("NeedAccess:false")
    @FormUrlEncoded
    @POST("saas/uc/user/register/simple")
    Observable<ResponseBody> userRegister(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password,@Field("createBy") String createBy);

    @FormUrlEncoded
    @Headers("NeedAccess:false")
    @POST("saas/uc/user/resetPassword")
    Observable<ResponseBody> resetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password);

    /**
     * Differs from securityCode below only in its path, which lacks the api segment, and in the
     * NeedAccess header. The type travels as a decimal string.
     */
    @FormUrlEncoded
    @Headers("NeedAccess:false")
    @POST("saas/uc/user/securityCode/send")
    Observable<ResponseBody> queryVerificationCode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("saas/uc/api/user/securityCode/send")
    Observable<ResponseBody> securityCode(@Field("mobile") String mobile, @Field("type") String type);
    @Headers({"Content-Type: application/json"})
    @POST("saas/uaa/oauth/removeToken")
    Observable<ResponseBody> userLogout();


    /**
     * The userId path segment is filled with the docId argument, so the caller's id lands in the
     * URL.
     */
    @Headers({"Content-Type: application/json"})
    @GET("saas/uc/api/imtoken/uc-user-im-token/getUserIMToken/{userId}")
    Observable<ResponseBody> getImToken(@Path("userId") String docId);

    @Headers({"Content-Type: application/json"})
    @GET("saas/uc/api/user/me/base")
    Observable<ResponseBody> getUserCenterInfo();

    @FormUrlEncoded
    @POST("saas/uc/api/user/update/icon")
    Observable<ResponseBody> updateUserIcon(@Field("icon") String icon);

    /**
     * Takes a ready JSON body built from only the non-empty profile fields.
     */
    @Headers({"Content-Type: application/json"})
    @POST("saas/uc/api/user/update/me")
    Observable<ResponseBody> updateUserCenterInfo(@Body RequestBody info) ;

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @GET("saas/app/api/old/user/login")
    Observable<ResponseBody> oldUserLogin();

    @GET("saas/uc/api/user/userPost/isPartyWork")
    Observable<ResponseBody> isPartyWork();

}
