/*
 * Exercises meeting records as the secretary account. MeetingSteps opens the list and a meeting on
 * its 会议记录 stage; the helper edit waits for the record types before opening
 * EditActivityRecordActivity, and topics return from AddActivityRecordTopicActivity through
 * Screen.answer. The download test writes a record for meeting 9004 through the server API before
 * opening the page. The last two tests reach the older record form through ARouter and an
 * activity's detail page, pick a photo from the cache through Gallery, and check what submitting
 * shows when the upload works and when its file is gone.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AddActivityRecordTopicActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EditActivityRecordActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Gallery;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.activity.ActivityRecordActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * The branch secretary writes the minutes of a meeting that has been held (host, note taker,
 * a topic's result) and submits them; the meeting goes on to 会议确认 and its 会议记录 tab shows
 * what was written. A topic with an empty field is not added. The older record screen
 * (/base/activityRecord, from an activity's 填写记录) submits a record with a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMinutesJobTest {

    /**
     * Every test here reaches this meeting by its exact list title; the download test also sends
     * it as meetingTitle.
     */
    private static final String MEETING = "支部委员会：讨论上半年工作总结";

    /** ButterKnife's tap guard is static and is let go by a post that an earlier test's looper may never run. */
    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Removes app.server once settle has run, so later tests in this JVM do not inherit it.
        System.clearProperty("app.server");
    }

    /** 编辑 once the records have come: the edit is handed them (the meeting's topics show their texts before). */
    private static EditActivityRecordActivity edit(EventMeetingActivity detail) throws InterruptedException {
        // Waits until rv_record_type has an adapter with at least one item; the null checks cover
        // a view or adapter not there yet. The wait's result is not asserted, so if the records
        // never come, 编辑 is still tapped.
        MainScreen.waitFor(() -> {
            RecyclerView types = detail.findViewById(R.id.rv_record_type);
            return types != null && types.getAdapter() != null && types.getAdapter().getItemCount() > 0;
        });
        tap(detail, "编辑");
        return Screen.next(EditActivityRecordActivity.class);
    }

    @Test
    public void theSecretarySubmitsTheMinutes() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            // The list must read 会议记录 before the submit, so the 会议确认 checked later is a change
            // this test made.
            shown(list, "已结束(会议记录)");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, MEETING, "会议记录");
            EditActivityRecordActivity edit = edit(detail);
            ((EditText) MainScreen.waitFor(() -> edit.findViewById(R.id.et_host))).setText("李明"); // its form is a fragment
            ((EditText) edit.findViewById(R.id.et_noter)).setText("王芳");
            // Tapping the topic's title opens it for editing in AddActivityRecordTopicActivity.
            tap(edit, "上半年工作总结");
            AddActivityRecordTopicActivity topic = Screen.next(AddActivityRecordTopicActivity.class);
            ((EditText) topic.findViewById(R.id.et_content_abstract)).setText("回顾上半年支部工作");
            ((EditText) topic.findViewById(R.id.et_topic_content)).setText("总结通过，下半年抓好党员教育");
            tap(topic, "确定");
            // The topic comes back into the edit screen only through this answer, and its result
            // text must then show there.
            Screen.answer(edit, topic);
            shown(edit, "总结通过，下半年抓好党员教育");
            tap(edit, "提交");
            // 需要 reports up, unlike the duty test's 不需要; after it the edit screen finishes first
            // and then the detail page it answers to.
            tap(edit, "需要");
            assertTrue(MainScreen.waitFor(edit::isFinishing));
            Screen.answer(detail, edit);
            assertTrue(MainScreen.waitFor(detail::isFinishing));

            MeetingSteps.returnTo(list);
            // The meeting has moved on from 会议记录 to 会议确认 in the list.
            shown(list, "已结束(会议确认)");
            EventMeetingActivity again = MeetingSteps.openMeeting(list, MEETING, "会议记录");
            shown(again, "总结通过，下半年抓好党员教育");
            shown(again, "王芳");
        }
    }

    /** 下载 tapped again while the minutes' file still comes (its first wait let go): the file is saved, no failure told. */
    @Test
    public void aDownloadTappedAgainSavesTheMinutesWithNoFailure() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Writes a record for meeting 9004 before the page opens, with empty people, topic and
            // file lists; the token comes from a separate API sign-in as the same account.
            SignedInApp.call(server, "saas/ua/api/unitactivity/ua-meeting-type-record/meetingRecord/update", SignedInApp.token(server, "13800000001", "Abc123"),
                    "[{\"meetingId\":\"9004\",\"meetingTypeCode\":\"151102\",\"meetingTitle\":\"" + MEETING + "\",\"mainName\":\"李明\",\"recordName\":\"王芳\","
                            + "\"recordContent\":\"总结通过\",\"meetingRecordUserVoList\":[],\"meetingRecordTopicVoList\":[],\"sysFileVoList\":[]}]");
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, MEETING, "会议记录");
            tap(detail, "下载会议记录");
            tap(detail, "下载");
            // The first download's progress text is awaited, so the back press below lands while
            // that download is running.
            shown(detail, "下载附件中...");
            // Backing out of the progress dialog lets the first download carry on unseen while the
            // second tap below starts another.
            ShadowDialog.getLatestDialog().onBackPressed();
            tap(detail, "下载会议记录");
            tap(detail, "下载");
            shown(detail, "该文件已保存到");
            // showedToast looks at every toast so far, not just the latest, so the retry message
            // must never have shown at any point.
            assertFalse(ShadowToast.showedToast("下载文件失败,正在重试中..."));
        }
    }

    @Test
    public void aTopicWithAnEmptyFieldIsNotAdded() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, MEETING, "会议记录");
            EditActivityRecordActivity edit = edit(detail);
            tap(edit, "添加议题");
            AddActivityRecordTopicActivity topic = Screen.next(AddActivityRecordTopicActivity.class);
            ((EditText) topic.findViewById(R.id.et_topic_title)).setText("发展党员");
            // Only the title was filled, leaving the other two fields empty, which is the case the
            // form refuses.
            tap(topic, "确定");
            assertEquals("请填写完整后提交", ShadowToast.getTextOfLatestToast());
            assertFalse(topic.isFinishing());
        }
    }

    @Test
    public void theOlderRecordIsSubmittedWithAPhoto() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ActivityRecordActivity record = olderRecord(server);
            // rv_photos comes from the app's base R class, not this module's, hence the full class
            // name; waitFor hands back the list once it exists, and Gallery picks oath.jpg into
            // it.
            Gallery.pickPhoto(record, MainScreen.waitFor(() -> record.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rv_photos)), "oath.jpg");
            tap(record, "提交");
            // The lambda gives null until showedToast sees 提交成功, so the assertEquals fails unless
            // that toast shows.
            assertEquals("提交成功", MainScreen.waitFor(() -> ShadowToast.showedToast("提交成功") ? "提交成功" : null));
            // Finishing is read once, with no wait, right after the success toast.
            assertTrue(record.isFinishing());
        }
    }

    /** The older record form of the activity 8802, opened from its detail by the secretary. */
    private static ActivityRecordActivity olderRecord(BackendServer server) throws Exception {
        // The returned MainActivity is not kept; the navigation below opens the detail page from
        // the signed-in app.
        SignedInApp.open(server, "13800000001", "Abc123");
        // activityId 8802 goes as an int extra; the detail's description is awaited before 填写记录 so
        // the page has loaded.
        ARouter.getInstance().build("/base/activityDetail").withInt("activityId", 8802).navigation();
        NewActivityDetailActivity detail = Screen.next(NewActivityDetailActivity.class);
        shown(detail, "全体党员参加，重温入党誓词。");
        tap(detail, "填写记录");
        return Screen.next(ActivityRecordActivity.class);
    }

    @Test
    public void aPhotoThatCannotBeUploadedLeavesNoSpinner() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ActivityRecordActivity record = olderRecord(server);
            Gallery.pickPhoto(record, MainScreen.waitFor(() -> record.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rv_photos)), "gone.jpg");
            // Deleting the picked file after picking it makes the upload fail at submit; delete
            // must return true, which proves the file was there.
            assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").delete()); // removed from the phone since
            tap(record, "提交");
            assertEquals("图片上传失败，请重新提交", MainScreen.waitFor(() -> ShadowToast.showedToast("图片上传失败，请重新提交") ? "图片上传失败，请重新提交" : null));
            // The latest dialog must be closed after the failure, and the form stays open so the
            // user can submit again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(record.isFinishing());
        }
    }
}
