/*
 * Robolectric tests of the older 思想汇报 screens against a local BackendServer. The first test signs
 * in and opens the report list from 我的, then opens a past report. The other tests use openGallery,
 * which logs in from the launcher and opens the new-report form through the bar's right button.
 * openGallery then taps the form's first grid cell and chooses 从相册选择, so Gallery.pick can hand
 * pictures back to that form. One of those tests checks that a picked picture is laid out. The
 * other fills the grid with nine pictures and deletes one. It counts the adapter's insert and
 * remove notices to check they match the adapter's own count.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a member opens 我的 -> 思想汇报 on the older main screen, finds his past report
 * and reads it; on a new report he picks a picture in the gallery and the form shows it, and a
 * picture deleted from a full grid brings back the add tile.
 */
@RunWith(RobolectricTestRunner.class)
public class OldThoughtReportJobTest {

    @After
    public void tearDown() {
        // Each server closes at the end of its try block, so the address is cleared to keep later
        // tests off it.
        System.clearProperty("app.server");
    }

    @Test
    public void memberReadsHisPastReport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "我的");
            tap(main, "思想汇报");
            ThoughtReportActivity reports = next(ThoughtReportActivity.class);
            tap(reports, "参加主题党日后的思想汇报");
            shown(next(ReportDetailActivity.class), "参加主题党日后的思想汇报");
        }
    }

    @Test
    public void aPicturePickedInTheGalleryShowsOnTheNewReport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            UploadReportActivity form = openGallery(server);
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            Gallery.pick(form, "report-photo.jpg");
            // Two children after a single pick, and a first child with non-zero height, show the
            // picture was bound and laid out, not just added to the data.
            assertNotNull(waitFor(() -> grid.getChildCount() == 2 && grid.getChildAt(0).getHeight() > 0));
        }
    }

    @Test
    public void aPictureDeletedFromAFullGridBringsBackTheAddTile() throws Exception {
        try (BackendServer server = new BackendServer()) {
            UploadReportActivity form = openGallery(server);
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            Gallery.pick(form, "p1.jpg", "p2.jpg", "p3.jpg", "p4.jpg", "p5.jpg", "p6.jpg", "p7.jpg", "p8.jpg", "p9.jpg");
            // After nine picks the adapter holds exactly nine items, so a full grid shows no extra
            // cell.
            assertNotNull(waitFor(() -> grid.getChildCount() > 0 && grid.getAdapter().getItemCount() == 9));
            // The grid is told of each change: what it is told must add up to what the adapter holds.
            RecyclerView.Adapter<?> adapter = grid.getAdapter();
            // A one-element array lets the anonymous observer change the tally. It starts at the
            // current count, 9.
            int[] told = {adapter.getItemCount()};
            // Only range inserts and removals move the tally; onChanged is not overridden, so a
            // whole-set refresh leaves it unchanged.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int start, int count) {
                    told[0] += count;
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    told[0] -= count;
                }
            });
            // This deletes the first picture through its delete view on the laid-out first child.
            grid.getChildAt(0).findViewById(R.id.ll_del).performClick();
            // Eight pictures remain, and the add tile from the class comment fills the ninth
            // place, so the count stays 9.
            assertEquals(9, adapter.getItemCount());
            // Worked example: 9, minus 1 removed, plus 1 inserted for the add tile, gives 9. A
            // removal notice without the matching insert would leave the tally at 8.
            assertEquals(adapter.getItemCount(), told[0]);
        }
    }

    /** The member's new 思想汇报 form, its add tile tapped and the gallery chosen. */
    private static UploadReportActivity openGallery(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
        tap(main, "我的");
        tap(main, "思想汇报");
        ThoughtReportActivity reports = next(ThoughtReportActivity.class);
        // The right bar button opens a choice whose 思想汇报 entry, tapped next, starts the new-report
        // form.
        reports.findViewById(R.id.img_bar_right).performClick();
        tap(reports, "思想汇报");
        UploadReportActivity form = next(UploadReportActivity.class);
        RecyclerView grid = form.findViewById(R.id.recyclerView);
        // The add cell must be bound before its fiv view can be clicked, so the grid is waited on
        // first.
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        tap(form, "从相册选择");
        return form;
    }
}
