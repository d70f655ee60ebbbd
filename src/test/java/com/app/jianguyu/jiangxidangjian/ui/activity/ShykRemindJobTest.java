package com.app.jianguyu.jiangxidangjian.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import java.time.LocalDate;
import java.time.YearMonth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The server's reminder job pushes the branch secretary the 三会一课 his branch has still to
 * hold; the notification opens the reminder page, whose rows lead to holding the meeting.
 */
@RunWith(RobolectricTestRunner.class)
public class ShykRemindJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theReminderPushOpensTheMeetingsStillToHold() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.open(server, "13800000001", "Abc123");
            openTheReminderPush(server);
            theMeetingsStillToHoldLeadToHoldingOne(Screen.next(ShykRemindActivity.class), CreateHuodongActivity.class);
        }
    }

    /** Runs the server's reminder job and taps the reminder notification that reaches the phone. */
    public static void openTheReminderPush(BackendServer server) throws Exception {
        SignedInApp.call(server, "schedule/shykRemind", null, "{}");
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 40 && notifications.size() == 0; i++) SignedInApp.idle(500);
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("三会一课提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        shown.contentIntent.send();
    }

    /** The reminder page lists the first branch's meetings still to hold; a row opens the form that holds it. */
    public static void theMeetingsStillToHoldLeadToHoldingOne(Activity remind, Class<?> form) throws Exception {
        shown(remind, "三会一课智能提醒");
        LocalDate end = YearMonth.now().atEndOfMonth();
        shown(remind, "本月尚未召开支部委员会，请于" + end.getMonthValue() + "月" + end.getDayOfMonth() + "日前完成");
        shown(remind, "待办支部: 示例市直机关第一党支部");
        tap(remind, "党小组会");
        Intent hold = SignedInApp.awaitStart(form, 10000);
        assertEquals("党小组会", hold.getStringExtra("huodongNames"));
    }
}
