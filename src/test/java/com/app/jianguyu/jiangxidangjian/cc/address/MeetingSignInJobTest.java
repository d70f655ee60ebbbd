/*
 * Drives a signed-in member through the screens by their labels: the work tab, the meeting list,
 * one meeting's detail page and the sign-in page it opens. It then checks the success toast and
 * that the detail page reads 已签到, both the page already open and a newly opened one. The location
 * is fixed through a system property before the backend starts, and tearDown clears both
 * properties so the next test starts without them.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A member asked to a meeting opens its page at the meeting's place, taps 签到 and signs in on
 * the map's sign-in page; the meeting page, opened again, shows her signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSignInJobTest {

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper before the properties are cleared, so
        // leftover callbacks from this test run under its own settings.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void aMemberSignsInAtTheMeetingsPlace() throws Exception {
        // 王芳 stands 600 m from the meeting's place
        System.setProperty("app.location", "28.676,115.892");
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000002", "Pass1234");
            tap(main, "工作");
            tap(main, "三会一课");
            OrganizeLifeListActivity list = next(OrganizeLifeListActivity.class);
            tap(list, "支部委员会：研究发展党员工作");
            EventMeetingActivity detail = next(EventMeetingActivity.class);
            tap(detail, "签到");
            tap(detail, "签到");
            SignInActivity sign = next(SignInActivity.class);
            tap(sign, "签到打卡");
            // The test expects signing in to finish the sign-in page; waiting for that keeps the
            // toast and label checks from running before the sign-in is done.
            MainScreen.waitFor(sign::isFinishing);
            assertTrue(ShadowToast.showedToast("签到成功"));
            shown(detail, "已签到");

            // Taps the same list row again, so the status is checked on a newly built detail page
            // as well as on the one that was already open.
            tap(list, "支部委员会：研究发展党员工作");
            shown(next(EventMeetingActivity.class), "已签到");
        }
    }
}
