/*
 * OkHttp interceptor that stamps GET and POST requests with identity fields and client headers
 * while the user session is logged in or holds a passport. The identity fields are the phone, the
 * token sent as uuid, and the user id. It then passes the response to listeners and saves any new
 * passport the server returns. GET requests get the fields as query parameters; POST form bodies
 * get them as extra form fields, while JSON and multipart bodies are forwarded unchanged. Requests
 * with other methods, or made with no session, are sent as given, but their responses are still
 * handled.
 */
package com.app.jianguyu.jiangxidangjian.http.response;

import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.evverio.component.utils.AppUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PassportInterceptor implements Interceptor {
    /**
     * Null until setListeners is called, and reset to null by init; notifyListeners does nothing
     * while it is null.
     */
    private List<ResponseListener> listeners;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取请求
        Request request = chain.request();
        String url = "";
        // An ApiVersion header above 1 marks the newer API, which gets the passport header on
        // POST. The value must be an integer, because parseInt throws otherwise.
        String version = request.headers().get("ApiVersion");
        boolean newVersion = false;
        if (!TextUtils.isEmpty(version)) {
            int v = Integer.parseInt(version);
            if (v > 1) {
                newVersion = true;
            }
        }
        String method = request.method();
        if (UserSession.getInstance().isLoggedIn() || AppUtils.isNotBlank(UserSession.getInstance().getPassport())) {
            // 补充用户参数及passport请求头
            if ( "GET".equals(method)) {
                HttpUrl oldUrl = request.url();
                HttpUrl.Builder builder = oldUrl.newBuilder();
                // Each identity parameter is added only when the URL lacks it or has it empty. For
                // ?userId=5, only userPhonenumber and uuid are appended.
                if (TextUtils.isEmpty(oldUrl.queryParameter("userPhonenumber"))) {
                    builder.addQueryParameter("userPhonenumber", UserSession.getInstance().getUserPhone());
                }
                if (TextUtils.isEmpty(oldUrl.queryParameter("uuid"))) {
                    builder.addQueryParameter("uuid", UserSession.getInstance().getToken());
                }
                if (TextUtils.isEmpty(oldUrl.queryParameter("userId"))) {
                    builder.addQueryParameter("userId", UserSession.getInstance().getUserId());
                }
                HttpUrl apiToken = builder.build();
                Request.Builder builder1 = request.newBuilder();
                // On GET the version header is always stripped and the passport sent, whatever the
                // version.
                builder1.removeHeader("ApiVersion");
                builder1.addHeader("passport", UserSession.getInstance().getPassport());
                builder1.addHeader("reqClient", "dj-android");
                request = builder1.url(apiToken).build();
            }else if ("POST".equals(method)) {
                url = request.url().toString();
                RequestBody requestBody = request.body();
                // Collects the names already in the form so that identity fields supplied by the
                // caller are kept and not added a second time.
                Set<String> bodys = new HashSet<>();
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Only FormBody fields are copied; any other body leaves formBuilder holding just
                // the identity fields added below.
                if (requestBody != null && requestBody instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        String name = body.name(i);
                        String str = body.value(i);
                        bodys.add(name);
                        formBuilder.add(name, str);
                    }
                }
                if (!bodys.contains("userPhonenumber")) {
                    formBuilder.add("userPhonenumber", UserSession.getInstance().getUserPhone());
                }
                if (!bodys.contains("uuid")) {
                    formBuilder.add("uuid", UserSession.getInstance().getToken());
                }
                if (!bodys.contains("userId")) {
                    formBuilder.add("userId", UserSession.getInstance().getUserId());
                }
                Request.Builder builder = request.newBuilder();
                // Unless newVersion is true, ApiVersion stays on the request and no passport
                // header is added.
                if (newVersion) {
                    builder.removeHeader("ApiVersion");
                    builder.addHeader("passport", UserSession.getInstance().getPassport());
                }
                builder.addHeader("reqClient", "dj-android");
                // JSON bodies (with any content type parameters) and multipart bodies are sent as
                // given, without the identity fields collected in formBuilder.
                if (requestBody != null && requestBody.contentType() != null &&
                        (("application".equals(requestBody.contentType().type()) &&
                                "json".equals(requestBody.contentType().subtype())) ||
                                "multipart".equals(requestBody.contentType().type()))) {
                    // JSON请求体原样提交
                    request = builder.url(url).post(requestBody).build();
                } else {
                    // 重新构建的表单请求体
                    request = builder.url(url).post(formBuilder.build()).build();
                }
            }
        }
        // 请求
        Response response = chain.proceed(request);
        // Listeners see the response before the passport header is stored.
        notifyListeners(response);
        // A non-empty passport header in any response replaces the session's stored passport for
        // later requests.
        String passport = response.headers().get("passport");
        if (!TextUtils.isEmpty(passport)) {
            UserSession.getInstance().getPassport();
            UserSession.getInstance().setPassport(passport);
        }
        return response;
    }

    /**
     * Starts with no listeners; setListeners adds them.
     */
    public PassportInterceptor init() {
        // Drops any listeners set earlier and returns this for chaining.
        listeners = null;
        return this;
    }

    private void notifyListeners(Response response) {
        // Reads the field once, so the loop keeps one list even if setListeners swaps it
        // meanwhile.
        List<ResponseListener> listeners = this.listeners;
        if (listeners != null) {
            for (ResponseListener listener : listeners) {
                listener.notify(response);
            }
        }
    }

    /**
     * Replaces the current listeners rather than appending to them. The list is a fixed-size view
     * over the given array, and a call with no arguments gives an empty list.
     */
    public PassportInterceptor setListeners(ResponseListener... listeners) {
        this.listeners = Arrays.asList(listeners);
        return this;
    }
}
