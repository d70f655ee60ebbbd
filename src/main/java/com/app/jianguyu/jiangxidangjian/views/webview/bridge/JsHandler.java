/*
 * Defines the lifecycle of a bridge handler. It is set up with an activity, web view and bridge,
 * receives page actions and reports whether it took each one, gets resume and activity-result
 * calls, and releases its references on destroy.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import org.json.JSONObject;

public interface JsHandler {

    void onCreate(BaseActivity activity, RSWebView webView, JsBridge agent);

    void onResume();

    boolean onInvoke(String action, JSONObject data, JsMessage message);

    void onDestroy();

    void onResult(int requestCode, int resultCode, Intent data);

}
