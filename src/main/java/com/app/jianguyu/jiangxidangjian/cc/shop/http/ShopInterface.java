/*
 * Declares the Retrofit endpoints for balance, account flow, cdkey cards, trades, payment
 * passwords, security codes and user info. Each returns an rx Observable of the raw ResponseBody,
 * and ShopPresenter subscribes to it with an HttpSubscriber2 of the expected type. completeTrade
 * is sent the id and totalAmount of an OrderBean, the type that the newTrade result is parsed
 * into.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop.http;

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
 * The JSON Content-Type header on the POST methods matches the RequestBody bodies the presenter
 * builds. getCdKeyDetail carries the same header although it passes the key in the URL path and
 * sends no body. sendSecurityCode is form-encoded instead, with a single int type field.
 * flowAccount pages through the page and pageSize query parameters, and the presenter asks for 20
 * records per page. newTrade puts sign and requestClient in the query string beside its JSON body.
 */
public interface ShopInterface {

    /**
     * 获取余额
     */
    @GET("saas/pd/api/account/user-account/accountTotal")
    Observable<ResponseBody> getLastBalance();


    /**
     * 获取cdkey详情
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/cdkey/{cdkey}")
    Observable<ResponseBody> getCdKeyDetail(@Path("cdkey") String cdKey);


    /**
     * 交易流水
     */
    @GET("saas/pd/api/account/user-account-record/userAccountInfo")
    Observable<ResponseBody> flowAccount(@Query("page") int page, @Query("pageSize") int pageSize);


    /**
     * 交易流水详情
     */
    @GET("saas/pd/api/account/user-account-record/accountDetail")
    Observable<ResponseBody> geFlowAccountDetail(@Query("id") String id);


    /**
     * cdkey兑换福利
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/cdkey/convert")
    Observable<ResponseBody> convertCdKey(@Body RequestBody body);


    /**
     * 创建交易
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/sign/account/trade/new")
    Observable<ResponseBody> newTrade(@Query("sign") String sign, @Query("requestClient") String request, @Body RequestBody body);


    /**
     * 确认交易/支付
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/account-trade/trade/complete")
    Observable<ResponseBody> completeTrade(@Body RequestBody body);


    /**
     * 判断是否存在 支付密码，存在的化，返回salt
     */
    @GET("saas/pd/api/account/user-account/isHavePassword")
    Observable<ResponseBody> isExistPayPwd();


    /**
     * 判断旧密码是否正确
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/user-account/isTrueOfOldPassport")
    Observable<ResponseBody> isTrueOfOldPassport(@Body RequestBody body);

    /**
     * 判断验证码是否正确
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/user-account/isTrueOfCode")
    Observable<ResponseBody> isTrueOfCode(@Body RequestBody body);


    /**
     * 修改支付密码
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/user-account/updatePassword")
    Observable<ResponseBody> updatePayPassword(@Body RequestBody body);


    /**
     * 设置支付密码
     */
    @Headers("Content-Type: application/json")
    @POST("saas/pd/api/account/user-account/setPassword")
    Observable<ResponseBody> setPayPassword(@Body RequestBody body);


    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("saas/uc/api/user/securityCode/send")
    Observable<ResponseBody> sendSecurityCode(@Field("type") int type);


    /**
     * 获取用户信息
     */
    @GET("saas/uc/api/user/uc-user-open/userInfo")
    Observable<ResponseBody> getOpenUser();

}
