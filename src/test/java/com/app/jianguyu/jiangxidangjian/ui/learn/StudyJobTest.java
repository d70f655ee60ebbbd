package com.app.jianguyu.jiangxidangjian.ui.learn;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.news.NewsJobTest;
import com.app.jianguyu.jiangxidangjian.ui.study.StudyProgressActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.NewsWebViewActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.LearningEducationWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The study tab's study education, its study videos and the member's learning record.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** 学习教育 shows the columns of the branch and the units above it; a content opens its page. */
    @Test
    public void aColumnsContentOpensItsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "学习");
            tap(main, "学习教育");
            shown(main, "支部学习");
            tap(main, "中国共产党章程（全文）");
            String html = pageOf(server, next(LearningEducationWebViewActivity.class));
            assertTrue(html, html.contains("<h1>中国共产党章程（全文）</h1>"));
        }
    }

    /** In 专题学习 the member picks the committee above his branch and sees its columns only. */
    @Test
    public void aPickedUnitShowsItsColumns() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "学习");
            tap(main, "专题学习");
            tap(main, "示例市直机关第一党支部");
            tap(main, "中共示例市直机关工委");
            shown(main, "中国共产党纪律处分条例");
            // the committee's column strip holds its own column only
            RecyclerView strip = MainScreen.tab(main, CustomStudyFragment.class).getView().findViewById(R.id.rv_column);
            // the branch's strip (党章党规, 支部学习) shows that content too: the committee's columns are in once 支部学习 leaves it
            waitFor(() -> {
                ArrayList<View> branchColumn = new ArrayList<>();
                strip.findViewsWithText(branchColumn, "支部学习", View.FIND_VIEWS_WITH_TEXT);
                return branchColumn.isEmpty();
            });
            assertEquals(1, strip.getAdapter().getItemCount());
        }
    }

    /** A video content of a column shows as a video row of the study list; played, its view is kept. */
    @Test
    public void aStudyVideoPlaysInTheStudyList() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "学习");
            tap(main, "学习教育");
            assertEquals(server.baseUrl() + "files/dangzhang.mp4", NewsJobTest.play(main, "微党课：党章的历史沿革"));
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            String viewed = waitFor(() -> {
                try {
                    String list = SignedInApp.get(server, "saas/uc/api/common/operation/list/page/1001/type/10150021/collections", token);
                    return list.contains("\"id\": \"7205\"") ? list : null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            assertTrue(viewed, viewed.contains("\"total\": 1"));
        }
    }

    /** The time spent on an article is uploaded when the member is back on the main screen and shows in 学习记录. */
    @Test
    public void readingTimeShowsInTheLearningRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "学习");
            tap(main, "全市机关党建工作推进会召开");
            NewsWebViewActivity article = next(NewsWebViewActivity.class);
            Thread.sleep(1000);
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(article);
            article.finish();
            system.callActivityOnResume(main);
            tap(main, "我的");
            tap(main, "学习记录");
            Activity record = next(StudyProgressActivity.class);
            shown(record, "1天");
            shown(record, "王芳");
            String saved = SignedInApp.get(server, "saas/edu/api/infoLearn/getUserLearnTimeByFixTime/1001",
                    SignedInApp.token(server, "13800000001", "Abc123"));
            assertTrue(saved, saved.contains("\"learnDays\": 1"));
        }
    }

    /** The study content page the learning screen loaded, as the backend stand-in serves it. */
    static String pageOf(BackendServer server, LearningEducationWebViewActivity page) throws Exception {
        String url = shadowOf((WebView) page.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        return SignedInApp.get(server, url.substring(url.indexOf("edu/detail")), null);
    }
}
