/*
 * Handles page navigation actions. It opens another page in a new copy of the current activity's
 * own route, opens a native route by path, moves back or forward in web history, and closes the
 * page. Query values of simple types are copied into the route's extras. onResume tells the page
 * to refresh.
 */
package com.app.jianguyu.jiangxidangjian.views.webview.jsbridge;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.views.webview.JsMessage;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;

import org.json.JSONObject;

import java.util.Iterator;

public class ViewHandler extends BaseHandler {

    @Override
    public boolean onInvoke(String action, JSONObject request, JsMessage message) {
        if (action.startsWith("view")) {
            switch (action) {
                case "view.go":
                    String url = request.optString("url");
                    // view.go reuses the current activity's own route path, so the new url opens
                    // in another instance of this screen; without a Route annotation it breaks out
                    // and the action is declined.
                    Route route = activity.getClass().getAnnotation(Route.class);
                    if(route != null) {
                        Postcard router = ARouter.getInstance()
                                .build(route.path())
                                .withString("url", url)
                                .withString("title", request.optString("title"));
                        putQueryParams(request, router);
                        router.navigation(activity);
                        return true;
                    }
                    break;

                case "view.goNative":
                    String schema = request.optString("url");
                    // An empty url opens nothing but still reports the action handled.
                    if(!TextUtils.isEmpty(schema)) {
                        Postcard router = ARouter.getInstance()
                                .build(schema)
                                .withString("title", request.optString("title"));
                        putQueryParams(request, router);
                        router.navigation(activity);
                    }
                    return true;


                case "view.back":
                case "view.close":
                    // close always finishes the activity; back first tries web history.
                    if(action.equals("view.close")) {
                        activity.finish();
                        return true;
                    }

                    if(webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                    return true;

                case "view.forward":
                    // A forward with no history does nothing but is still reported handled.
                    if(webView.canGoForward()) {
                        webView.goForward();
                    }
                    return true;
            }
        }
        return false;
    }

    private void putQueryParams(JSONObject request, Postcard route) {
        JSONObject queryJson = request.optJSONObject("query");
        if(queryJson != null) {
            Iterator<String> iterator = queryJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // Nested objects, arrays, doubles and JSON null are skipped, e.g.
                // {"id":5,"name":"a","rate":1.5} passes id as an int and name as a string and
                // drops rate.
                Object value = queryJson.opt(key);
                if(value != null) {
                    if(value instanceof String) {
                        route.withString(key, (String)value);
                    } else if(value instanceof Integer) {
                        // Whole numbers that fit in an int parse as Integer and larger ones as
                        // Long, so each lands in the matching extra type.
                        route.withInt(key, (Integer)value);
                    } else if(value instanceof Long) {
                        route.withLong(key, (Long)value);
                    } else if(value instanceof Boolean) {
                        route.withBoolean(key, (Boolean)value);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Sends the refresh signal through both the bridge's event channel and its message
        // channel.
        agent.emitEvent("view.refresh", "");
        agent.sendMessage("view.refresh", "");
    }
}
