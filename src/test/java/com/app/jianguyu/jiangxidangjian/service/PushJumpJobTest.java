package com.app.jianguyu.jiangxidangjian.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.message.MessageNoticeActivity2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A colleague sends a report to 李明 for approval; the server pushes it to his alias, the
 * notification shows on his phone, and tapping it opens the message centre on its APP notice tab.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJumpJobTest {

    @After
    public void tearDown() {
        // Clears the server address system property, so the next test does not start with this
        // test's address.
        System.clearProperty("app.server");
    }

    @Test
    public void tappingAnApprovalPushOpensTheAppNotices() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.open(server, "13800000001", "Abc123");
            // 王芳 (1002) starts the approval flow of her report with 李明 (1001) as its handler.
            SignedInApp.call(server, "saas/wf/api/wfprocess/start", SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"buId\":51,\"buCategory\":150003,\"key\":\"hjqsbg\",\"nextUsers\":[{\"userId\":\"1001\",\"unitId\":\"2001\"}]}");

            Context app = RuntimeEnvironment.getApplication();
            ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
            // Polls at most 40 times for 500 ms each, about 20 seconds, and stops as soon as any
            // notification is posted.
            for (int i = 0; i < 40 && notifications.size() == 0; i++) {
                SignedInApp.idle(500);
            }
            // If nothing arrived, get(0) throws and the test fails here.
            Notification shown = notifications.getAllNotifications().get(0);
            assertEquals("审批提醒", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("王芳提交的换届选举请示报告待您审批", shown.extras.getString(Notification.EXTRA_TEXT));

            // Sending the PendingIntent does what a tap on the notification would do.
            shown.contentIntent.send();
            // Waits up to 10 seconds, passing over screens of other classes that were started
            // meanwhile.
            Intent opened = SignedInApp.awaitStart(MessageNoticeActivity2.class, 10000);
            MessageNoticeActivity2 centre = Robolectric.buildActivity(MessageNoticeActivity2.class, opened).setup().get();
            // Index 1 is the pager's second page, the APP notice tab.
            assertEquals(1, ((ViewPager) centre.findViewById(R.id.vp_message_notice)).getCurrentItem());
        }
    }
}
