package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.activity.ShykRemindJobTest;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.base.Component;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the server's reminder job pushes the branch secretary, signed in on the older
 * version, the 三会一课 his branch has still to hold; the notification opens the older reminder
 * page, whose rows lead to holding the meeting. A reminder for a post other than the one signed
 * in with is only a tip.
 */
@RunWith(RobolectricTestRunner.class)
public class OldShykRemindJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** Signs the user in on the older version, with its main screen, then the reminder job runs and he opens its push. */
    private static void openReminder(BackendServer server, String phone, String password) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signInHoldingPost(phone, password);
        // as the entry switch leaves it for a user on the older version
        Component.getInstance().setBpVersion(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShykRemindJobTest.openTheReminderPush(server);
    }

    @Test
    public void theReminderPushOpensTheOlderReminderPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            openReminder(server, "13800000001", "Abc123");
            ShykRemindJobTest.theMeetingsStillToHoldLeadToHoldingOne(Screen.next(ShykRemindActivity.class), CreateHuodongActivity.class);
        }
    }

    @Test
    public void aReminderForAnotherPostIsOnlyATip() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // her branch post is her second; she is signed in with her first
            openReminder(server, "13800000002", "Pass1234");
            assertNotNull(MainScreen.waitFor(() -> "您所在支部有4项三会一课待召开".equals(ShadowToast.getTextOfLatestToast())));
            for (Intent opened; (opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(ShykRemindActivity.class.getName(), opened.getComponent().getClassName());
            }
        }
    }
}
