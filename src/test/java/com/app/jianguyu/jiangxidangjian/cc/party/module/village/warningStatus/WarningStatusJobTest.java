/*
 * Opens the unit's warning list through open(), which also keeps the main activity in a field so
 * the tile can be tapped again later. The single warning is reminded, which must raise a success
 * toast and post a notification carrying the warning's text. It is then ignored, which must drop
 * the count to zero. A fresh list opened from the tile must still show zero, so the ignore held on
 * the backend.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.app.jianguyu.jiangxidangjian.cc.party.module.village.warningStatus.activity.WarningStatusActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;


/** The warnings of the unit from the work tab's 预警提醒 tile; one is sent as a reminder, one is ignored. */
@RunWith(RobolectricTestRunner.class)
public class WarningStatusJobTest {

    /**
     * Clears the server property after each test so that the next one starts without it.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aWarningIsRemindedAndAnotherIgnored() throws Exception {
        try (BackendServer server = new BackendServer()) {
            WarningStatusActivity warnings = open(server);
            Screen.shown(warnings, "共1条数据");
            Screen.tap(warnings, "提醒");
            // The toast comes after the request returns, so the lambda yields null until the
            // latest toast reads 提醒成功.
            MainScreen.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());
            // the unit's party workers get the reminder on their phones: the signed-in secretary's shows it
            ShadowNotificationManager notifications = shadowOf((NotificationManager)
                    RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
            // Waits until at least one notification is posted and takes the first one.
            Notification shown = MainScreen.waitFor(() -> notifications.size() > 0 ? notifications.getAllNotifications().get(0) : null);
            // The notification's string form is the failure message, so a wrong text shows what
            // was posted instead.
            assertTrue(String.valueOf(shown), shown.extras.getString(Notification.EXTRA_TEXT).contains("本季度未按期召开党员大会"));
            // Reminding leaves the warning listed, and only ignoring it takes the count from 1 to
            // 0.
            Screen.tap(warnings, "忽略");
            Screen.shown(warnings, "共0条数据");
            // opened again from the tile, the ignored warning is no longer listed
            warnings.finish();
            Screen.tap(main, "预警提醒");
            Screen.shown(Screen.next(WarningStatusActivity.class), "共0条数据");
        }
    }

    /**
     * Set by open() and read after the warning list is finished, so every test here must call
     * open() before using it.
     */
    private Activity main;

    /**
     * Signs in as the secretary, switches to the work tab, taps 预警提醒 and returns the warning list
     * activity that was started.
     */
    private WarningStatusActivity open(BackendServer server) throws Exception {
        main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "预警提醒");
        return Screen.next(WarningStatusActivity.class);
    }
}
