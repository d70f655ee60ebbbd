package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CommonApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveRequestActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member asked to a meeting asks leave from its page with a reason and the approver she
 * picks; the page then shows the leave as pending. The approver finds the request among his
 * todos and approves it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingLeaveJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Clears app.server after settle, so the next test starts without it.
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberAsksLeave() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000002", "Pass1234");
            tap(list, "支部委员会：研究发展党员工作");
            EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
            tap(detail, "签到");
            tap(detail, "请假");
            LeaveRequestActivity leave = Screen.next(LeaveRequestActivity.class);
            ((EditText) leave.findViewById(R.id.et_content)).setText("外出培训，无法参会");
            // rl_right is clicked by id through MeetingSteps.click rather than by its text; it
            // opens the approver picker.
            MeetingSteps.click(leave, R.id.rl_right);
            OfficerSelectionActivity approver = Screen.next(OfficerSelectionActivity.class);
            tap(approver, "李明");
            tap(approver, "确定");
            // After the picker's result is handed to the leave form, the form is expected to
            // finish with no further tap.
            Screen.answer(leave, approver);
            assertTrue(MainScreen.waitFor(leave::isFinishing));
            // The finished form's result then goes back to the detail page, which must show the
            // leave as 请假-待审批.
            Screen.answer(detail, leave);
            shown(detail, "请假-待审批");
        }
    }

    @Test
    public void theApproverApprovesTheLeave() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Signs in as the member through the API only to get a token; the submission below is
            // made with it, so the leave is the member's.
            String member = SignedInApp.token(server, "13800000002", "Pass1234");
            SignedInApp.call(server, "saas/ua/api/unitactivity/uaUser/submitActivityLeave", member,
                    "{\"meetingId\":\"9002\",\"id\":\"900202\",\"unitId\":\"2002\",\"businessDesc\":\"外出培训，无法参会\","
                            + "\"userVOList\":[{\"userId\":\"1001\",\"unitId\":\"2002\"}]}");

            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "当前待办（3）");
            TodoActivity todos = Screen.next(TodoActivity.class);
            tap(todos, "请假审批：王芳申请支部委员会：研究发展党员工作请假");
            LeaveApprovalActivity leave = Screen.next(LeaveApprovalActivity.class);
            shown(leave, "外出培训，无法参会");
            tap(leave, "审批");
            CommonApprovalActivity approval = Screen.next(CommonApprovalActivity.class);
            tap(approval, "同意");
            assertTrue(MainScreen.waitFor(approval::isFinishing));

            // The result is read from the server with the member's token, not from a screen: the
            // first record of meeting 9002's leave users must then have businessState 151003.
            JsonObject leaves = new Gson().fromJson(SignedInApp.get(server,
                    "saas/ua/api/unitactivity/uaUser/getActivityLeaveUser?meetingId=9002", member), JsonObject.class);
            assertEquals(151003, leaves.getAsJsonObject("result").getAsJsonArray("records").get(0)
                    .getAsJsonObject().get("businessState").getAsInt());
        }
    }

    @Test
    public void aRefusedLeaveIsPushedAsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String member = SignedInApp.token(server, "13800000002", "Pass1234");
            SignedInApp.call(server, "saas/ua/api/unitactivity/uaUser/submitActivityLeave", member,
                    "{\"meetingId\":\"9002\",\"id\":\"900202\",\"unitId\":\"2002\",\"businessDesc\":\"外出培训，无法参会\","
                            + "\"userVOList\":[{\"userId\":\"1001\",\"unitId\":\"2002\"}]}");

            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "当前待办（3）");
            tap(Screen.next(TodoActivity.class), "请假审批：王芳申请支部委员会：研究发展党员工作请假");
            LeaveApprovalActivity leave = Screen.next(LeaveApprovalActivity.class);
            // as a user would, waits for the request to show: only then does 审批 know whom to tell
            shown(leave, "外出培训，无法参会");
            tap(leave, "审批");
            CommonApprovalActivity approval = Screen.next(CommonApprovalActivity.class);
            // the app's own push poll stays off, so that the test's poll below gets the push
            JPushInterface.stopPush(approval);
            tap(approval, "不同意");
            // The approval screen finishing is awaited before polling, so the rejection has been
            // sent when the push is read.
            assertTrue(MainScreen.waitFor(approval::isFinishing));

            // the notification 王芳's phone gets
            String pushed = SignedInApp.get(server, "push/poll?alias=1002", null);
            // The pushed text is the assert's message, so a failure shows what did arrive.
            assertTrue(pushed, pushed.contains("李明驳回了"));
        }
    }
}
