/*
 * Receives page calls through a JavaScript interface, wraps each in a JsMessage whose reply goes
 * back through sendToH5, and passes it to the web view's process listener. Replies are addressed
 * by the call's callback id, or by the action name when there is none. They reach the page's
 * invokeH5 function as an escaped single-quoted string.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.jsbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BPJsBridge {

    private RSWebView webView;
    private Gson gson;

    public BPJsBridge(RSWebView webView) {
        this.webView = webView;
        // Longs become JSON strings, e.g. 9007199254740993L as "9007199254740993", which keeps
        // them exact beyond JavaScript's number precision; HTML characters stay unescaped.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    /**
     * 此方法，被H5调用
     * @param action 需要调用的方法名：eg: device.getNetworkType
     * @param data 传递的参数
     * @param callbackId 用于标识回调
     */
    @JavascriptInterface
    public void invoke(String action, String data, String callbackId) {

        Logger.d("BPJSBridge action:" + action + "  webView onInvoke" + data);

        // With no listener the call is dropped without a reply.
        if(webView.getOnWebProcessListener() != null) {

            JsMessage jsMessage = new JsMessage(action, callbackId) {
                @Override
                public void respondWith(boolean shouldLoadUrl, Object data) {
                    // Strings go out unchanged, other objects as Gson JSON, and null as an empty
                    // string, e.g. a map with a=1 is sent as {"a":1}.
                    if (data != null) {
                        if(data instanceof String) {
                            sendToH5(webView, handlerName, (String)data, shouldLoadUrl, callbackId);
                        } else {
                            sendToH5(webView, handlerName, gson.toJson(data), shouldLoadUrl, callbackId);
                        }
                    } else {
                        sendToH5(webView, handlerName, "", shouldLoadUrl, callbackId);
                    }
                }
            };
            jsMessage.rawData = data;
            JSONObject msg = null;
            try {
                // Non-JSON data is only logged; data and response stay unassigned but the message
                // is still dispatched with rawData.
                JSONObject bJson = new JSONObject(data);
                if (bJson.has("msg")) {
                    msg = bJson.getJSONObject("msg");
                }
                jsMessage.data = bJson;
                jsMessage.response = msg;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                webView.getOnWebProcessListener().invoke(jsMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public static void sendToH5(WebView webView, String action, String data, boolean shouldLoadUrl, String callbackId) {

        // E.g. callbackId "cb7" with action "device.getLocation" calls JSApi.invokeH5('cb7', ...);
        // with an empty id it uses "device.getLocation".
        String callName = !TextUtils.isEmpty(callbackId) ? callbackId : action;
        String javascriptCommand = "window.JSApi && JSApi.invokeH5('" + callName + "','" + escapeJs(data) + "')";

        Logger.d("BPJSBridge call2H5:" + javascriptCommand);

        if (!shouldLoadUrl) {
            // The null callback discards the script's result.
            webView.evaluateJavascript(javascriptCommand, null);
        } else {
            webView.loadUrl("javascript:" + javascriptCommand);
        }
    }

    // Makes a value safe to place inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes and newlines get their own backslash, so a'b
        // becomes a\'b and not a\\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
