package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AttendanceAndParticipantsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The meeting page's 参会 row opens who takes part, by unit; a unit opens to its people. */
@RunWith(RobolectricTestRunner.class)
public class MeetingPeopleJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void theParticipantsRowListsThePeopleByUnit() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            tap(list, "支部委员会：研究发展党员工作");
            EventMeetingActivity detail = Screen.next(EventMeetingActivity.class);
            tap(detail, "参会2人，列席0人");
            AttendanceAndParticipantsActivity people = Screen.next(AttendanceAndParticipantsActivity.class);
            tap(people, "示例市直机关第一党支部（2）");
            shown(people, "李明");
            shown(people, "王芳");
        }
    }
}
