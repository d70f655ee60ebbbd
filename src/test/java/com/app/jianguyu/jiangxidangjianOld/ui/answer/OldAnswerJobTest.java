/*
 * Tests the Q&A community reached from the older heart points page, using OldStudyEducationJobTest
 * to sign in and start the 问答社区提问 task. The community screens are web pages. loaded takes the part
 * of a screen's last URL from qa/ on, and SignedInApp.get fetches that path from the BackendServer
 * so the test can read the HTML. The first test asks a question in two steps, title then body, and
 * checks its page and the community list. The second checks that a new title restarts the search
 * after a further page was loaded.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.answer;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.OldStudyEducationJobTest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the 问答社区提问 task of the older 红心积分 page opens the Q&A community, where the
 * member asks a question (a title is needed); it is kept and listed in the community.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAnswerJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aQuestionAskedIsListedInTheCommunity() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OldStudyEducationJobTest.startHeartTask(OldStudyEducationJobTest.signIn(server), "问答社区提问");
            RsAnswerWebActivity community = next(RsAnswerWebActivity.class);
            // Kept from before the question is asked, so the same community page can be fetched
            // again afterwards.
            String home = loaded(community);
            tap(community, "提问");
            UploadAnswerActivity ask = next(UploadAnswerActivity.class);
            tap(ask, "下一步");
            // 下一步 with an empty title is refused with this toast, and the title step stays open.
            assertEquals("请添加标题", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) ask.findViewById(R.id.et_upload_content)).setText("支部如何开展主题党日？");
            tap(ask, "下一步");
            ((EditText) shown(ask, "支部如何开展主题党日？").getRootView().findViewById(R.id.et_upload_content)).setText("想了解活动的组织方法。");
            tap(ask, "发布");
            RsAnswerWebActivity pending = next(RsAnswerWebActivity.class);
            // The screen opened after 发布 loads the new question's page. Fetching that page shows
            // the question was kept.
            String page = SignedInApp.get(server, loaded(pending), null);
            assertTrue(page, page.contains("<h1>支部如何开展主题党日？</h1>"));
            String listed = SignedInApp.get(server, home, null);
            // The entry lists the asker's name in parentheses after the title.
            assertTrue(listed, listed.contains("<li>支部如何开展主题党日？（赵强）</li>"));
        }
    }

    @Test
    public void aNewTitleSearchesFromItsFirstPageAfterMoreWasLoaded() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OldStudyEducationJobTest.startHeartTask(OldStudyEducationJobTest.signIn(server), "问答社区提问");
            tap(next(RsAnswerWebActivity.class), "提问");
            UploadAnswerActivity ask = next(UploadAnswerActivity.class);
            EditText title = ask.findViewById(R.id.et_upload_content);
            // A single character gives a list of matching titles before more are loaded.
            title.setText("党");
            shown(ask, "入党积极分子需要参加哪些培训？");
            SmartRefreshLayout layout = ask.findViewById(R.id.refreshLayout);
            // drags the list up past its end as a finger would: the next page is asked for
            long t = SystemClock.uptimeMillis();
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
            // The down is at y 20. Eight moves then run from -40 to -600 in steps of 80, stamped
            // t+40 through t+600, and the up at -600 ends the drag.
            for (int y = -40; y >= -600; y -= 80) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, -600, 0));
            // isLoading right after the up shows the drag started a load. The next wait lets that
            // load finish before the title changes.
            assertTrue(layout.isLoading());
            waitFor(() -> !layout.isLoading());
            // Changed only after the extra page came in, so a search that kept paging would list
            // more than the one match.
            title.setText("党费");
            RecyclerView list = ask.findViewById(R.id.recyclerView);
            assertNotNull("only the new title's match is listed", waitFor(() -> list.getAdapter().getItemCount() == 1));
            shown(ask, "党费按什么标准缴纳？");
        }
    }

    /** The path and query of the stand-in's page that the screen loaded. */
    private static String loaded(RsAnswerWebActivity page) {
        // Cut at the first qa/. A URL without qa/ makes indexOf return -1, and substring then
        // throws.
        String url = shadowOf((WebView) page.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        return url.substring(url.indexOf("qa/"));
    }
}
