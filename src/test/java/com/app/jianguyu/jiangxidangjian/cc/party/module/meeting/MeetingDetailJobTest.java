/*
 * Drives the meeting list as the secretary account against a local BackendServer, opens one
 * meeting and checks its time, place, topic and headcount, then taps the star. The detail screen
 * is built by hand from the start Intent the list sends, not through Screen.next, so the test can
 * build a second EventMeetingActivity from the same Intent and read the star there.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A meeting of the list opens on its information page; a like is kept and shows again. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Removes the app.server system property so later tests in this JVM do not start with it
        // set.
        System.clearProperty("app.server");
    }

    @Test
    public void aMeetingShowsItsDetailsAndKeepsALike() throws Exception {
        // The server lives for the whole block and closes only after both detail screens have been
        // checked.
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            tap(list, "支部委员会：研究发展党员工作");
            // Keeps the Intent the list sent for EventMeetingActivity, so both detail screens
            // below get the same extras.
            Intent open = SignedInApp.awaitStart(EventMeetingActivity.class, 45000);
            EventMeetingActivity detail = Robolectric.buildActivity(EventMeetingActivity.class, open).setup().get();
            shown(detail, "2026-01-10 14:00 至 2026-01-10 16:00");
            shown(detail, "党员活动室");
            shown(detail, "本年度发展党员计划");
            shown(detail, "参会2人，列席0人");

            View star = detail.findViewById(R.id.iv_star);
            // The result of this wait is not asserted: if the star never lays out, the click still
            // runs and the selection assert below is what fails.
            MainScreen.waitFor(() -> star.isShown() && star.getWidth() > 0);
            star.performClick();
            // Polled rather than read once, because the star may turn selected some time after
            // performClick returns.
            assertTrue(MainScreen.waitFor(star::isSelected));

            // opened again, the meeting shows the like the server kept
            EventMeetingActivity again = Robolectric.buildActivity(EventMeetingActivity.class, open).setup().get();
            // The headcount text is awaited first, so the star is read only once this second
            // screen has shown its meeting data.
            shown(again, "参会2人，列席0人");
            assertTrue(MainScreen.waitFor(() -> again.findViewById(R.id.iv_star).isSelected()));
        }
    }
}
