package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static org.junit.Assert.assertFalse;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An attendee opens a finished meeting with a topic; the page asks for the topic's votes and
 * the attendee's voted state, and with no vote kept it shows no vote tabs and no error.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingVotesJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void aFinishedMeetingOpensWithoutAVoteError() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, "支部委员会：研究发展党员工作", null);
            shown(detail, "本年度发展党员计划");
            // the vote calls follow the meeting's answer
            SignedInApp.idle(3000);
            assertFalse(ShadowToast.showedToast("没有这个接口: saas/ua/api/vote/detail/list/batch"));
            assertFalse(ShadowToast.showedToast("没有这个接口: saas/ua/api/vote/user/query/voted/status"));
            assertFalse(Screen.texts(detail).contains("投票"));
        }
    }
}
