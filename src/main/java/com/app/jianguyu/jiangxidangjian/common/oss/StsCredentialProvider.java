package com.app.jianguyu.jiangxidangjian.common.oss;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.evverio.component.utils.ToastUtils;
import com.orhanobut.logger.d;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.j;
import okhttp3.w;
import okhttp3.y;

import org.json.JSONException;

public class StsCredentialProvider extends OSSFederationCredentialProvider {
    String stsUrl;
    public StsCredentialProvider(String stsUrl, Context context) {
        super();
        this.stsUrl = stsUrl;
        this.activity = (Activity) context;
    }

    private Activity activity;

    @Override
    public OSSFederationToken getFederationToken() {
        OSSFederationToken token = null;
        w okHttpClient = new w.a()
                .a(10L, TimeUnit.SECONDS) // 连接超时
                .b(20L, TimeUnit.SECONDS) // 读取超时
                .a(new j(5, 1L, TimeUnit.SECONDS)) // 连接池
                .a(Proxy.NO_PROXY)
                .a();
        y request = new y.a()
                .a(stsUrl)
                .d();
        aa response;
        String sts = "";
        try {
            response = okHttpClient.a(request).b();
            if (!response.d()) throw new IOException("Unexpected code " + response);
            sts = response.h().string();
            d.a("STSGetter rep received");
        } catch (IOException e) {
            e.printStackTrace();
            if (e.toString().contains("No address associated with hostname"))
                activity.runOnUiThread(this::showNetworkError);
            Log.e("GetSTSTokenFail", e.toString());
            return null;
        }
        try {
            org.json.b stsToken = new org.json.b(sts);
            token = new OSSFederationToken(stsToken.h("AccessKeyId"), stsToken.h("AccessKeySecret"),
                    stsToken.h("SecurityToken"), stsToken.h("Expiration"));
        } catch (JSONException e) {
            Log.e("GetSTSTokenFail", e.toString());
            e.printStackTrace();
        }
        return token;
    }

    private void showNetworkError() {
        ToastUtils.showLongToastDefault(activity, "网络不可用，请检查网络设置");
    }
}
