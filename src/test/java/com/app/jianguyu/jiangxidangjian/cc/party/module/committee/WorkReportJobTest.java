package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * In the term change's steps the secretary opens 工作报告, picks its drafter and reporter,
 * writes it, dates it and previews it; the preview shows the report as stored. A report with no
 * drafter is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkReportJobTest {

    private static final String CONTENT = "本届支部委员会认真履行职责，完成了各项工作任务。";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The work report's page, loaded (its title named after the branch's committee). */
    static WorkReportActivity report(ChangeTermTaskListActivity steps) throws InterruptedException {
        tap(steps, "工作报告");
        WorkReportActivity report = Screen.next(WorkReportActivity.class);
        shown(report, "示例市直机关第一党支部委员会工作报告");
        return report;
    }

    /** Picks a person of the branch for the field. */
    static void pick(WorkReportActivity report, int field, String name) throws InterruptedException {
        // the tap guard of the last page's 确定 is let go by the looper
        shadowOf(Looper.getMainLooper()).idle();
        report.findViewById(field).performClick();
        OfficerSelectionActivity people = Screen.next(OfficerSelectionActivity.class);
        tap(people, name);
        tap(people, "确定");
        Screen.answer(report, people);
    }

    @Test
    public void theReportIsWrittenAndPreviewed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            WorkReportActivity report = report(ThoughtWorkJobTest.steps(server));
            pick(report, R.id.tv_author_name, "李明");
            pick(report, R.id.tv_rapporteur_name, "王芳");
            ((EditText) report.findViewById(R.id.tv_content)).setText(CONTENT);
            shadowOf(Looper.getMainLooper()).idle();
            report.findViewById(R.id.tv_time_name).performClick();
            tap(report, "确定");
            tap(report, "预览");

            TermChangePreviewActivity preview = Screen.next(TermChangePreviewActivity.class);
            shown(preview, CONTENT);
            shown(preview, "王芳");
        }
    }

    @Test
    public void aReportWithNoDrafterIsNotSaved() throws Exception {
        try (BackendServer server = new BackendServer()) {
            WorkReportActivity report = report(ThoughtWorkJobTest.steps(server));
            tap(report, "预览");
            assertTrue(waitFor(() -> "请选择拟稿人".equals(ShadowToast.getTextOfLatestToast())));
        }
    }
}
