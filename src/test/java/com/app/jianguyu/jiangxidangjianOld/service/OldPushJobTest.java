/*
 * Sends JPush-style broadcasts into the app and checks two things: what the older version keeps in
 * StringUtils2.loadNoticeList, and which screens it starts. Each test points app.server at a
 * BackendServer, signs in, sets setBpVersion(false) and builds the older MainActivity before any
 * push; tearDown clears the property. The first test follows the UI from the me tab to the message
 * centre and on to the notice detail. The others check only each kept entry's type and read flag
 * for task, partyDue and activity pushes.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.message.MessageNoticeActivity2;
import com.app.jianguyu.jiangxidangjianOld.ui.notice.NoticeDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.evverio.component.base.Component;
import com.evverio.component.view.bottom.BottomBar;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * The older way: a notice push ("inform") that reaches a member on the older version is kept
 * in the me tab's message centre (APP通知); opening the push opens the older main screen and the
 * notice's detail (/old/noticeDetail) and marks the kept entry read.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPushJobTest {

    /**
     * A notice push with id "1"; the task push in the second test reuses that id on purpose.
     */
    private static final String EXTRA = "{\"type\":\"inform\",\"noticeId\":\"1\"}";

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aNoticePushIsListedAndOpensTheNoticeDetail() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Set before signIn makes its login call, and cleared in tearDown so no later test
            // inherits this server's URL.
            System.setProperty("app.server", server.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            OldSession.signIn("13800000004", "Zhao1975");
            // as the entry switch leaves it for a member kept on the older version
            Component.getInstance().setBpVersion(false);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
            // Idling the main looper lets the receiver store the entry before the tab is switched.
            shadowOf(Looper.getMainLooper()).idle();

            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes each intent it returns, so looping until null empties
            // the queue. After this, the next intent read is the one the notice row starts.
            while (shadowOf(app).getNextStartedActivity() != null) {
                // screens the main screen itself opened at start
            }
            main.findViewById(R.id.rl_notice).performClick();
            Intent centre = shadowOf(app).getNextStartedActivity();
            assertEquals(MessageNoticeActivity2.class.getName(), centre.getComponent().getClassName());
            // The message centre is built from the very intent the row click queued, so any extras
            // it carries reach the screen.
            MessageNoticeActivity2 messages = Robolectric.buildActivity(MessageNoticeActivity2.class, centre).setup().get();
            ((TabLayout) messages.findViewById(R.id.tab_notice)).getTabAt(1).select();
            // Idle so selecting the second tab's list can load before it is measured.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = messages.findViewById(R.id.rcy_push_message);
            // A RecyclerView binds no rows until it is measured and laid out. Without this,
            // findViewHolderForAdapterPosition(0) can return null; 1080x2000 gives it room for the
            // one row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            assertEquals(1, list.getAdapter().getItemCount());
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("通知公告", ((TextView) row.findViewById(R.id.notice_message_type)).getText().toString());
            assertEquals("十二月学习安排", ((TextView) row.findViewById(R.id.notice_message_content)).getText().toString());
            // The entry is kept but stays unread until the push is opened.
            assertFalse(StringUtils2.loadNoticeList(app).get(0).isHasread());

            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
            shadowOf(Looper.getMainLooper()).idle();
            // the older main screen, and over it the notice's detail
            Map<String, Intent> opened = new HashMap<>();
            // Each pass drains every started intent into a map keyed by class name. The order of
            // the two starts doesn't matter, and a repeated start of the same class only
            // overwrites its entry.
            MainScreen.waitFor(() -> {
                for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                    opened.put(i.getComponent().getClassName(), i);
                }
                return opened.size() == 2;
            });
            assertEquals(new HashSet<>(Arrays.asList(MainActivity.class.getName(), NoticeDetailActivity.class.getName())), opened.keySet());
            assertEquals("1", opened.get(NoticeDetailActivity.class.getName()).getStringExtra("noticeId"));
            // The same kept entry, now marked read by the opened push.
            assertTrue(StringUtils2.loadNoticeList(app).get(0).isHasread());
        }
    }

    @Test
    public void openingATaskPushLeavesANoticeWithTheSameIdUnread() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            Application app = olderMain();
            String task = "{\"type\":\"task\",\"id\":\"1\"}";

            // All three broadcasts go out before one idle. The notice and the task share id "1",
            // so this test shows the opened push marks only the entry of its own type.
            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", task));
            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", task));
            shadowOf(Looper.getMainLooper()).idle();

            // Both pushes are kept, in arrival order: index 0 is the notice, index 1 is the task.
            assertEquals(2, StringUtils2.loadNoticeList(app).size());
            assertEquals("通知公告", StringUtils2.loadNoticeList(app).get(0).getMessageType());
            assertFalse(StringUtils2.loadNoticeList(app).get(0).isHasread());
            assertTrue(StringUtils2.loadNoticeList(app).get(1).isHasread());
        }
    }

    @Test
    public void aPartyDuePushOpenedLaterIsMarkedRead() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            Application app = olderMain();
            String due = "{\"type\":\"partyDue\"}";

            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", due));
            shadowOf(Looper.getMainLooper()).idle();
            // the member opens it a while after it arrived
            Thread.sleep(1100);
            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", due));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("党费缴纳", StringUtils2.loadNoticeList(app).get(0).getMessageType());
            assertTrue(StringUtils2.loadNoticeList(app).get(0).isHasread());
        }
    }

    @Test
    public void anOpenedActivityPushIsMarkedRead() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            Application app = olderMain();
            String activity = "{\"type\":\"activity\",\"id\":\"1\"}";

            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", activity));
            // Received and opened are both sent before a single idle, so the receiver handles them
            // back to back.
            app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", activity));
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("活动", StringUtils2.loadNoticeList(app).get(0).getMessageType());
            assertTrue(StringUtils2.loadNoticeList(app).get(0).isHasread());
        }
    }

    /** 赵强 signed in on the older version, its main screen open. */
    private static Application olderMain() throws Exception {
        OldSession.signIn("13800000004", "Zhao1975");
        Component.getInstance().setBpVersion(false);
        // The activity controller is dropped; only the main screen's setup matters to the pushes
        // that follow.
        Robolectric.buildActivity(MainActivity.class).setup();
        return RuntimeEnvironment.getApplication();
    }

    private static Intent push(String action) {
        // Every push built this way carries the notice extra.
        return push(action, EXTRA);
    }

    private static Intent push(String action, String extra) {
        // Limits delivery to the app's own package and adds its name as category. It also adds
        // notification id 7, the alert text that the first test finds as the row's content, and
        // the JSON extra that chooses the push type.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7)
                .putExtra("cn.jpush.android.ALERT", "十二月学习安排")
                .putExtra("cn.jpush.android.EXTRA", extra);
    }
}
