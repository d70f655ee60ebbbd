/*
 * Checks how JsBridge dispatches a page call. A PhotoBrowseActivity serves as the host, and a
 * JsBridge is built with two recording handlers. The test fetches the object registered on the web
 * view as "JSBridge" and calls invoke on it as page script would. It then idles the main looper,
 * because the dispatch runs there. Handlers are asked in the order passed to the constructor, and
 * asking stops at the first one whose onInvoke returns true. The shared list therefore shows who
 * was asked and in what order.
 */
package com.app.jianguyu.jiangxidangjian.views.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseActivity;
import com.app.jianguyu.jiangxidangjian.photo.browse.PhotoBrowseInfo;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.BaseHandler;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeDispatchTest {

    /**
     * A handler that logs every call it receives into a list shared by both recorders, and claims
     * only the single action it was built with.
     */
    static class Recorder extends BaseHandler {
        final String claims;
        final List<String> seen;

        Recorder(String claims, List<String> seen) {
            this.claims = claims;
            this.seen = seen;
        }

        @Override
        public boolean onInvoke(String action, JSONObject data, JsMessage message) {
            // Each entry is claims:action:k; optString gives an empty string if the page sent no
            // k.
            seen.add(claims + ":" + action + ":" + data.optString("k"));
            return claims.equals(action);
        }
    }

    @Test
    public void pageCallsReachHandlersUntilOneClaimsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoBrowseActivity.class)
                .putExtra("photoinfo", PhotoBrowseInfo.create(Arrays.asList("http://localhost/a.png"), 0));
        PhotoBrowseActivity host = Robolectric.buildActivity(PhotoBrowseActivity.class, intent).setup().get();
        RSWebView webView = new RSWebView(host);
        List<String> seen = new ArrayList<>();
        // The constructor registers the bridge on the web view, so its return value is not kept.
        new JsBridge(host, webView, new Recorder("first.action", seen), new Recorder("second.action", seen));

        BPJsBridge page = (BPJsBridge) shadowOf(webView).getJavascriptInterface("JSBridge");
        // The first handler sees second.action and declines it, then the second claims it, which
        // gives two entries in that order.
        page.invoke("second.action", "{\"k\":\"v\"}", "cb1");
        // The dispatch runs on the main looper, so idling it is needed before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first.action:second.action:v", "second.action:second.action:v"), seen);

        seen.clear();
        // The first handler claims its own action, so the second is never asked and there is one
        // entry. A null callback id is accepted.
        page.invoke("first.action", "{\"k\":\"w\"}", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first.action:first.action:w"), seen);
    }
}
