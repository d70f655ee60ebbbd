/*
 * Opens 在线考试 from the 我的 tab and checks the exam list the web screen loaded. Robolectric renders
 * no page, so the HTML is fetched from the server by the path the WebView was pointed at. It must
 * list an exam of the member's units and leave out another branch's exam.
 */
package com.app.jianguyu.jiangxidangjian.ui.exam;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.develop.DevelopWebActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的 -> 在线考试 opens the exam list page with the exams of the member's unit and the units above it. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theExamListShowsTheExamsOfTheMembersUnits() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "我的");
            tap(main, "在线考试");
            DevelopWebActivity exams = next(DevelopWebActivity.class);
            String url = shadowOf((WebView) exams.findViewById(R.id.webView)).getLastLoadedUrl();
            // Keeps the loaded URL from "app/exam/list" on, so the test server is asked for the
            // same page.
            String page = SignedInApp.get(server, url.substring(url.indexOf("app/exam/list")), null);
            assertTrue(page, page.contains("十月党章党规知识测试"));
            assertFalse(page.contains("第二党支部应知应会测试"));
        }
    }
}
