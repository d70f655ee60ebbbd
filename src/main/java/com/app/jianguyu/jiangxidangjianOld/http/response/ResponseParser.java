/*
 * Reads the server's JSON envelope and routes it. A true STATUS (or lowercase status) passes the
 * whole raw text to the callback. Otherwise the INFO (or info) value goes to ErrorHandler when it
 * is a number, or is shown as a toast when it is other text. Both methods share this logic;
 * parseResponseWithTag also logs the raw body under the caller's tag. A body that can't be read or
 * parsed is printed and swallowed: the callback is not called and nothing is shown.
 */
package com.app.jianguyu.jiangxidangjianOld.http.response;

import android.content.Context;

import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;

import org.json.JSONObject;

import okhttp3.ResponseBody;

public class ResponseParser {
    public static void parseResponse(Context context, ResponseBody responseBody, ResponseCallback callback) {
        try {
            // string() reads the body to its end, so the text is kept here to hand to the
            // callback.
            String responseStr = responseBody.string();
            JSONObject json = new JSONObject(responseStr);
            // A body with neither key counts as failure; when both keys are present, the uppercase
            // one wins.
            boolean status = false;
            if (json.has("STATUS")) {
                status = json.getBoolean("STATUS");
            } else if (json.has("status")) {
                status = json.getBoolean("status");
            }
            if (status) {
                callback.success(responseStr);
            } else {
                // -1 means "no numeric code". INFO "7" goes to handleError; non-numeric text makes
                // parseInt throw, info stays -1 and the text is toasted; a missing INFO leaves ""
                // and nothing is shown.
                int info = -1;
                String infoText = "";
                try {
                    if (json.has("INFO")) {
                        infoText = json.get("INFO").toString();
                    } else if (json.has("info")) {
                        infoText = json.get("info").toString();
                    }
                    LogUtil.d("netError", "INFO:" + infoText);
                    info = Integer.parseInt(infoText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != -1) {
                    // The return value of handleError is ignored, so an unknown code shows
                    // nothing.
                    ErrorHandler.getInstance().handleError(context, info, true);
                } else if (StringUtils2.isNotEmpty(infoText)) {
                    ToastUtils.showToast(context, infoText);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void parseResponseWithTag(String tag, Context context, ResponseBody responseBody, ResponseCallback callback) {
        try {
            String responseStr = responseBody.string();
            // The body is logged before parsing, so even invalid JSON shows up in the log.
            LogUtil.d("NetworkInterceptor", tag + " responseBody:" + responseStr);

            JSONObject json = new JSONObject(responseStr);
            boolean status = false;
            if (json.has("STATUS")) {
                status = json.getBoolean("STATUS");
            } else if (json.has("status")) {
                status = json.getBoolean("status");
            }
            if (status) {
                callback.success(responseStr);
            } else {
                int info = -1;
                String infoText = "";
                try {
                    if (json.has("INFO")) {
                        infoText = json.get("INFO").toString();
                    } else if (json.has("info")) {
                        infoText = json.get("info").toString();
                    }
                    LogUtil.d("netError", "INFO:" + infoText);
                    info = Integer.parseInt(infoText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (info != -1) {
                    ErrorHandler.getInstance().handleError(context, info, true);
                } else if (StringUtils2.isNotEmpty(infoText)) {
                    ToastUtils.showToast(context, infoText);
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only success is reported; on failure the callback is never invoked.
     */
    public interface ResponseCallback {
        void success(String successData);
    }
}
