/*
 * Robolectric tests of the older activity sign-in page against a local BackendServer; the
 * app.location property sets where the user stands. In the first test a participant opens the
 * activity from 三会一课 and taps 签到, then signs in on SignInActivity. The test waits for the success
 * toast and for the page to finish. It then reopens the activity from the same list to see 已签到.
 * The second test drives its own SignInActivity through an ActivityController, built from the
 * intent the detail screen started. It counts live SignInActivity.ClockThread threads before and
 * after destroying the page. tearDown idles the main looper and then clears both properties.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * The older way: a participant at the activity's place opens it from the older 三会一课, taps
 * 签到 and signs in on the map's page; the activity then shows her signed.
 */
@RunWith(RobolectricTestRunner.class)
public class OldActivitySignJobTest {

    @After
    public void tearDown() {
        // Tasks still posted to the main looper run now, before the server and location properties
        // they may read are cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void aParticipantSignsInAtThePlace() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // 王芳 stands 600 m from the activity's place
            System.setProperty("app.location", "28.676,115.892");
            OldSession.signIn("13800000002", "Pass1234");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "三会一课");
            NewOrganizeLifeActivity list = next(NewOrganizeLifeActivity.class);
            tap(list, "支部委员会：学习新党章");
            tap(next(NewActivityDetailActivity.class), "签到");
            SignInActivity sign = next(SignInActivity.class);
            tap(sign, "活动签到");
            // waitFor hands back the supplier's first non-null value, so the assert receives the
            // toast text itself once it has shown.
            assertEquals("签到成功", waitFor(() -> ShadowToast.showedToast("签到成功") ? "签到成功" : null));
            // The page finishes after a successful sign-in, so the list below is back in front
            // when it is tapped.
            waitFor(sign::isFinishing);

            // The same list instance is tapped again, and a fresh detail screen loads the signed
            // state from the server.
            tap(list, "支部委员会：学习新党章");
            shown(next(NewActivityDetailActivity.class), "已签到");
        }
    }

    @Test
    public void closingTheSignInPageStopsItsClock() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000002", "Pass1234");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "三会一课");
            tap(next(NewOrganizeLifeActivity.class), "支部委员会：学习新党章");
            tap(next(NewActivityDetailActivity.class), "签到");
            // The launch the detail screen made is taken with SignedInApp.awaitStart and rebuilt
            // under a controller, so the test can pause, stop and destroy it itself.
            ActivityController<SignInActivity> sign = Robolectric.buildActivity(SignInActivity.class,
                    SignedInApp.awaitStart(SignInActivity.class, 45000)).setup();
            TextView clock = sign.get().findViewById(R.id.tv_sign_time_run);
            // The clock view gets text once its thread has started ticking, so the count below
            // includes this page's thread.
            waitFor(() -> clock.length() > 0);
            // Other pages' clock threads may still be alive, so the test compares against this
            // count instead of expecting zero.
            int running = clocks();

            sign.pause().stop().destroy();
            // The supplier yields TRUE only once the count has dropped, and waitFor returns that
            // value, so the assert compares against Boolean.TRUE.
            assertEquals(Boolean.TRUE, waitFor(() -> clocks() < running));
        }
    }

    /** The sign-in pages' clock threads still running. */
    private static int clocks() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only ClockThread instances that are still alive are counted; every other thread in
            // the JVM is ignored.
            if (t instanceof SignInActivity.ClockThread && t.isAlive()) n++;
        }
        return n;
    }
}
