package com.app.jianguyu.jiangxidangjianOld.ui.learn;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.integral.IntegralActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.study.StudyProgressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The older way: from the 学习教育 task of the older 红心积分 page the member reads a
 * content of his unit's columns (the time is recorded), and in 特色定制 picks a unit to see its own columns;
 * The older way: on a content's page he comments on it and collects it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStudyEducationJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The columns of the branch and the committee above it; the time spent on a content shows in 学习记录. */
    @Test
    public void readingAContentIsRecorded() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = signIn(server);
            StudyEducationActivity study = openStudy(main);
            shown(study, "二支部专栏");
            tap(study, "中国共产党章程（全文）");
            LearningEducationWebViewActivity page = next(LearningEducationWebViewActivity.class);
            String url = shadowOf((WebView) page.findViewById(R.id.rsWebView)).getLastLoadedUrl();
            assertTrue(url, url.contains("edu/detail?contentid=7201"));
            Thread.sleep(1000);
            Instrumentation system = InstrumentationRegistry.getInstrumentation();
            system.callActivityOnPause(page);
            page.finish();
            // back out of study education: leaving it uploads the time kept
            study.onBackPressed();
            system.callActivityOnPause(study);
            system.callActivityOnDestroy(study);
            tap(main, "学习记录");
            shown(next(StudyProgressActivity.class), "1天");
        }
    }

    /** 特色定制 shows the branch's own column; picking the committee shows the committee's only. */
    @Test
    public void aPickedUnitShowsItsOwnColumns() throws Exception {
        try (BackendServer server = new BackendServer()) {
            StudyEducationActivity study = openStudy(signIn(server));
            tap(study, "特色定制");
            shown(study, "第二党支部学习园地");
            tap(study, "示例市直机关第二党支部");
            tap(study, "中共示例市直机关工委");
            shown(study, "中国共产党纪律处分条例");
            RecyclerView strip = study.findViewById(R.id.rv_column);
            assertEquals(1, strip.getAdapter().getItemCount());
        }
    }

    /** A comment is listed on the content's page and an empty one refused; a collection is kept. */
    @Test
    public void aCommentAndACollectionOfAContentAreKept() throws Exception {
        try (BackendServer server = new BackendServer()) {
            StudyEducationActivity study = openStudy(signIn(server));
            tap(study, "中国共产党章程（全文）");
            LearningEducationWebViewActivity page = next(LearningEducationWebViewActivity.class);
            tap(page, "发送");
            assertEquals("请添加评论后再提交", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) page.findViewById(R.id.et_comment)).setText("认真学习党章");
            tap(page, "发送");
            assertEquals("提交评论成功", waitFor(() -> "提交评论成功".equals(ShadowToast.getTextOfLatestToast()) ? "提交评论成功" : null));
            page.findViewById(R.id.iv_collect).performClick();
            assertEquals("收藏成功", waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()) ? "收藏成功" : null));
            String html = SignedInApp.get(server, "edu/detail?contentid=7201", null);
            assertTrue(html, html.contains("<li>赵强：认真学习党章</li>") && html.contains("收藏 1 评论 1"));
        }
    }

    /** The older user 赵强 signed in, on the older main screen's 我的 tab. */
    public static MainActivity signIn(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "我的");
        return main;
    }

    /** 红心积分's 学习教育 task, not yet done today, opens study education. */
    private static StudyEducationActivity openStudy(MainActivity main) throws Exception {
        startHeartTask(main, "学习教育");
        return next(StudyEducationActivity.class);
    }

    /** Taps the state of a 红心积分 task not yet done today, which opens where the task is done. */
    public static void startHeartTask(MainActivity main, String task) throws Exception {
        tap(main, "红心积分");
        IntegralActivity hearts = next(IntegralActivity.class);
        ((View) shown(hearts, task).getParent()).findViewById(R.id.tv_task_state).performClick();
    }
}
