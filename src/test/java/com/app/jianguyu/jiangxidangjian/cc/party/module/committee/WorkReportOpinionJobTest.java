/*
 * Runs the opinion flow end to end. suggest walks the work report through ThoughtWorkJobTest.steps
 * and WorkReportJobTest's report and pick helpers, then starts the opinion round. It stores the
 * preview it reaches in a field, so each test can come back to it after the opinion page. The
 * tests then post through SuggestActivity and check the preview. One test also uses SignedInApp's
 * direct server calls to check the workflow task still open for the second person.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The secretary (李明) writes the work report and starts collecting the branch's opinions on
 * it (李明 and 王芳); on the preview's 发表意见 he gives his, which the preview then shows, while
 * 王芳's is still asked for. An empty opinion is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportOpinionJobTest {

    private static final String OPINION = "建议补充党员发展工作的具体数字。";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /**
     * Set by suggest and read after it returns. JUnit makes a new instance for each test, so this
     * is not shared between tests.
     */
    private TermChangePreviewActivity preview;

    /** The report written and its opinions asked of the branch (李明 and 王芳); 李明's opinion page opened from the preview. */
    private SuggestActivity suggest(BackendServer server) throws Exception {
        WorkReportActivity report = WorkReportJobTest.report(ThoughtWorkJobTest.steps(server));
        WorkReportJobTest.pick(report, R.id.tv_author_name, "李明");
        WorkReportJobTest.pick(report, R.id.tv_rapporteur_name, "王芳");
        ((EditText) report.findViewById(R.id.tv_content)).setText("本届支部委员会完成了各项工作任务。");
        // Lets pending main-looper work run after the text is set and before the date field is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(R.id.tv_time_name).performClick();
        tap(report, "确定");
        tap(report, "开始征集意见");
        OfficerSelectionActivity people = Screen.next(OfficerSelectionActivity.class);
        tap(people, "李明");
        tap(people, "王芳");
        tap(people, "确定");
        // Hands the selection page's result back to the report, which then starts the opinion
        // round. The toast is polled with waitFor rather than read once.
        Screen.answer(report, people);
        assertTrue(waitFor(() -> "开始征集意见".equals(ShadowToast.getTextOfLatestToast())));
        preview = Screen.next(TermChangePreviewActivity.class);
        View bar = preview.findViewById(R.id.bottomBar);
        ArrayList<View> tabs = new ArrayList<>();
        // The 发表意见 tab appears only after the preview's flow data loads, so the bar is searched
        // repeatedly. findViewsWithText adds to the same list, so the first hit ends the wait.
        assertTrue(waitFor(() -> {
            bar.findViewsWithText(tabs, "发表意见", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        }));
        tap(preview, "发表意见");
        return Screen.next(SuggestActivity.class);
    }

    @Test
    public void theOpinionIsGivenAndShowsInThePreview() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestActivity page = suggest(server);
            ((EditText) page.findViewById(R.id.et_content)).setText(OPINION);
            tap(page, "发表");
            assertTrue(waitFor(page::isFinishing));
            // Delivers the finished page's result to the preview, after which the preview is
            // expected to list the opinion.
            Screen.answer(preview, page);
            shown(preview, OPINION);
            // 王芳's opinion is still asked for
            JsonObject open = SignedInApp.call(server, "saas/wf/api/wftask/flowInfo", SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"buId\":\"" + preview.businessId + "\",\"assignee\":\"1002\"}");
            // Only the first task returned is checked. Its assignee must be 1002, the same id the
            // query asked for.
            assertEquals("1002", open.getAsJsonArray("result").get(0).getAsJsonObject().get("assignee").getAsString());
        }
    }

    @Test
    public void anEmptyOpinionIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuggestActivity page = suggest(server);
            tap(page, "发表");
            // With no text entered, the page only shows the toast, and the next assertion checks
            // that it stays open.
            assertTrue(waitFor(() -> "意见不能为空".equals(ShadowToast.getTextOfLatestToast())));
            assertTrue(!page.isFinishing());
        }
    }
}
