/*
 * Supplies temporary credentials to the Alibaba Cloud OSS SDK, which calls getFederationToken when
 * it needs to sign a request. Credentials given through setCredentials are reused while they stay
 * valid for more than ten seconds. Otherwise the method makes a blocking HTTP call to the STS url
 * with the stored login token, reads the four credential fields from the "result" object and
 * caches that object in SharedStorage. A network, status or parse failure returns null, and a
 * hostname-resolution failure also shows a toast through the activity.
 */
package com.app.jianguyu.jiangxidangjian.common.oss;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class STSTokenProvider extends OSSFederationCredentialProvider {
    /**
     * Only setCredentials fills these four fields; the network path below returns a fresh token
     * without storing it here.
     */
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration;
    private String stsUrl;
    private Activity activity;

    /**
     * ctx must be an Activity or the cast throws ClassCastException; the activity is used to post
     * the error toast onto the UI thread.
     */
    public STSTokenProvider(String url, Context ctx) {
        stsUrl = url;
        activity = (Activity) ctx;
    }

    public void setCredentials(String acceId, String accKey, String sToken, String expriation) {
        accessKeyId = acceId;
        accessKeySecret = accKey;
        securityToken = sToken;
        this.expiration = expriation;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        // Reuse the cached credentials while they are still valid for more than 10 seconds
        if (!TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(accessKeySecret)
                && !TextUtils.isEmpty(securityToken) && !TextUtils.isEmpty(expiration)) {
            // With expiration 10:00:00 UTC and now 09:59:55, the cutoff 09:59:50 has already
            // passed, so a new token is fetched; at 09:59:45 the cached one is returned.
            Date expirationTime = DateUtils2.parseUtcDate(expiration);
            if (expirationTime != null && expirationTime.getTime() - 10 * 1000 > System.currentTimeMillis()) {
                OSSFederationToken federationToken = new OSSFederationToken(this.accessKeyId, this.accessKeySecret, this.securityToken, this.expiration);
                return federationToken;
            }
        }

        // A new client is built for each fetch, bypassing any system proxy and passing requests
        // through ServerOverride; its pool keeps at most five idle connections for one second.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(5, 1, TimeUnit.SECONDS))
                .proxy(Proxy.NO_PROXY)
                .addInterceptor(new ServerOverride())
                .build();
        // The header is the stored token_type, a space, then access_token, for example "Bearer
        // abc".
        String authorization = SharedStorage.getInstance().getString("token_type")
                + " " + SharedStorage.getInstance().getString("access_token");
        Request request = new Request.Builder().url(stsUrl)
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Authorization", authorization)
                .build();
        String jsonText;
        try {
            // execute() blocks until the response arrives, so this method must not run on the main
            // thread.
            Response acs = okHttpClient.newCall(request).execute();
            if (!acs.isSuccessful()) {
                acs.close();
                // The non-2xx response is closed before throwing, and the catch below turns this
                // into a null return like any other I/O error.
                throw new IOException("Unexpected code " + acs);
            } else {
                jsonText = acs.body().string();
                Logger.d("STSGetter rep received");
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (e.toString().contains("No address associated with hostname"))
                activity.runOnUiThread(() -> showNetworkError());
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }

        try {
            // If "result" or any of the four keys is missing, JSONException is thrown and handled
            // below as a null return.
            JSONObject json = new JSONObject(jsonText).getJSONObject("result");
            String ak = json.getString("accessKeyId");
            String sk = json.getString("accessKeySecret");
            String token = json.getString("securityToken");
            String expiration = json.getString("expiration");
            // The whole result object is saved under ossFileToken before the new token is
            // returned.
            SharedStorage.getInstance().put("ossFileToken", json.toString()); //缓存上传token
            return new OSSFederationToken(ak, sk, token, expiration);
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
            return null;
        }
    }

    private void showNetworkError() {
        ToastUtils.showLongToastDefault(activity, "网络不可用，请检查网络设置");
    }
}
