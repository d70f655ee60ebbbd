package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.ToDoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J51 the older way: from the reminders head of the older work tab the member opens 我的提醒, finds
 * this month's task among his reminders and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRemindJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theMemberOpensThisMonthsTaskFromHisReminders() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "条提醒");
            ActivityRemindActivity reminders = next(ActivityRemindActivity.class);
            shown(reminders, "我的提醒");
            tap(reminders, "报送支部年度工作总结");
            shown(next(ToDoDetailActivity.class), "报送支部年度工作总结");
        }
    }
}
