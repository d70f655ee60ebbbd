/*
 * Receives calls from page script through a JavaScript interface, wraps each in a JsMessage and
 * passes it to the web view's process listener. Replies go back by running script in the page.
 * Each reply is serialized with Gson, escaped for a single-quoted string, and sent to the page's
 * invoke function, or to its notify function when the call carried a callback id.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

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

public class OldJsBridge {

    private RSWebView webView;
    private Gson gson;

    public OldJsBridge(RSWebView webView) {
        this.webView = webView;
        // Longs are written as JSON strings, e.g. 12345678901L as "12345678901", and characters
        // such as < are left unescaped.
        gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .create();
    }

    @JavascriptInterface
    public void invoke(String action, String data, String callbackId) {

        Logger.d("OldJSBridge action:" + action + "  webView onInvoke" + data);

        // Without a listener the call is dropped and no reply is sent.
        if(webView.getOnWebProcessListener() != null) {

            JsMessage jsMessage = new JsMessage(action, callbackId) {
                @Override
                public void respondWith(boolean shouldLoadUrl, Object data) {
                    // Even a null reply goes through Gson, which writes it as the text null.
                    callH5(webView, handlerName, gson.toJson(data), shouldLoadUrl, callbackId);
                }
            };
            jsMessage.rawData = data;
            JSONObject msg = null;
            try {
                // When data isn't a JSON object the exception is only logged, data and response
                // stay unassigned, and the message is still dispatched with rawData.
                JSONObject bJson = new JSONObject(data);
                // msg must itself be an object; otherwise getJSONObject throws before either field
                // is set.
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


    public static void callH5(WebView webView, String msgId, String data, boolean shouldLoadUrl, String fromNotify) {
        String js;
        if (TextUtils.isEmpty(fromNotify)) {
            js = "window.JXRSApi && window.JXRSApi.invoke('" + msgId + "','" + escapeJs(data) + "')";
        } else {
            js = "window.JXRSApi && window.JXRSApi.notify('" + fromNotify + "','" + escapeJs(data) + "')";
        }
        if (!shouldLoadUrl) {
            // The null callback means the script's return value is discarded.
            webView.evaluateJavascript(js, null);
        } else {
            webView.loadUrl("javascript:" + js);
        }
    }

    // Makes a value safe to place inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null value passes through, and the caller's concatenation then puts the text null
        // inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added next are not doubled again, e.g.
        // a'b becomes a\'b; U+2028 and U+2029 are escaped because they end a string literal in
        // older JavaScript.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }
}
