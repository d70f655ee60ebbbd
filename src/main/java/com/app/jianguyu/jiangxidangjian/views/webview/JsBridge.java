/*
 * Links an RSWebView to a list of JsHandlers. Page invocations arrive through invoke and go to the
 * first handler that claims them. The bridge fans create, resume, activity-result and destroy
 * calls out to every handler. Messages to the page take two paths: sendMessage/postMessage through
 * BPJsBridge.sendToH5, and emitEvent/postEvent through OldJsBridge.callH5. Both serialise params
 * with Gson and run on the main thread. Handlers can join after construction through sticky
 * HandlerEvents on EventBus. The bridge follows its own activity's resume and destroy through
 * application-wide lifecycle callbacks.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.app.jianguyu.jiangxidangjian.views.webview.bridge.JsHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.TokenHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Js Bridge
 */
public class JsBridge implements RSWebView.OnWebProcessListener, JsHandler {

    private BaseActivity activity;
    private RSWebView webView;

    private ArrayList<JsHandler> handlers;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Longs are written as JSON strings, for example 9007199254740993L becomes "9007199254740993",
     * so page script gets the exact value even above 2^53; HTML characters stay unescaped.
     */
    private Gson gson = new GsonBuilder().disableHtmlEscaping().setLongSerializationPolicy(
            LongSerializationPolicy.STRING).create();

    public JsBridge(BaseActivity activity, RSWebView webView, JsHandler... handler) {
        // This short form always appends a TokenHandler.
        this(activity, webView, true, handler);
    }

    public JsBridge(BaseActivity activity, RSWebView webView, boolean addAuthHandler, JsHandler... handler) {
        this.webView = webView;
        this.activity = activity;
        this.webView.setOnWebProcessListener(this);
        // Copied into a mutable list because HandlerEvents can add to it later.
        this.handlers = new ArrayList<>(Arrays.asList(handler));
        if (addAuthHandler) {
            // Appended after the given handlers, so in dispatchInvoke they get the first chance to
            // claim a call.
            handlers.add(new TokenHandler());
        }

        // Constructor handlers are created before register; register then delivers any sticky
        // HandlerEvent, whose handlers are created in onJsInterfaceEvent.
        this.onCreate(activity, webView, this);
        EventBus.getDefault().register(this);
        ( (Application) Component.getContext() ).registerActivityLifecycleCallbacks(new ActivityDestroyWatcher() {
            @Override
            public void onActivityResumed(Activity a) {
                // The callbacks see every activity in the app, so only this bridge's activity,
                // matched by identity, triggers its handlers.
                if (activity == a) {
                    JsBridge.this.onResume();
                }


            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (activity == a) {
                    ( (Application) Component.getContext() ).unregisterActivityLifecycleCallbacks(this);
                    JsBridge.this.onDestroy();
                }

            }
        });
    }

    public void sendMessage(String path, Object params) {
        postMessage(false, path, params, null);
    }

    public void postMessage(final boolean keepCallback, final String path, final Object params, final String callbackId) {
        // Work is always posted to the main looper, where WebView calls must run; from the main
        // thread it runs after the current message.
        mainHandler.post(() -> evaluateJs(path, params, keepCallback, callbackId));
    }

    private void evaluateJs(String path, Object params, boolean keepCallback, String callbackId) {
        // webView is null after onDestroy, so posts that arrive late are dropped.
        if (webView != null) {
            BPJsBridge.sendToH5(webView, path, gson.toJson(params), keepCallback, callbackId);
        }
    }

    public void emitEvent(final String eventId, final Object params) {
        postEvent(false, eventId, params, null);
    }

    public void postEvent(final boolean keepCallback, final String eventId, final Object params, final String callbackId) {
        mainHandler.post(() -> dispatchEvent(eventId, params, keepCallback, callbackId));
    }

    private void dispatchEvent(String eventId, Object params, boolean keepCallback, String callbackId) {
        if (webView != null) {
            OldJsBridge.callH5(webView, eventId, gson.toJson(params), keepCallback, callbackId);
        }

    }

    /**
     * Later pairs overwrite earlier ones with the same key, for example ("a",1),("a",2) gives
     * {"a":2}; the capacity of 1 is only a sizing hint.
     */
    public void sendWithPairs(final boolean keepCallback, final String eventId, final String callbackId, Pair<String, Object>... pairs) {
        Map<String, Object> map = new HashMap<String, Object>(1);
        for (Pair<String, Object> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        postEvent(keepCallback, eventId, map, callbackId);
    }

    @Override
    public boolean onIntercept(String url) {
        // URL loading is never intercepted here.
        return false;
    }

    @Override
    public void invoke(JsMessage jsMessage) {
        mainHandler.post(() -> dispatchInvoke(jsMessage));
    }

    private void dispatchInvoke(JsMessage jsMessage) {
        boolean intercept = false;
        // Handlers are skipped when the list is empty or the name is empty.
        if (!ContextUtils.isEmpty(handlers) && !TextUtils.isEmpty(jsMessage.handlerName)) {
            for (JsHandler h : handlers) {
                // Handlers are asked in list order, and the first to return true ends the search.
                intercept = h.onInvoke(jsMessage.handlerName, jsMessage.data, jsMessage);
                if (intercept) {
                    break;
                }

            }

        }

        if (!intercept) {
            // The bridge's own onInvoke returns false, so a call no handler claims gets no
            // handling.
            this.onInvoke(jsMessage.handlerName, jsMessage.data, jsMessage);
        }

    }

    @Override
    public boolean onInvoke(String handlerName, JSONObject jsData, JsMessage jsMessage) {
        return false;
    }

    @Override
    public void onCreate(BaseActivity activity, RSWebView webView, JsBridge bridge) {
        for (JsHandler handler : handlers) {
            handler.onCreate(activity, webView, bridge);
        }

    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // The view gets the result first for its file chooser; then every handler sees it,
        // whatever the request code.
        webView.onFileChooserResult(requestCode, resultCode, data);

        for (JsHandler handler : handlers) {
            handler.onResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        // Teardown runs in this order: stop events, destroy the view, let handlers clean up, then
        // drop all references so later posts become no-ops.
        EventBus.getDefault().unregister(this);
        webView.destroy();

        for (JsHandler handler : handlers) {
            handler.onDestroy();
        }

        handlers.clear();
        webView = null;
        activity = null;
    }

    @Override
    public void onResume() {
        for (JsHandler handler : handlers) {
            handler.onResume();
        }

    }

    @Subscribe( sticky = true, threadMode = ThreadMode.MAIN )
    public void onJsInterfaceEvent(HandlerEvent event) {
        // The event stays sticky, so every later bridge receives and creates these same handler
        // instances too.
        this.handlers.addAll(Arrays.asList(event.getHandlers()));
        for (JsHandler h : event.getHandlers()) {
            h.onCreate(activity, webView, this);
        }

    }

    public static void registerHandlers(JsHandler... handlers) {
        EventBus.getDefault().postSticky(new HandlerEvent(handlers));
    }
}
