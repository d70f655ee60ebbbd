package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.LeaveRequestActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J55: a member asked to a meeting asks leave from its page with a reason and the approver she
 * picks; the page then shows the leave as pending.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingLeaveJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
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
            MeetingSteps.click(leave, R.id.rl_right);
            OfficerSelectionActivity approver = Screen.next(OfficerSelectionActivity.class);
            tap(approver, "李明");
            tap(approver, "确定");
            MeetingSteps.answer(leave, approver);
            assertTrue(MainScreen.waitFor(leave::isFinishing));
            MeetingSteps.answer(detail, leave);
            shown(detail, "请假-待审批");
        }
    }
}
