/*
 * Drives the red-heart mall. openMall signs in, goes from the Me tab to 红心积分 and its 积分商城 tab, and
 * finds the RSWebView that loaded the mall page. It fetches that page's HTML from the
 * BackendServer and takes the data-alert attribute of the chosen good's list item. The decoded
 * attribute is passed to the web view's JXRSBridge interface as a ui.alert call, the call a tap on
 * the item makes, so the native dialogs that follow can be driven with tap and shown. The exchange
 * case compares the server-side heart balance before and after; the other case expects a refusal.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * On 红心积分's 积分商城 a member picks a good of the mall page, confirms the phone that
 * receives it, and pays for it with red hearts; a good dearer than the hearts held is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RedHeartExchangeJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aGoodIsExchangedForHearts() throws Exception {
        try (BackendServer server = new BackendServer()) {
            IntegralActivity hearts = openMall(server, "党徽");
            // The balance is read from the server before the exchange, so the final check does not
            // depend on the starting amount.
            int held = hearts(server);
            shown(hearts, "党徽");
            tap(hearts, "立即兑换");
            shown(hearts, "手机号正确,确定兑换?");
            tap(hearts, "确定");
            shown(hearts, "兑换成功,快去社区领取吧");
            shown(hearts, "党徽*1");
            // For this good exactly one heart leaves the balance the server keeps.
            assertEquals(held - 1, hearts(server));
        }
    }

    /** The member's red hearts as the server keeps them. */
    private static int hearts(BackendServer server) throws Exception {
        // Posts an empty JSON object with the session's access token and reads result.score from
        // the reply.
        return SignedInApp.call(server, "saas/pd/api/score/score-user-detail/userinfo",
                BeiPingSession.getInstance().getAccessToken(), "{}").getAsJsonObject("result").get("score").getAsInt();
    }

    @Test
    public void aGoodDearerThanTheHeartsHeldIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            IntegralActivity hearts = openMall(server, "红色主题书包");
            tap(hearts, "立即兑换");
            tap(hearts, "确定");
            shown(hearts, "红心余额不足");
        }
    }

    /** Opens the mall tab and taps the good on its page (the page's tap calls the app's bridge). */
    private static IntegralActivity openMall(BackendServer server, String good) throws Exception {
        android.app.Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "我的");
        tap(main, "红心积分");
        IntegralActivity hearts = Screen.next(IntegralActivity.class);
        tap(hearts, "积分商城");
        // The web view can be added or loaded after the tab opens, so the decor view is searched
        // again on each poll until a view has loaded the mall URL.
        RSWebView mall = waitFor(() -> mallPage(hearts.getWindow().getDecorView()));
        // getFile keeps the path and query of the loaded URL. Dropping its leading slash gives the
        // relative path the server call expects.
        String file = new URL(shadowOf(mall).getLastLoadedUrl()).getFile();
        String html = SignedInApp.get(server, file.substring(1), null);
        // The match is the li whose data-alert attribute is followed, after the tag's other
        // attributes, by the good's name and a space; group 1 is the escaped attribute value.
        Matcher item = Pattern.compile("<li data-alert=\"([^\"]*)\"[^>]*>" + good + " ").matcher(html);
        assertTrue(html, item.find());
        // Entities are undone with &amp; last. Undoing it first would turn an escaped "&amp;lt;"
        // into "&lt;" and then wrongly into "<".
        String alert = item.group(1).replace("&quot;", "\"").replace("&#x27;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        ((OldJsBridge) shadowOf(mall).getJavascriptInterface("JXRSBridge")).invoke("ui.alert", alert, "");
        return hearts;
    }

    /** The web view that shows the mall page. */
    private static RSWebView mallPage(View v) {
        // Depth-first search of the view tree. It returns the first RSWebView whose last loaded
        // URL contains app/score/mall, or null when no view has loaded it yet.
        if (v instanceof RSWebView) {
            String url = shadowOf((RSWebView) v).getLastLoadedUrl();
            return url != null && url.contains("app/score/mall") ? (RSWebView) v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RSWebView found = mallPage(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
