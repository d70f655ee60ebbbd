/*
 * Drives the duty report screens of the signed-in app against a local backend server. openReports
 * signs in, switches to the work tab and taps its 述职报告 tile, and newReport opens a blank form from
 * the list's title bar. Two tests leave the form with back and check that the draft comes back
 * from the 草稿箱 tab with its text. The other two tap 提交 with a field missing and check that the
 * form shows the prompt and stays open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Year;

/**
 * The duty report is written from the work tab's 述职报告 tile; leaving it unsent keeps it as
 * a draft in the 草稿箱 tab, from where it opens again for editing.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyReportJobTest {

    @After
    public void tearDown() {
        // Clears the server address the test left in this JVM-wide property, so the next test does
        // not start from it.
        System.clearProperty("app.server");
    }

    @Test
    public void aReportLeftUnsentIsKeptAsADraft() throws Exception {
        // The server lives only for this try block and is closed when the test ends, even if the
        // test fails.
        try (BackendServer server = new BackendServer()) {
            DutyReportActivity reports = openReports(server);
            DutyReportAddActivity add = newReport(reports);
            // the reporter and year are filled in beside their titles
            assertSame(Screen.shown(add, "上报人员").getParent(), Screen.shown(add, "李明").getParent());
            // The form fills in the current year, so the expected text is taken from the clock
            // rather than fixed.
            assertSame(Screen.shown(add, "上报年份").getParent(), Screen.shown(add, Year.now().toString()).getParent());
            ((EditText) add.findViewById(R.id.et_report_title)).setText("2026年度述职报告");
            ((EditText) add.findViewById(R.id.et_report_comment)).setText("全年工作情况");
            // Going back without 提交 is the path that keeps the form as a draft.
            add.onBackPressed();
            // the tab strip's tab (it selects itself when tapped)
            ((View) Screen.shown(reports, "草稿箱").getParent()).performClick();
            // The draft row shows the reporter with its label prefix, which proves the draft was
            // listed under that tab.
            Screen.shown(reports, "上报人员：李明");
            Screen.tap(reports, "2026年度述职报告");
            // Tapping the row opens the form again for editing as a new activity.
            DutyReportAddActivity again = Screen.next(DutyReportAddActivity.class);
            // Finding the comment shows that the draft kept more than its title.
            Screen.shown(again, "全年工作情况");
        }
    }

    @Test
    public void aDraftWithoutCommentOpensWithAnEmptyComment() throws Exception {
        try (BackendServer server = new BackendServer()) {
            DutyReportActivity reports = openReports(server);
            DutyReportAddActivity add = newReport(reports);
            ((EditText) add.findViewById(R.id.et_report_title)).setText("2026年度述职报告");
            // Only the title is filled in, so the draft is saved with no comment.
            add.onBackPressed();
            ((View) Screen.shown(reports, "草稿箱").getParent()).performClick();
            Screen.tap(reports, "2026年度述职报告");
            DutyReportAddActivity again = Screen.next(DutyReportAddActivity.class);
            Screen.shown(again, "2026年度述职报告");
            // the placeholder is no comment of the report: sent again, it would be saved as one
            assertEquals("", ((EditText) again.findViewById(R.id.et_report_comment)).getText().toString());
        }
    }

    @Test
    public void aReportWithoutTitleIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            DutyReportAddActivity add = newReport(openReports(server));
            // The title was never filled in, so this check fails before any other.
            Screen.tap(add, "提交");
            Screen.shown(add, "您还有文件标题未填写,请填写完整");
            // A refused form must not finish, or the typed input would be lost.
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void aReportWithoutAttachmentIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            DutyReportAddActivity add = newReport(openReports(server));
            ((EditText) add.findViewById(R.id.et_report_title)).setText("2026年度述职报告");
            // the reporter and year the forms hold pass; the attachment is asked for
            Screen.tap(add, "提交");
            // The attachment prompt comes after the title check, so it only appears because the
            // title was filled in.
            Screen.shown(add, "您还有附件未添加,请提交附件");
            assertFalse(add.isFinishing());
        }
    }

    /**
     * Signs in as the test user and opens the report list from the work tab's tile.
     */
    private static DutyReportActivity openReports(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "述职报告");
        return Screen.next(DutyReportActivity.class);
    }

    /**
     * The add button is the title bar's right-hand view from the component library, so its id
     * comes from that library's R, not the app's.
     */
    private static DutyReportAddActivity newReport(DutyReportActivity reports) throws InterruptedException {
        reports.findViewById(com.evverio.component.R.id.rl_right).performClick();
        return Screen.next(DutyReportAddActivity.class);
    }
}
