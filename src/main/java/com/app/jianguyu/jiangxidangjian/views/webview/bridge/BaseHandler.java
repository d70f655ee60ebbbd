/*
 * Gives bridge handlers a shared base. The activity, web view and bridge passed to onCreate are
 * kept in protected fields for subclasses, and a small chained builder makes response maps.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.content.Intent;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.views.webview.JsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.evverio.component.base.BaseActivity;

import java.util.Map;

public abstract class BaseHandler implements JsHandler {

    protected RSWebView webView;
    protected BaseActivity activity;
    protected JsBridge agent;

    @Override
    public void onCreate(BaseActivity activity, RSWebView webView, JsBridge agent) {
        this.activity = activity;
        this.agent = agent;
        this.webView = webView;
    }

    @Override
    public void onResume() {

    }

    /**
     * Starts a fresh builder for each response, e.g. params().put("city", c).toMap() yields a
     * one-entry map.
     */
    public static ParamsBuilder params() {
        return new ParamsBuilder();
    }

    public static class ParamsBuilder {
        private Map<String, Object> map = new ArrayMap<>();

        private ParamsBuilder() {}

        public ParamsBuilder put(String key, Object value) {
            map.put(key, value);
            return this;
        }
        /**
         * Returns the builder's own map, not a copy, so later puts still show in it.
         */
        public Map<String, Object> toMap() {
            return map;
        }
    }

    /**
     * Only the activity reference is cleared here; webView and agent stay set unless a subclass
     * clears them.
     */
    @Override
    public void onDestroy() {
        activity = null;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }
}
