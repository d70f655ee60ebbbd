/*
 * Checks, under Robolectric against a local BackendServer, that an approver's list screen fills
 * both a pending page and a decided page, and that the detail screen opened with type 1 and report
 * id 8001 shows the report and both decision buttons. The server's address goes in through the
 * "app.server" system property. It is set before signing in and building any screen, and it is
 * cleared after each test. The page, rows and text helpers read the pager's child views and the
 * text views inside them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.FileReport;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: "我审批的" (/old/fileMyApproval, no extras) lists the report waiting for the user
 * under 待审批 and the decided one under 已审批; a row's report (/old/fileReportDetail with "type" and
 * "fileReportId") shows its text and the pass and reject buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class OldFileApprovalJobTest {

    @After
    public void tearDown() {
        // Cleared so that a later test in the same JVM does not pick up the address of this test's
        // closed server.
        System.clearProperty("app.server");
    }

    @Test
    public void approverSeesPendingAndDecidedReportsAndOpensOne() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Set first, ahead of sign-in and any screen.
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            FileMyApprovalActivity list = Robolectric.buildActivity(FileMyApprovalActivity.class).setup().get();
            ViewPager pager = list.findViewById(R.id.pager);
            // Both pages fill later. rows gives -1 until the pager has that child and its
            // RecyclerView, so the condition stays false instead of throwing, until each page
            // shows exactly one row.
            OldSession.waitFor(() -> rows(pager, 0) == 1 && rows(pager, 1) == 1);
            View pending = page(pager, 0).getChildAt(0);
            assertEquals("第四季度党建工作总结", text(pending, R.id.tv_title));
            assertEquals("待审批", text(pending, R.id.tv_state));
            assertEquals("上报人员：李明", text(pending, R.id.tv_send_name));
            // Pager child 1 is the decided page. Only its state text is checked here.
            assertEquals("审批通过", text(page(pager, 1).getChildAt(0), R.id.tv_state));

            // The report id is put as a long (8001L), not an int.
            Intent open = new Intent(list, FileReportDetailActivity.class).putExtra("type", 1).putExtra("fileReportId", 8001L);
            FileReportDetailActivity detail = Robolectric.buildActivity(FileReportDetailActivity.class, open).setup().get();
            View pass = detail.findViewById(R.id.tv_pass);
            // The pass button becoming visible is taken as the sign that the report has loaded.
            OldSession.waitFor(() -> pass.getVisibility() == View.VISIBLE);
            assertEquals("我审批的", text(detail.getWindow().getDecorView(), R.id.tv_bar_title));
            assertEquals("第四季度党建工作总结", text(detail.getWindow().getDecorView(), R.id.tv_title));
            assertEquals("本季度完成学习12次", text(detail.getWindow().getDecorView(), R.id.tv_content));
            assertEquals("示例市直机关第一党支部", text(detail.getWindow().getDecorView(), R.id.tv_send_unit));
            assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_reject).getVisibility());
        }
    }

    /**
     * Looks up R.id.recyclerView inside the pager's child at that index. It gives null if that
     * child has no such view.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        return pager.getChildAt(index).findViewById(R.id.recyclerView);
    }

    /**
     * Counts the row views laid out in the page, not adapter items. For example, if the pager has
     * only one child, rows(pager, 1) is -1. If child 1 holds one row view, it is 1.
     */
    private static int rows(ViewPager pager, int index) {
        return pager.getChildCount() > index && page(pager, index) != null ? page(pager, index).getChildCount() : -1;
    }

    /**
     * Throws if the id is missing or is not a TextView, so a wrong layout fails the test here.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
