/*
 * One test follows a meeting through two approval stages, as the status label on the list shows
 * them. The label moves from 拟定议题 to 领导审批 to 完善材料. The same signed-in user both submits the
 * meeting and approves it. MeetingSteps.returnTo brings the list back after each step, so the new
 * status can be read.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CommonApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branch's new meeting is submitted for approval from its page; the approver (the branch
 * secretary) opens it, agrees, and the meeting goes on to 完善材料.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingApprovalJobTest {

    @After
    public void tearDown() {
        // Lets pending meeting work settle before the server address is cleared.
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void aSubmittedMeetingIsApproved() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            shown(list, "未开始(拟定议题)");
            tap(list, "支部委员会：研究年度党费使用");
            EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
            tap(detail, "提交审批");
            // The detail closes once the submission has been accepted.
            assertTrue(MainScreen.waitFor(detail::isFinishing));

            MeetingSteps.returnTo(list);
            // The changed label shows that the server recorded the submission.
            shown(list, "未开始(领导审批)");
            tap(list, "支部委员会：研究年度党费使用");
            EventMeetingActivity approving = Screen.next(EventMeetingActivity.class);
            // The approval action appears on the detail page of a meeting that is waiting for
            // approval.
            tap(approving, "议题审批");
            CommonApprovalActivity approval = Screen.next(CommonApprovalActivity.class);
            tap(approval, "同意");
            // The approval page closes once the answer has been sent.
            assertTrue(MainScreen.waitFor(approval::isFinishing));

            MeetingSteps.returnTo(list);
            shown(list, "未开始(完善材料)");
        }
    }
}
