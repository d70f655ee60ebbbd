/*
 * Reads a JSON business response and hands the raw text to the callback when its status flag is
 * true; otherwise it reports the failure through ErrorHandler or a toast.
 */
package com.app.jianguyu.jiangxidangjian.http.response;

import android.content.Context;
import android.text.TextUtils;

import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * 业务处理
 */
public class ResponseHelper {
    /**
     * Consumes the body. STATUS is checked before status, and a response with neither counts as a
     * failure. On failure, a numeric INFO such as "5" goes to ErrorHandler, which toasts 密码错误.
     * Text such as 余额不足 fails parseInt, leaves errorCode at -1 and is toasted as is. An INFO of
     * "-1" also ends up toasted as text. Any read or parse error is only printed, and the callback
     * does not run.
     */
    public static void handleResponse(Context context, ResponseBody responseBody, ResponseCallback callback) {
        String result;
        try {
            result = responseBody.string();
            JSONObject json = new JSONObject(result);
            boolean success = false;
            if (json.has("STATUS")) {
                success = json.getBoolean("STATUS");
            } else if (json.has("status")) {
                success = json.getBoolean("status");
            }
            if (success) {
                callback.success(result);
            } else {
                int errorCode = -1;
                String msg = "";
                try {
                    if (json.has("INFO")) {
                        msg = json.get("INFO").toString();
                    } else if (json.has("info")) {
                        msg = json.get("info").toString();
                    }
                    AppLogger.logError("netError", "INFO:" + msg);
                    errorCode = Integer.parseInt(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (errorCode != -1) {
                    ErrorHandler.getInstance().reportError(errorCode, true);
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showLongToastDefault(context, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only for successful responses, with the full body text.
     */
    public interface ResponseCallback {
        void success(String result);
    }
}
