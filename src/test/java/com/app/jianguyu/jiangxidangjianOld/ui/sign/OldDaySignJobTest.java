/*
 * Checks that a member is signed in for the day just by opening the older work tab. It points the
 * app at a local backend and sets a fixed position through system properties, then signs in
 * through the older session and builds the main screen. It then opens the 签到 tile and taps 已签到,
 * expecting the repeat sign to be turned away. Last, it asks the backend directly for the member's
 * sign list of today and expects exactly one entry.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/**
 * The older way: opening the older work tab signs the member in for the day; its 签到 tile
 * shows him signed, and signing again is turned away.
 */
@RunWith(RobolectricTestRunner.class)
public class OldDaySignJobTest {

    @After
    public void tearDown() {
        // Runs the work still queued on the main looper while the server and location properties
        // are still set, and only then clears them.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void theMemberIsSignedForTheDay() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // The position is given as a latitude,longitude pair in one string.
            System.setProperty("app.location", "28.6921,115.8485");
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "签到");
            SignManagerActivity sign = next(SignManagerActivity.class);
            tap(sign, "已签到");
            // The lambda returns null until that toast has been shown and the text after, so the
            // comparison is made only once the refusal has appeared.
            assertEquals("你已经签到过了", waitFor(() -> ShadowToast.showedToast("你已经签到过了") ? "你已经签到过了" : null));

            // The token comes from a fresh sign-in of the same member. The query date is today in
            // the JVM's default zone, the same day the tab opening signed.
            JsonObject day = SignedInApp.call(server, "saas/uc/api/cosign/getDaySignList",
                    SignedInApp.token(server, "13800000004", "Zhao1975"), "{\"userId\":\"1004\",\"signTime\":\"" + LocalDate.now() + "\"}");
            // One entry only: the sign made when the tab opened, with the refused second tap
            // adding none.
            assertEquals(1, day.getAsJsonArray("result").size());
        }
    }
}
