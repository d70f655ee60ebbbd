/*
 * Runs the 意见收集 stage of a meeting as the member account. The first test sends an opinion, waits
 * for the page to finish, goes back to the list and reopens the meeting to find the opinion shown;
 * the second sends with the field empty and expects a toast while the page stays open with its
 * text.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A member asked for an opinion on a meeting that gathers them gives hers on its 意见收集
 * page; opened again, the page shows it. An empty opinion is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingOpinionJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Clears app.server after settle, so the next test does not see it.
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberGivesHerOpinion() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000002", "Pass1234");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, "支部党员大会：学习新修订的党章", "意见收集");
            // The page's existing text is awaited before typing, so the form has loaded when the
            // opinion is set.
            shown(detail, "建议结合实际工作交流学习体会。");
            ((EditText) detail.findViewById(R.id.et_opinion)).setText("建议请老党员讲讲入党经历");
            tap(detail, "发表意见");
            // The page finishing is the only success sign awaited before going back to the list.
            assertTrue(MainScreen.waitFor(detail::isFinishing));

            // returnTo brings the list back to the front so the meeting can be tapped again.
            MeetingSteps.returnTo(list);
            EventMeetingActivity again = MeetingSteps.openMeeting(list, "支部党员大会：学习新修订的党章", "意见收集");
            shown(again, "建议请老党员讲讲入党经历");
        }
    }

    @Test
    public void anEmptyOpinionIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000002", "Pass1234");
            EventMeetingActivity detail = MeetingSteps.openMeeting(list, "支部党员大会：学习新修订的党章", "意见收集");
            tap(detail, "发表意见");
            assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
            assertFalse(detail.isFinishing());
            // The existing text is still shown after the refusal, so the failed send did not clear
            // the page.
            shown(detail, "建议结合实际工作交流学习体会。");
        }
    }
}
