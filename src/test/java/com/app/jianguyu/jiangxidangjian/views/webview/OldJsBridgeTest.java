/*
 * Checks both ways OldJsBridge.callH5 hands an answer to a page. Without a callback, it evaluates
 * JXRSApi.invoke with the action and the escaped data. With the callback flag and an id, it loads
 * a javascript: URL that calls JXRSApi.notify with the callback id. Both calls are guarded by
 * window.JXRSApi, so a page without that object ignores them.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OldJsBridgeTest {

    @Test
    public void answerIsEscapedIntoTheInvokeCall() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // The single quote becomes \' and the newline becomes a literal \n, so the data stays
        // inside one single-quoted JavaScript string.
        OldJsBridge.callH5(webView, "app.token", "{\"a\":\"it's\"}\n", false, null);
        assertEquals("window.JXRSApi && window.JXRSApi.invoke('app.token','{\"a\":\"it\\'s\"}\\n')",
                shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void callbackGoesToNotifyThroughLoadUrl() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // With the flag true, the callback id cb7 takes the place of the action as the first
        // argument, and the call goes through loadUrl rather than evaluation.
        OldJsBridge.callH5(webView, "app.token", "{}", true, "cb7");
        assertEquals("javascript:window.JXRSApi && window.JXRSApi.notify('cb7','{}')",
                shadowOf(webView).getLastLoadedUrl());
    }
}
