/*
 * Supplies temporary OSS credentials by making a blocking OkHttp call to the STS URL each time the
 * SDK asks, then parsing AccessKeyId, AccessKeySecret, SecurityToken and Expiration from the JSON
 * reply into an OSSFederationToken. Any HTTP, network or parse failure returns null, and a
 * hostname lookup failure also shows a toast on the Activity.
 */
package com.app.jianguyu.jiangxidangjianOld.common.oss;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * 获取OSSToken
 */
public class StsCredentialProvider extends OSSFederationCredentialProvider {
    /**
     * The full request URL; its query string is already built by the caller.
     */
    String stsUrl;
    private Activity activity;

    public StsCredentialProvider(String sts, Context context) {
        this.stsUrl = sts;
        // The context must be an Activity, or this cast throws ClassCastException; the Activity is
        // needed for runOnUiThread.
        this.activity = (Activity) context;
    }

    /**
     * A new client is built on each call: a 10 s connect timeout, a 20 s read timeout, and a pool
     * keeping up to five idle connections for one second. The system proxy is used only when the
     * base URL contains the given host; otherwise it is bypassed.
     */
    @Override
    public OSSFederationToken getFederationToken() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .proxy(RetrofitClient.baseUrl.contains("devserver.example") ? null : Proxy.NO_PROXY);
        ServerOverride.apply(builder);
        OkHttpClient client = builder.build();

        String json = "";
        Request request = new Request.Builder()
                .url(stsUrl)
                .build();
        try {
            Response response = client.newCall(request)
                    .execute();
            // A non-2xx reply is closed and turned into an IOException, so it takes the same path
            // as a network failure and returns null.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }

            json = response.body().string();
            LogUtil.d("STSGetter", "stsJson length:" + json.length());
        } catch (IOException e) {
            e.printStackTrace();
            String exception = e.toString();
            // Matched on the exception text; the toast is posted through runOnUiThread rather than
            // shown from the calling thread.
            if (exception.contains("No address associated with hostname")) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(activity, "网络不可用，请检查网络设置");
                    }
                });
            }
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }
        try {
            // If any of the four fields is missing, JSONException is thrown and null is returned.
            org.json.JSONObject jsonObjs = new org.json.JSONObject(json);
            String ak = jsonObjs.getString("AccessKeyId");
            String sk = jsonObjs.getString("AccessKeySecret");
            String token = jsonObjs.getString("SecurityToken");
            String expiration = jsonObjs.getString("Expiration");
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
        }
        return null;
    }

}
