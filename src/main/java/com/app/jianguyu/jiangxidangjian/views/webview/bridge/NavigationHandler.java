package com.app.jianguyu.jiangxidangjian.views.webview.bridge;

import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NavigationHandler extends BaseHandler {

    public abstract boolean goNative(String uri, JSONObject query, JSONObject params, JsMessage message) throws JSONException;


    public abstract boolean goH5(String url, JSONObject query, JSONObject params, JsMessage message) throws JSONException;


    /**
     * Default for other schemes: declines by returning false.
     */
    public boolean goOther(String uri, JSONObject query, JSONObject params, JsMessage message) throws JSONException {
        return false;
    }


    @Override
    public boolean onInvoke(String action, JSONObject params, JsMessage message) {
        // With no activity, as after onDestroy, the action is reported handled and nothing runs.
        if (activity == null){
            return true;
        }

        if (action.equals("view.goto")) {
            try {
                String param = params.getString("url");

                if (params.has("query")) {
                    JSONObject query = params.getJSONObject("query");
                    return go(param, query, params, message);

                } else {
                    // A missing query becomes an empty object, so on this path goNative and goH5
                    // get a non-null query.
                    JSONObject query = new JSONObject();
                    return go(param, query, params, message);
                }
            } catch (Exception e) {
                // Any failure, such as a missing url, reports the action as not handled.
                return false;
            }
        } else if (action.equals("view.back") || action.equals("view.close")) {
            try {
                String param = "native://back";
                // Back and close share this route and pass a null query.
                return go(param, null, params, message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    public boolean go(String uri, JSONObject query, JSONObject params, JsMessage message) throws JSONException {
        if (uri.startsWith("native://")) {
            String schema = uri.substring(9);
            if (schema.equals("back")) {
                activity.finish();
            } else if (schema.equals("previous")) {
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // With no web history left, previous falls back to closing the page.
                    activity.finish();
                }
            }
            // Runs after the back and previous handling too, so goNative still receives those
            // names.
            return goNative(schema, query, params, message);
        } else if (uri.startsWith("http://") || uri.startsWith("https://")) {
            return goH5(uri, query, params, message);
        }
        return goOther(uri, query, params, message);
    }

    @Override
    public void onDestroy() {
        activity = null;
        webView = null;
        agent = null;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {

    }
}
