/*
 * meeting signs in, opens 三会一课 from the 工作 tab and opens one meeting's detail. It waits until the
 * meeting's place shows, so the detail has loaded before anything is tapped. The first test posts
 * a comment with one photo and passes the form's result back to the detail by hand. It then reads
 * the comment page from the server to count the stored images. The second test checks that an
 * empty comment is refused with a toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityCommentActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * In a meeting's detail a member writes a comment with a feedback photo; the photo is kept in
 * the storage, and the comment shows under the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCommentJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static EventMeetingActivity meeting(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "三会一课");
        // Opens the meeting by its list title.
        tap(Screen.next(OrganizeLifeListActivity.class), "支部委员会：研究发展党员工作");
        EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
        shown(detail, "党员活动室");
        return detail;
    }

    @Test
    public void aCommentWithAPhotoShowsUnderTheMeeting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            EventMeetingActivity detail = meeting(server);
            tap(detail, "写评论");
            AddActivityCommentActivity form = Screen.next(AddActivityCommentActivity.class);
            ((EditText) form.findViewById(R.id.et_comment)).setText("会议讨论充分，收获很大");
            // Adds one photo to the form's photo grid, which is what should reach the server's
            // storage.
            Gallery.pickPhoto(form, form.findViewById(R.id.rv_photos), "meeting.jpg");
            tap(form, "发布");
            // Publishing closes the form only after the post succeeds, so a finishing form means
            // the comment was sent.
            assertNotNull(waitFor(form::isFinishing));
            // The system hands the form's result back to the meeting that opened it.
            shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
            shown(detail, "会议讨论充分，收获很大");

            // The detail screen was opened with the meeting's id, which is the key of the server's
            // comment page.
            String meetingId = detail.getIntent().getStringExtra("meetingId");
            // Reads the comments straight from the server with a fresh token, apart from what the
            // screen shows.
            JsonObject comment = new Gson().fromJson(SignedInApp.get(server, "saas/uc/api/common/comment/page/" + meetingId,
                    SignedInApp.token(server, "13800000001", "Abc123")), JsonObject.class).getAsJsonObject("result")
                    .getAsJsonArray("records").get(0).getAsJsonObject();
            // One stored image matches the one photo picked.
            assertEquals(1, comment.getAsJsonArray("commentImages").size());
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(meeting(server), "写评论");
            AddActivityCommentActivity form = Screen.next(AddActivityCommentActivity.class);
            tap(form, "发布");
            // The toast text is returned as soon as a toast is shown.
            assertEquals("请填写评论内容", waitFor(ShadowToast::getTextOfLatestToast));
            // A refused comment keeps the form open.
            assertFalse(form.isFinishing());
        }
    }
}
