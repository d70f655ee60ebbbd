/*
 * Logs in from the launcher, opens 党务 and finds a shown, sized, clickable banner image
 * (iv_roll_data) by walking the window's view tree. The first test follows the banner to the
 * topics web page and fetches that page from the test server. It then replays the page's first
 * data-goto through JXRSBridge and checks the column screen: its two columns, their first news,
 * and the item behind 查看更多. The second test replays a goto to an outside URL. It checks that the
 * next topics screen loads that URL with isapp=1 and without a passport, where the first load
 * carried one.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 专题: the banner on the older 党务 tab opens the topics page; a topic opens its columns, each
 * column's first news shown and the rest behind 查看更多.
 */
@RunWith(RobolectricTestRunner.class)
public class OldTopicColumnJobTest {

    @After
    public void tearDown() {
        // Cleared so that a later test does not reach for this test's closed server.
        System.clearProperty("app.server");
    }

    @Test
    public void theBannerOpensATopicsColumns() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            // The banner shows only after the tab has loaded. shownBanner gives null until then,
            // and waitFor retries it.
            View banner = waitFor(() -> shownBanner(main.getWindow().getDecorView()));
            assertTrue("no banner shown", banner != null);
            banner.performClick();

            TopicWebActivity topics = next(TopicWebActivity.class);
            WebView web = topics.findViewById(R.id.rsWebView);
            // The URL the topics WebView last loaded. Its path after the server's base is fetched
            // directly.
            String url = shadowOf(web).getLastLoadedUrl();
            String page = SignedInApp.get(server, url.substring(server.baseUrl().length()), null);
            assertTrue(page, page.contains("基层党建专题"));
            // the topic's tap, as the page hands it to the app
            Matcher row = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(page);
            // The first data-goto on the page is taken as the topic's. &quot; is unescaped before
            // &amp;, so the bridge gets plain JSON.
            assertTrue(row.find());
            ((OldJsBridge) shadowOf(web).getJavascriptInterface("JXRSBridge"))
                    .invoke("view.goto", row.group(1).replace("&quot;", "\"").replace("&amp;", "&"), "");

            ColumnDetailActivity columns = next(ColumnDetailActivity.class);
            shown(columns, "基层党建专题");
            // "1/2" gives the column's place out of the two columns.
            shown(columns, "1/2权威发布");
            shown(columns, "全省基层党建工作推进会召开");
            shown(columns, "2/2支部风采");
            shown(columns, "第二党支部开展主题党日活动");
            // the column loads again on its first resume, which folds an opened group: tap until it stays open
            waitFor(() -> Screen.texts(columns).contains("学习党章的几点体会")
                    || Screen.texts(columns).contains("查看更多") && tapped(columns, "查看更多"));
            // After the loop above, the item behind 查看更多 must still be shown.
            shown(columns, "学习党章的几点体会");
        }
    }

    /** The topics page's link to another site opens without the user's passport. */
    @Test
    public void aLinkToAnotherSiteGetsNoPassport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            waitFor(() -> shownBanner(main.getWindow().getDecorView())).performClick();
            WebView web = next(TopicWebActivity.class).findViewById(R.id.rsWebView);
            // The first load of the topics page carries the passport.
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("passport="));

            // the link's tap, as the page hands it to the app
            ((OldJsBridge) shadowOf(web).getJavascriptInterface("JXRSBridge"))
                    .invoke("view.goto", "{\"url\":\"https://www.example.org/news.html\",\"query\":{}}", "");
            // The outside link opens another topics screen. Its URL starts with the link's address
            // followed by ?isapp=1.
            String url = shadowOf((WebView) next(TopicWebActivity.class).findViewById(R.id.rsWebView)).getLastLoadedUrl();
            assertTrue(url, url.startsWith("https://www.example.org/news.html?isapp=1"));
            assertFalse(url, url.contains("passport"));
        }
    }

    /**
     * Always returns false, so a tap never ends the wait by itself. For example, the first poll
     * sees 查看更多, taps it and gets false. A later poll sees 学习党章的几点体会 and ends the wait.
     */
    private static boolean tapped(ColumnDetailActivity columns, String text) {
        tap(columns, text);
        return false;
    }

    /** The banner's image on the tab, laid out with a size and taking taps. */
    private static View shownBanner(View v) {
        // A hidden or zero-size view is skipped along with all its children.
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return null;
        // A match needs both the banner's id and a click listener.
        if (v.getId() == R.id.iv_roll_data && v.hasOnClickListeners()) return v;
        // Searches depth-first in child order and returns the first match.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownBanner(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
