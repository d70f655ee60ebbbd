/*
 * Tests the older material report flow against a BackendServer opened in try-with-resources, so
 * each test gets a fresh server that closes even when an assertion fails. Both tests reach the
 * form through reportForm: it opens MEETING from the list that OldMeetingListJobTest.openList
 * signs in to, then taps 上报材料. The first test publishes text plus a gallery photo and reopens the
 * form to find both stored. The second stops at the refusal shown for text alone.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a participant opens her branch meeting from the older 三会一课, taps 上报材料,
 * writes what she reports, adds a photo (put in the storage) and publishes it; the meeting, opened
 * again, shows her report. A report without a photo is not published.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMaterialReportJobTest {

    private static final String MEETING = "支部党员大会：发展党员表决";

    @After
    public void tearDown() {
        // Runs the main looper's queued tasks so none of them spill into the next test.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /**
     * Each call opens a new detail and a new form. That is how the first test sees the report as
     * stored rather than as typed.
     */
    private static ReportInformationActivity reportForm(NewOrganizeLifeActivity list) throws Exception {
        tap(list, MEETING);
        NewActivityDetailActivity detail = Screen.next(NewActivityDetailActivity.class);
        tap(detail, "上报材料");
        return Screen.next(ReportInformationActivity.class);
    }

    @Test
    public void theReportIsPublishedAndShownAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = OldMeetingListJobTest.openList(server);
            ReportInformationActivity form = reportForm(list);
            ((EditText) form.findViewById(R.id.et_content)).setText("会议记录和表决照片");
            RecyclerView grid = form.findViewById(R.id.recyclerView);
            // The photo grid fills only after the form is laid out. The test clicks the last
            // cell's fiv view, which brings up the 从相册选择 choice.
            waitFor(() -> grid.getChildCount() > 0);
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
            tap(form, "从相册选择");
            Gallery.pick(form, "vote-photo.jpg");
            tap(form, "发布");
            // The form closing is the sign that the publish went through. A form that stays open
            // fails the assertNotNull.
            assertNotNull(waitFor(form::isFinishing));

            ReportInformationActivity again = reportForm(list);
            shown(again, "会议记录和表决照片");
            shown(again, "编辑");
            RecyclerView photos = again.findViewById(R.id.recyclerView);
            // Exactly one photo with a non-zero height shows the stored image was loaded and laid
            // out again, not left as an empty cell.
            assertNotNull(waitFor(() -> photos.getChildCount() == 1 && photos.getChildAt(0).getHeight() > 0));
        }
    }

    @Test
    public void aReportWithoutAPhotoIsNotPublished() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ReportInformationActivity form = reportForm(OldMeetingListJobTest.openList(server));
            ((EditText) form.findViewById(R.id.et_content)).setText("会议记录");
            tap(form, "发布");
            shown(form, "材料上报要求完成文字和图片添加才可发布，谢谢！");
            // The form stays open, so the refused report can still be completed.
            assertFalse(form.isFinishing());
        }
    }
}
