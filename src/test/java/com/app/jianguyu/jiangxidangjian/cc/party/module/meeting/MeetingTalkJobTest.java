package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A heart-to-heart talk, a meeting type the branch files as a talk, shows its 谈话记录 tab:
 * the outline, place and what was said, and who was talked with.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingTalkJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void theTalkRecordIsShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            EventMeetingActivity talk = MeetingSteps.openMeeting(
                    MeetingSteps.openList(server, "13800000001", "Abc123"), "谈心谈话：与王芳谈入党培养", "谈话记录");
            shown(talk, "谈谈入党以来的学习和工作体会");
            shown(talk, "王芳同志汇报了近期学习情况，表示将继续发挥先锋作用。");
            MeetingSteps.click(talk, R.id.tv_talked_person);
            shown(Screen.next(OfficerSelectionActivity.class), "王芳");
        }
    }
}
