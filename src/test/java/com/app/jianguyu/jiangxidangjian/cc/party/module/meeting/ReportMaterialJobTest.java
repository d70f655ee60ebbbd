/*
 * Drives the meeting-materials report through the UI against a local BackendServer, then checks
 * the result through the server's API. reportForm signs in, walks the work tab, the meeting list
 * and a meeting's 更多 menu to 上报材料, and returns the form already switched to editing; each test
 * then fills it and taps 提交. One test submits text plus a picked photo and reads the stored report
 * back with the member's own token; the other leaves out the photo and expects a refusal toast
 * with the form still open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.activity.ReportInformationActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From a meeting's 上报材料 a member reports the meeting's materials, a description and a
 * photo; the report is kept as hers (what the page loads when opened again).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportMaterialJobTest {

    @After
    public void tearDown() {
        // Cleared after every test so no later test in the same JVM starts with this one's
        // app.server value.
        System.clearProperty("app.server");
    }

    /**
     * Each test gets a fresh sign-in on its own server and walks the whole path again, so neither
     * test relies on the other's report.
     */
    private static ReportInformationActivity reportForm(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "三会一课");
        tap(Screen.next(OrganizeLifeListActivity.class), "支部委员会：研究发展党员工作");
        EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
        tap(detail, "更多");
        tap(detail, "上报材料");
        ReportInformationActivity form = Screen.next(ReportInformationActivity.class);
        // the page shows the member's earlier report (none yet) before it can be edited
        RecyclerView photos = form.findViewById(R.id.rcv_images);
        waitFor(() -> photos.getAdapter() != null);
        tap(form, "编辑");
        return form;
    }

    @Test
    public void theMaterialsAreReportedAndLoadAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ReportInformationActivity form = reportForm(server);
            ((EditText) form.findViewById(R.id.et_content)).setText("会议签到表和会议照片");
            Gallery.pickPhoto(form, form.findViewById(R.id.rcv_images), "sign-sheet.jpg");
            tap(form, "提交");
            // Waits until the form closes itself after the submit; the toast is checked only then,
            // so it is the submit's answer and not an earlier one.
            assertNotNull(waitFor(form::isFinishing));
            assertEquals("材料上报成功", ShadowToast.getTextOfLatestToast());

            // Reads the report back through the server as the same member, keyed by the meeting id
            // the form was opened with (its activityId extra), so the check covers what was stored
            // rather than what the screen showed.
            JsonObject mine = SignedInApp.call(server, "saas/ua/api/materialsubmission/ua-material-submission/getMyself",
                    SignedInApp.token(server, "13800000001", "Abc123"),
                    "{\"businessType\":\"10150011\",\"businessId\":\"" + form.getIntent().getStringExtra("activityId") + "\"}")
                    .getAsJsonObject("result");
            assertEquals("会议签到表和会议照片", mine.get("content").getAsString());
            // Exactly one file: the single photo picked above.
            assertEquals(1, mine.getAsJsonArray("files").size());
        }
    }

    @Test
    public void aReportWithoutAPhotoIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ReportInformationActivity form = reportForm(server);
            ((EditText) form.findViewById(R.id.et_content)).setText("会议签到表");
            tap(form, "提交");
            // Without a photo the submit is refused with this toast, and the form must stay open
            // so the member can still add one.
            assertEquals("材料上报,需先完成图片上传", waitFor(ShadowToast::getTextOfLatestToast));
            assertFalse(form.isFinishing());
        }
    }
}
