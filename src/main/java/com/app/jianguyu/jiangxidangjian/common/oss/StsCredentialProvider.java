/*
 * Supplies temporary OSS credentials by making a blocking request to the given URL each time the
 * SDK asks. The JSON reply's AccessKeyId, AccessKeySecret, SecurityToken and Expiration fields
 * become an OSSFederationToken. A failed request returns null, and a host-lookup failure also
 * shows a toast on the Activity's UI thread; unparsable JSON returns null too.
 */
package com.app.jianguyu.jiangxidangjian.common.oss;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evverio.component.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;

public class StsCredentialProvider extends OSSFederationCredentialProvider {
    String stsUrl;
    public StsCredentialProvider(String stsUrl, Context context) {
        super();
        this.stsUrl = stsUrl;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    private Activity activity;

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        // Each call builds its own client with no proxy, a 10-second connect timeout and a
        // 20-second read timeout.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS) // 连接超时
                .readTimeout(20L, TimeUnit.SECONDS) // 读取超时
                .connectionPool(new ConnectionPool(5, 1L, TimeUnit.SECONDS)) // 连接池
                .proxy(Proxy.NO_PROXY)
                .build();
        Request request = new Request.Builder()
                .url(stsUrl)
                .build();
        Response response;
        String sts = "";
        try {
            response = okHttpClient.newCall(request).execute();
            // A non-2xx reply is closed and then handled like a network failure, returning null.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("Unexpected code " + response);
            }
            sts = response.body().string();
            Logger.d("STSGetter rep received");
        } catch (IOException e) {
            e.printStackTrace();
            // Only the host-lookup error text triggers the toast; other IO errors are only logged.
            if (e.toString().contains("No address associated with hostname"))
                activity.runOnUiThread(this::showNetworkError);
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }
        try {
            org.json.JSONObject stsToken = new org.json.JSONObject(sts);
            token = new OSSFederationToken(stsToken.getString("AccessKeyId"), stsToken.getString("AccessKeySecret"),
                    stsToken.getString("SecurityToken"), stsToken.getString("Expiration"));
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
        }
        // Stays null when a field is missing or the body is not JSON.
        return token;
    }

    private void showNetworkError() {
        ToastUtils.showLongToastDefault(activity, "网络不可用，请检查网络设置");
    }
}
