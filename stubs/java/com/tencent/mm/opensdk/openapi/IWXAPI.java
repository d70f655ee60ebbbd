// Stand-in for the WeChat SDK's API (com.tencent.mm.opensdk.openapi.IWXAPI): the calls the app makes;
// WXAPIFactory says how they are answered.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
