// Stand-in for the WeChat SDK (com.tencent.mm.opensdk.openapi.WXAPIFactory): WeChat, the program that
// takes a payment, can't be had here, so every payment is answered unpaid (WeChat's error code) the
// way WeChat answers an app: it starts the app's own wxapi.WXPayEntryActivity, whose handleIntent
// hands the answer to its onResp. No key or setting makes a payment go through.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    /** The extras of WeChat's answer to the entry activity. */
    private static final String COMMAND = "wxapi.command";
    private static final String ERR_CODE = "wxapi.errCode";
    /** WeChat's code for a request not carried out. */
    private static final int ERR_COMM = -1;

    public static IWXAPI createWXAPI(Context context, String appId) {
        Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String entry = payEntry(app);
                if (req.getType() != ConstantsAPI.COMMAND_PAY_BY_WX || entry == null) {
                    return false;
                }
                Intent answer = new Intent().setClassName(app, entry).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(COMMAND, req.getType()).putExtra(ERR_CODE, ERR_COMM);
                // WeChat answers later, on the app's main thread
                new Handler(Looper.getMainLooper()).post(() -> app.startActivity(answer));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(COMMAND, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(ERR_CODE, ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** The app's activity that WeChat answers a payment to (its wxapi.WXPayEntryActivity), if it has one. */
    private static String payEntry(Context app) {
        try {
            for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (a.name.endsWith(".wxapi.WXPayEntryActivity")) {
                    return a.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return null;
    }
}
