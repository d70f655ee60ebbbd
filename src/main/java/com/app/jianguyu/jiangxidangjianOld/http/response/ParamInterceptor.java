/*
 * Adds the session's common fields to outgoing OkHttp requests and keeps the passport the server
 * sends back. While the user is neither logged in nor holding a passport, requests go out
 * untouched. Otherwise GET requests gain userPhonenumber, uuid and userId query parameters and
 * POST requests gain the same names as form fields, each only when absent, plus a reqClient
 * header. Other methods are sent unchanged. Every response's non-empty passport header is stored
 * in UserSessionManager, so later requests carry the newest value.
 */
package com.app.jianguyu.jiangxidangjianOld.http.response;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        // With the header missing or empty the flag stays false; "2" sets it true and "1" leaves
        // it false.
        String apiVersion = request.headers().get("ApiVersion");
        boolean isApiVersionGreaterThanOne = false;
        if (!TextUtils.isEmpty(apiVersion)) {
            isApiVersionGreaterThanOne = Integer.parseInt(apiVersion) > 1;
        }
        String method = request.method();
        // 未登录且passport为空时，不添加公共参数，直接发送原始请求
        if (!(UserSessionManager.getInstance().isLoggedIn() || StringUtils2.isNotEmpty(UserSessionManager.getInstance().getPassport()))) {
            Response response = chain.proceed(request);
            String passport = response.headers().get("passport");
            if (!TextUtils.isEmpty(passport)) {
                UserSessionManager.getInstance().setPassport(passport);
            }
            return response;
        }

        if ("GET".equals(method)) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder httpBuilder = httpUrl.newBuilder();

            // Only missing or empty parameters are added, so userId=5 is kept as is, while an
            // empty "userId=" stays and a second userId is appended after it.
            if (TextUtils.isEmpty(httpUrl.queryParameter("userPhonenumber"))) {
                httpBuilder.addQueryParameter("userPhonenumber", UserSessionManager.getInstance().getUserPhone());
            }
            if (TextUtils.isEmpty(httpUrl.queryParameter("uuid"))) {
                httpBuilder.addQueryParameter("uuid", UserSessionManager.getInstance().getToken());
            }
            if (TextUtils.isEmpty(httpUrl.queryParameter("userId"))) {
                httpBuilder.addQueryParameter("userId", UserSessionManager.getInstance().getUserId());
            }

            httpUrl = httpBuilder.build();

            Request.Builder builder = request.newBuilder();
            // The ApiVersion header is removed and replaced by a passport header carrying the
            // stored passport.
            if (isApiVersionGreaterThanOne) {
                builder.removeHeader("ApiVersion");
                builder.addHeader("passport", UserSessionManager.getInstance().getPassport());
            }
            // addHeader appends, so a reqClient header already on the request stays alongside this
            // one.
            builder.addHeader("reqClient", "dj-android");
            request = builder
                    .url(httpUrl)
                    .build();
        } else if ("POST".equals(method)) {
            String httpUrl = request.url().toString();
            RequestBody body = request.body();

            // The set records the names already in the form so the defaults are not added twice;
            // unlike GET, a field that is present but empty counts as present.
            Set<String> set = new HashSet<>();
            FormBody.Builder newBody = new FormBody.Builder();

            // Only a FormBody contributes fields; its pairs are copied in order into the rebuilt
            // body.
            if (body != null && body instanceof FormBody) {
                FormBody formBody = (FormBody) request.body();

                String name;
                for (int i = 0; i < formBody.size(); i++) {

                    name = formBody.name(i);

                    set.add(name);
                    newBody.add(name, formBody.value(i));
                }
            }
            if (!set.contains("userPhonenumber")) {
                newBody.add("userPhonenumber", UserSessionManager.getInstance().getUserPhone());
            }
            if (!set.contains("uuid")) {
                newBody.add("uuid", UserSessionManager.getInstance().getToken());
            }
            if (!set.contains("userId")) {
                newBody.add("userId", UserSessionManager.getInstance().getUserId());
            }

            Request.Builder builder = request.newBuilder();
            if (isApiVersionGreaterThanOne) {
                builder.removeHeader("ApiVersion");
                builder.addHeader("passport", UserSessionManager.getInstance().getPassport());
            }

            builder.addHeader("reqClient", "dj-android");
            // JSON bodies (any charset) go out unchanged without the common fields. Any other or
            // missing body is replaced by the rebuilt form, so a bodyless POST gains three fields.
            if (body == null || body.contentType() == null || !"application/json".equals(body.contentType().type() + "/" + body.contentType().subtype())) {
                request = builder
                        .url(httpUrl)
                        .post(newBody.build())
                        .build();
            } else {
                request = builder
                        .url(httpUrl)
                        .post(body)
                        .build();
            }
        }

        // Responses from both GET and POST paths store a non-empty passport header, replacing the
        // previous one.
        Response response = chain.proceed(request);
        String passport = response.headers().get("passport");
        if (!TextUtils.isEmpty(passport)) {
            UserSessionManager.getInstance().setPassport(passport);
        }
        return response;
    }

}
