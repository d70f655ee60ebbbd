package com.app.jianguyu.jiangxidangjianOld.ui.reminder;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.ToDoDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.time.LocalDate;

/**
 * The older way: from the reminders head of the older work tab the member opens 我的提醒, finds
 * this month's task among his reminders and opens it; on the day he joined the party the head
 * reminds him of his political birthday (his joining day as the older login's answer gives it).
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

    @Test
    public void theHeadRemindsTheMemberOfHisPoliticalBirthday() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // his profile, saved the older way from another phone, says he joined on this day of 1998
            OldSession.signIn("13800000004", "Zhao1975");
            SignedInApp.call(server, "mobile/v1/updateUserByUserPhone.lm", null, "userPhonenumber=13800000004&uuid="
                    + UserSessionManager.getInstance().getToken() + "&mobileNumber=13800000004&userName="
                    + URLEncoder.encode("赵强", "UTF-8") + "&userSex=1&joinTime=" + LocalDate.now().withYear(1998) + "&eId=0");
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            // the simple work tab (我的 → 切换版本) heads with his reminders
            tap(main, "我的");
            tap(main, "切换版本");
            tap(main, "党务");
            shown(main, "条提醒政治生日");
        }
    }
}
