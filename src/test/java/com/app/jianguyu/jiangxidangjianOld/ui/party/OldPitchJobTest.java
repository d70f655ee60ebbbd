/*
 * Opens the 便民摆摊 web page from the older 党务 tab and fetches the same page straight from the test
 * server for the signed-in user. It replays the first row's data-goto value through the page's
 * JXRSBridge to reach the reply screen. One test submits a reply and expects the page to show it
 * under the question. The other submits nothing and expects a toast and the question still marked
 * 待回复. The server and pageUrl fields are set per test and read by openQuestion and page, so server
 * must be assigned before openQuestion runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.views.webview.bridge.OldJsBridge;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 便民摆摊: the older 党务 tab's 便民摆摊 lists the residents' questions to the member's branch; a
 * question waiting opens the reply screen through the page's bridge, and the reply shows on the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPitchJobTest {

    /**
     * Copy of the try resource, so that openQuestion and page can reach it.
     */
    private BackendServer server;
    /**
     * Full URL the WebView last loaded. page() strips the server's base from it to get the path.
     */
    private String pageUrl;

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aQuestionIsAnsweredAndThePageShowsTheReply() throws Exception {
        try (BackendServer s = new BackendServer()) {
            // Must come before openQuestion, which reads this field.
            server = s;
            PitchAnswerActivity answer = openQuestion();
            ((EditText) answer.findViewById(R.id.et_content)).setText("晚上十点前收摊即可。");
            tap(answer, "提交");
            // The lambda yields the text only once the latest toast reads it, and null before
            // that, so the assertion sees the toast text.
            assertEquals("上传成功", waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()) ? "上传成功" : null));
            String page = page();
            // The page is passed as the failure message, so a mismatch prints the HTML.
            assertTrue(page, page.contains("夜市摊位可以摆到几点？</b>（居民张女士）<p>回复：晚上十点前收摊即可。</p>"));
        }
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        try (BackendServer s = new BackendServer()) {
            server = s;
            PitchAnswerActivity answer = openQuestion();
            tap(answer, "提交");
            assertEquals("回复内容为空", ShadowToast.getTextOfLatestToast());
            // Nothing was sent, so the question is still marked as waiting.
            assertTrue(page().contains("夜市摊位可以摆到几点？</b>（居民张女士）<p>待回复</p>"));
        }
    }

    /** The older main screen's 党务 tab, its 便民摆摊 page, and the waiting question tapped there. */
    private PitchAnswerActivity openQuestion() throws Exception {
        // Set before signing in, so the session and screens use this test's server.
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "党务");
        tap(main, "便民摆摊");
        PitchWebActivity pitch = next(PitchWebActivity.class);
        WebView web = pitch.findViewById(R.id.rsWebView);
        // Captured before page() is called, since page() reads it.
        pageUrl = shadowOf(web).getLastLoadedUrl();
        String page = page();
        // An answered question from the seed data confirms the page belongs to the member's
        // branch.
        assertTrue(page, page.contains("摊位旁能否加装路灯？</b>（摊主刘先生）<p>回复：已联系社区，本月内加装。</p>"));
        // the row's tap, as the page hands it to the app
        Matcher row = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(page);
        // The first data-goto on the page is used. Its value is unescaped before it reaches the
        // bridge: &quot; becomes a quote first, then &amp; becomes &. In that order, an escaped
        // &amp;quot; ends as the text &quot; rather than a quote. For example, {&quot;id&quot;:1}
        // turns into {"id":1}.
        assertTrue(row.find());
        ((OldJsBridge) shadowOf(web).getJavascriptInterface("JXRSBridge"))
                .invoke("view.goto", row.group(1).replace("&quot;", "\"").replace("&amp;", "&"), "");
        // The bridge call starts the reply screen.
        return next(PitchAnswerActivity.class);
    }

    private String page() throws Exception {
        return SignedInApp.get(server, pageUrl.substring(server.baseUrl().length()), null);
    }
}
