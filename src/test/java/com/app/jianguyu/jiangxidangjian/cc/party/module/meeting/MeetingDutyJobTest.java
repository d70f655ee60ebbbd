/*
 * Runs the 责任落实 stage of one meeting as the secretary account. MeetingSteps opens the list and the
 * meeting on that stage; the first test fills the RichEditor with HTML, links a task picked in
 * AssociatedTaskListActivity and files without reporting up, then reopens the meeting to check
 * that the task and the exact HTML came back. The second test taps 上报备案 with the editor empty and
 * expects a toast while the page stays open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AssociatedTaskListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.editor.RichEditor;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * At a meeting's 责任落实 stage the branch secretary writes how its decisions were carried
 * out, ties a work task of the branch to it and files it without reporting up; the meeting is
 * done and its page shows the task and the text. Filing with no text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingDutyJobTest {

    /**
     * Both tests open the meeting by this exact title, so it must match the text the list shows.
     */
    private static final String MEETING = "党员大会：部署下半年党建工作";

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Clears app.server after settle, so no later test in this JVM inherits this test's
        // setting.
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryFilesTheDuties() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, MEETING, "责任落实");
            ((RichEditor) detail.findViewById(R.id.tv_implementation_status)).setHtml("<p>已分工到各党小组落实</p>");
            tap(detail, "选择任务");
            AssociatedTaskListActivity tasks = Screen.next(AssociatedTaskListActivity.class);
            tap(tasks, "工作任务：整理支部党员档案");
            // The task picked in the list reaches the meeting page only through this answer; the
            // page must then show the task's name.
            Screen.answer(detail, tasks);
            shown(detail, "整理支部党员档案");
            tap(detail, "上报备案");
            // 不需要 files without reporting up; the detail page finishing is the only success sign
            // awaited before the list is checked.
            tap(detail, "不需要");
            assertTrue(MainScreen.waitFor(detail::isFinishing));

            // returnTo brings the list back to the front, where the meeting must now read
            // 已结束(已完成).
            MeetingSteps.returnTo(list);
            shown(list, "已结束(已完成)");
            EventMeetingActivity again = MeetingSteps.openMeeting(list, MEETING, "责任落实");
            shown(again, "整理支部党员档案");
            // getHtml must equal the string set before filing, character for character.
            assertEquals("<p>已分工到各党小组落实</p>", ((RichEditor) again.findViewById(R.id.tv_implementation_status)).getHtml());
        }
    }

    @Test
    public void filingWithoutTheTextIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, MEETING, "责任落实");
            tap(detail, "上报备案");
            // Only the latest toast is read, so the refusal message must be the last toast the tap
            // produced.
            assertEquals("请输入落实情况", ShadowToast.getTextOfLatestToast());
            assertFalse(detail.isFinishing());
        }
    }
}
