/*
 * Adapts the older screens' listener interfaces onto the listener types of the current RSWebView
 * it extends. Each setter wraps the given older listener in an anonymous instance of the parent's
 * interface that forwards every call unchanged. Passing null clears the parent's listener instead
 * of wrapping. For bridge calls, the process wrapper unpacks the parent's JsMessage into four
 * separate arguments. callHandler and onActivityResult only delegate to the parent's callJs and
 * onFileChooserResult.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older screens' web view: the current RSWebView with the older listener interfaces, whose
 * methods all have empty defaults so a screen overrides only what it needs. A page's call to
 * JXRSBridge.invoke(action, data, callbackId) reaches invoke(action, data, data.msg, callbackId).
 */
public class RSWebView extends com.app.jianguyu.jiangxidangjian.views.webview.RSWebView {

    public interface OnWebProgressListener {
        default void onProgress(WebView view, int newProgress) {
        }

        default void onReceivedTitle(WebView view, String title) {
        }
    }

    public interface OnWebProcessListener {
        /**
         * A listener that doesn't override this reports no interception for any URL.
         */
        default boolean onIntercept(String url) {
            return false;
        }

        /**
         * The JSONException declared here is also declared by the wrapper's invoke, so a
         * listener's exception propagates out to the parent's caller.
         */
        default void invoke(String action, JSONObject data, JSONObject options, String callbackId) throws JSONException {
        }
    }

    /**
     * Although this extends the process and progress listeners, setOnWebPageListener forwards only
     * page start and finish; the other callbacks reach the object only if it is also passed to the
     * matching setters.
     */
    public interface OnWebPageListener extends OnWebProcessListener, OnWebProgressListener {
        default void onPageStart(WebView view, String url) {
        }

        default void onPageFinish(WebView view, String url) {
        }
    }

    /**
     * Adds no methods; it only joins the two interfaces so one object can be handed to both
     * setOnWebProcessListener and setOnWebProgressListener.
     */
    public interface OnWebProcessListener2 extends OnWebProcessListener, OnWebProgressListener {
    }

    public RSWebView(Context context) {
        super(context);
    }

    public RSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnWebProgressListener(OnWebProgressListener listener) {
        // Each call builds a new wrapper that captures the listener, so the parent always holds a
        // different object from the one passed in.
        super.setOnWebProgressListener(listener == null ? null : new com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebProgressListener() {
            @Override
            public void onProgress(WebView view, int newProgress) {
                listener.onProgress(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                listener.onReceivedTitle(webView, title);
            }
        });
    }

    public void setOnWebPageListener(OnWebPageListener listener) {
        // Only start and finish are forwarded here, even when the passed object implements more
        // callbacks.
        super.setOnWebPageListener(listener == null ? null : new com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebPageListener() {
            @Override
            public void onPageFinish(WebView view, String url) {
                listener.onPageFinish(view, url);
            }

            @Override
            public void onPageStart(WebView view, String url) {
                listener.onPageStart(view, url);
            }
        });
    }

    public void setOnWebProcessListener(OnWebProcessListener listener) {
        super.setOnWebProcessListener(listener == null ? null : new com.app.jianguyu.jiangxidangjian.views.webview.RSWebView.OnWebProcessListener() {
            @Override
            public boolean onIntercept(String url) {
                return listener.onIntercept(url);
            }

            @Override
            public void invoke(JsMessage message) throws JSONException {
                // Field mapping is handlerName to action, data to data, response to options and
                // callbackId to callbackId.
                listener.invoke(message.handlerName, message.data, message.response, message.callbackId);
            }
        });
    }

    /** Calls the page's JXRSApi.invoke(name, data). */
    public void callHandler(String name, String data) {
        // Passes name and data to the parent's callJs without change.
        callJs(name, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No request code is filtered here; every result is handed to onFileChooserResult as is.
        onFileChooserResult(requestCode, resultCode, data);
    }
}
