package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ParticipantDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: the branch secretary opens an activity from the older 三会一课 and, under its
 * menu's participants icon, sees which participants have opened it (he has, by opening it) and
 * which have not.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingPeopleJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretarySeesWhoHasOpenedIt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(OldMeetingEditJobTest.openList(server), "支部委员会：部署年度工作");
            NewActivityDetailActivity detail = next(NewActivityDetailActivity.class);
            // the menu's icons carry no words: its button opens them, the first is the participants'
            ViewGroup menu = detail.findViewById(R.id.satelliteMenu);
            waitFor(() -> menu.isShown() && detail.findViewById(R.drawable.old_task_detail_check) != null);
            menu.getChildAt(menu.getChildCount() - 1).performClick();
            detail.findViewById(R.drawable.old_task_detail_check).performClick();

            ParticipantDetailsActivity people = next(ParticipantDetailsActivity.class);
            shown(people, "参与人员已查看该消息(1)");
            shown(people, "李明");
            shown(people, "参与人员未查看该消息(1)");
            shown(people, "王芳");
        }
    }
}
