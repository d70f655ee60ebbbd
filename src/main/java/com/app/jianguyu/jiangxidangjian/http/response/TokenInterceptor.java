/*
 * OkHttp interceptor for the BeiPingSession APIs. It adds JSON and client headers and, when
 * allowed, an Authorization header built from the stored token type and access token, then
 * inspects the response. New access and refresh tokens in response headers are saved. A 401 on an
 * authorized call raises the other-device re-login prompt through ErrorHandler, and other non-200
 * replies become a toast. Reading an error body consumes it, so such responses are rebuilt from
 * the text already read before being returned.
 */
package com.app.jianguyu.jiangxidangjian.http.response;

import android.app.Activity;
import android.text.TextUtils;

import com.app.jianguyu.jiangxidangjian.bean.ErrorBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.google.gson.Gson;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ToastUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TokenInterceptor implements Interceptor {
    private Gson gson = new Gson();
    /**
     * Null until setListeners is called; no other code resets it.
     */
    private List<ResponseListener> listeners;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // 获取请求
        Request request = chain.request();
        String url = "";
        String method = request.method();
        // A missing or empty header means authorized. Otherwise Boolean.parseBoolean keeps it on
        // only for a case-insensitive true, so "no" or "1" turn it off. The header itself is left
        // on the request.
        String needAccess = request.headers().get("NeedAccess");
        boolean access = true;
        if (!TextUtils.isEmpty(needAccess)) {
            access = Boolean.parseBoolean(needAccess);
        }
        // Session branch, taken when the user is logged in or an access token is held.
        if (BeiPingSession.getInstance().isLoggedIn() ||
                !TextUtils.isEmpty(BeiPingSession.getInstance().getAccessToken())) {
            if ("GET".equals(method)) {
                HttpUrl oldUrl = request.url();
                HttpUrl.Builder builder = oldUrl.newBuilder();
                Request.Builder builder1 = request.newBuilder();
                // addHeader appends, so a header the caller already set is sent twice rather than
                // replaced.
                builder1.addHeader("Content-Type", "application/x-www-form-urlencoded");
                builder1.addHeader("Accept", "application/json");
                builder1.addHeader("client_id", "dangjian-android");
                builder1.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
                if (access) {
                    String tokenType = SharedStorage.getInstance().getString("token_type");
                    String accessToken = SharedStorage.getInstance().getString("access_token");
                    // The value has the form "<token type> <access token>" and is sent only when
                    // the access token is non-empty.
                    String auth = tokenType + " " + accessToken;
                    if (!TextUtils.isEmpty(accessToken)) {
                        builder1.addHeader("Authorization", auth);
                    }
                }
                // The URL builder is not changed, so the URL goes out as it came.
                HttpUrl apiToken = builder.build();
                request = builder1.url(apiToken).build();
            }else if ("POST".equals(method)) {
                url = request.url().toString();
                RequestBody requestBody = request.body();
                Set<String> bodys = new HashSet<>();
                FormBody.Builder formBuilder = new FormBody.Builder();
                // Only existing form fields are copied and nothing is added, so a plain-text body
                // or a null body becomes an empty form.
                if (requestBody instanceof FormBody) {
                    FormBody body = (FormBody) request.body();
                    for (int i = 0; i < body.size(); i++) {
                        String name = body.name(i);
                        String str = body.value(i);
                        bodys.add(name);
                        formBuilder.add(name, str);
                    }
                }
                Request.Builder builder = request.newBuilder();
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
                builder.addHeader("Accept", "application/json");
                builder.addHeader("client_id", "dangjian-android");
                builder.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
                if (access) {
                    String tokenType = SharedStorage.getInstance().getString("token_type");
                    String accessToken = SharedStorage.getInstance().getString("access_token");
                    String auth = tokenType + " " + accessToken;
                    if (!TextUtils.isEmpty(accessToken)) {
                        builder.addHeader("Authorization", auth);
                    }
                }
                // JSON bodies (with any content type parameters) and multipart bodies are sent as
                // given; other bodies are rebuilt as a form.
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
        } else {
            // Without a session, only GET and POST are rebuilt, with basic headers and no
            // Authorization; other methods go out as given.
            url = request.url().toString();
            RequestBody requestBody = request.body();
            Request.Builder builder = request.newBuilder();
            builder.addHeader("Accept", "application/json");
            builder.addHeader("clinet_id", "dangjian-android");
            builder.addHeader("Accept-Language", "zh-CN,zh;q=0.8");
            if ( "GET".equals(method)) {
                request = builder.url(url).build();
            }else if ("POST".equals(method)) {
                request = builder.url(url).post(requestBody).build();
            }
        }
        // 请求
        Response response = chain.proceed(request);
        notifyListeners(response);
        // Tokens are saved only when both headers are present, and the stored token type is
        // reused.
        String newAccess = response.header("access_token");
        String newRefresh = response.header("refresh_token");
        if (!TextUtils.isEmpty(newAccess) && !TextUtils.isEmpty(newRefresh)) {
            String tokenType = SharedStorage.getInstance().getString("token_type");
            BeiPingSession.getInstance().saveTokens(tokenType, newAccess, newRefresh);
        }
        // 判断是否TOKEN失效
        ResponseBody responseBody = response.body();
        // A 401 on a call with access false is not treated as a re-login case; it goes through the
        // generic error path below.
        boolean unauthorized = response.code() == 401;
        if (access && unauthorized) {
            // The toast flag is false here, and the 401 body is returned unread.
            ErrorHandler.getInstance().reportError(401, false);
        } else {
            int status = response.code();
            // Any status other than 200 counts as an error here, including other 2xx codes.
            if (status != 200) {
                // The body can be read only once, so the same text is put back into the rebuilt
                // response below.
                String str = responseBody.string();
                String errorMsg = "";
                Activity activity = AppManager.getInstance().currentActivity();
                // Feedback is skipped when no activity is present or it is finishing, but the
                // response is still rebuilt.
                if (null != activity && !activity.isFinishing()) {
                    try {
                        // An empty body makes Gson return null, so the call on bean throws and the
                        // user sees 网络异常, the same as with malformed JSON.
                        ErrorBean bean = gson.fromJson(str, ErrorBean.class);
                        // A message appears only when the error field is non-empty, and the text
                        // shown is the description, not the error itself.
                        if (!TextUtils.isEmpty(bean.getError())) {
                            errorMsg = bean.getError_description();
                            String finalErrorMsg = errorMsg;
                            activity.runOnUiThread(() -> showError(finalErrorMsg));
                        }
                    } catch (Exception e) {
                        activity.runOnUiThread(() -> showNetworkError());
                    }
                }
                // 响应体已被读取，用读取的内容重新构建响应
                MediaType contentType = response.body().contentType();
                String resBody = str;
                return response.newBuilder().body(ResponseBody.create(contentType, resBody)).build();
            }
        }
        return response;
    }
    private static void showError(final String errorMsg) {
        // A null description shows nothing; any text containing a lowercase token is replaced by
        // the re-login message.
        if (null != errorMsg) {
            ToastUtils.showCenteredToast(Component.getContext(),
                    errorMsg.contains("token") ? "登录过期，请重新登录" : errorMsg);
        }
    }

    private static void showNetworkError(){
        ToastUtils.showCenteredToast(Component.getContext(), "网络异常");
    }

    /**
     * Reads the field once, so the loop works on a single list.
     */
    private void notifyListeners(Response response) {
        List<ResponseListener> listeners = this.listeners;
        if (listeners != null) {
            for (ResponseListener listener : listeners) {
                listener.notify(response);
            }
        }
    }

    /**
     * Replaces the current listeners and returns this for chaining.
     */
    public TokenInterceptor setListeners(ResponseListener... listeners) {
        this.listeners = Arrays.asList(listeners);
        return this;
    }
}
