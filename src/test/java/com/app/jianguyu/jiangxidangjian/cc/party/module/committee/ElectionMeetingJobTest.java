/*
 * Drives the term change's steps screen against a local BackendServer. Helpers from
 * ThoughtWorkJobTest open the steps and tie the meeting, and Screen.next picks up each page that
 * starts. The steps list is paused and resumed so that it reloads. The after-step idles the main
 * looper and clears the app.server property, so that one test's pending work and server address
 * don't reach the next.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.TransitionTaskBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * In the term change's steps the secretary opens 召开选举大会, ties the branch meeting held
 * as the election meeting and sees it; the step then opens on that meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectionMeetingJobTest {

    private static final String MEETING = "支部委员会：研究发展党员工作";

    @After
    public void tearDown() {
        // Runs the tasks still queued on the main looper before the server property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theElectionMeetingIsTied() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = ThoughtWorkJobTest.steps(server);
            tap(steps, "召开选举大会");
            AddConferenceAssociationActivity add = Screen.next(AddConferenceAssociationActivity.class);
            ThoughtWorkJobTest.tieMeeting(add);
            ConferenceAssociationActivity meeting = Screen.next(ConferenceAssociationActivity.class);
            shown(meeting, MEETING);
            shown(meeting, "党员活动室");

            // the steps list, come back to, holds the meeting tied to the step
            RecyclerView rows = ThoughtWorkJobTest.again(steps).findViewById(R.id.recyclerView);
            // The adapter fills only after the resume reloads it, so waitFor polls until the row
            // with business type 150008 has a non-empty activity list. A null list counts as not
            // yet tied.
            assertTrue(waitFor(() -> ((BaseQuickAdapter<TransitionTaskBean, ?>) rows.getAdapter()).getData().stream()
                    .anyMatch(t -> "150008".equals(t.getBusinessType()) && t.getActivities() != null && !t.getActivities().isEmpty())));
            // With a meeting now tied, tapping the same step opens the meeting page directly
            // instead of the add page.
            tap(steps, "召开选举大会");
            shown(Screen.next(ConferenceAssociationActivity.class), MEETING);
        }
    }
}
