/*
 * Robolectric test of the older exam tile. After sign-in against a local BackendServer, tapping
 * 在线考试 opens ExamActivity. The URL its WebView loaded is then fetched from the same server to
 * check the listed exams.
 */
package com.app.jianguyu.jiangxidangjianOld.views.webview;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older way: the older work tab's 在线考试 tile opens the exam list page with the exams of the member's unit. */
@RunWith(RobolectricTestRunner.class)
public class OldExamJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theExamTileOpensTheMembersExams() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "在线考试");
            ExamActivity exams = next(ExamActivity.class);
            shown(exams, "答题测试");
            // Robolectric's WebView shadow only records the loaded URL and renders nothing, so the
            // page itself is fetched separately below.
            String url = shadowOf((WebView) exams.findViewById(R.id.rsWebView)).getLastLoadedUrl();
            // The URL is cut at "exam/list", keeping that part and everything after it, and passed
            // to SignedInApp.get with this server; the page text is also the assertion message, so
            // a failure shows what came back.
            String page = SignedInApp.get(server, url.substring(url.indexOf("exam/list")), null);
            assertTrue(page, page.contains("第二党支部应知应会测试"));
        }
    }
}
