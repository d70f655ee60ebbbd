/*
 * Opens the people screens of one meeting as the secretary account, each test with its own
 * BackendServer. The helper openMeeting reaches the meeting with no stage named, opens 更多 and
 * waits for 签到; the sign-in tests start from it. One compares signed-in and not-signed-in counts,
 * one rebuilds ParticipantDetailsActivity2 from its start Intent and recreates it, and one closes
 * the server before the list opens so the load fails.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.AttendanceAndParticipantsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.ParticipantDetailsActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The meeting page's 参会 row opens who takes part, by unit; a unit opens to its people. Its 签到
 * entry opens who has signed in and who has not.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingPeopleJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Clears app.server after settle, so no later test in this JVM inherits it.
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
            // The unit row's label carries its headcount of 2, which matches the 参会2人 on the
            // meeting page; tapping it opens the unit's people.
            tap(people, "示例市直机关第一党支部（2）");
            shown(people, "李明");
            shown(people, "王芳");
        }
    }

    /** Opens the meeting's page as its secretary, with the bar under 更多 open. */
    private static EventMeetingActivity openMeeting(BackendServer server) throws Exception {
        EventMeetingActivity detail = MeetingSteps.openMeeting(
                MeetingSteps.openList(server, "13800000001", "Abc123"), "支部委员会：研究发展党员工作", null);
        tap(detail, "更多");
        // Waiting for 签到 makes sure the bar under 更多 is open before a caller taps it.
        shown(detail, "签到");
        return detail;
    }

    @Test
    public void theSignEntryListsWhoHasSignedInAndWhoHasNot() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(openMeeting(server), "签到");
            ParticipantDetailsActivity2 signs = Screen.next(ParticipantDetailsActivity2.class);
            shown(signs, "共1人已签到");
            tap(signs, "未签到");
            // One signed in and one not: the two counts add up to the meeting's two participants.
            shown(signs, "共1人未签到");
        }
    }

    @Test
    public void theSignListStillShowsAfterTheScreenIsTurned() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(openMeeting(server), "签到");
            // The screen is built from its start Intent, so the test holds the controller and can
            // recreate it.
            ActivityController<ParticipantDetailsActivity2> screen = Robolectric.buildActivity(ParticipantDetailsActivity2.class,
                    SignedInApp.awaitStart(ParticipantDetailsActivity2.class, 45000)).setup();
            shown(screen.get(), "共1人已签到");
            // turned: the tabs come back from the saved state
            screen.recreate();
            shown(screen.get(), "共1人已签到");
        }
    }

    @Test
    public void aSignListThatFailedToLoadLeavesNoLoadingOver() throws Exception {
        // Declared outside the try, so the page is still held after the server closes at the end
        // of the block.
        EventMeetingActivity detail;
        try (BackendServer server = new BackendServer()) {
            detail = openMeeting(server);
        }
        // the server is gone: the list fails, and its loading goes
        tap(detail, "签到");
        ParticipantDetailsActivity2 signs = Screen.next(ParticipantDetailsActivity2.class);
        // waitFor's result is compared with Boolean.TRUE, so the test fails unless the failure
        // toast shows.
        assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> "获取签到人员数据失败".equals(ShadowToast.getTextOfLatestToast())));
        // texts gathers the texts the screen shows; the loading text must be gone once the failure
        // is handled.
        assertEquals(Boolean.TRUE, MainScreen.waitFor(() -> !Screen.texts(signs).contains("加载中...")));
    }
}
