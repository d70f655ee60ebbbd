/*
 * Opens the meeting sign-in page through the CC call a meeting page makes, with the user's
 * position fixed by the app.location property. It then checks the sign button's label and enabled
 * state inside and outside the fence. signIn makes the call, takes the intent that was started
 * from the main activity's shadow, and builds SignInActivity from it, so the activity gets exactly
 * the extras the component set.
 */
package com.app.jianguyu.jiangxidangjian.cc.address;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The meeting sign-in screen lets a member sign only within 1 km of the meeting's place (its round fence). */
@RunWith(RobolectricTestRunner.class)
public class SignInRangeTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    /** The sign-in screen as a meeting's page opens it, for a meeting held at the given point. */
    private static Activity signIn(Activity main, double latitude, double longitude) {
        // The callback is empty because the result is not needed, only the activity start that the
        // action causes.
        CC.obtainBuilder("ComponentAddress").setActionName("showActivitySignIn").addParam("meetingId", "m1")
                .addParam("latitude", latitude).addParam("longitude", longitude).setContext(main).build()
                .callAsyncCallbackOnMainThread((cc, r) -> { });
        // Polls until an intent has been started, since the component answers asynchronously on
        // the main thread.
        Intent intent = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    @Test
    public void withinTheFenceTheMemberMaySign() throws Exception {
        System.setProperty("app.location", "28.676,115.892");
        try (BackendServer server = new BackendServer()) {
            // The user stands about 0.63 km from the meeting: 0.005° of latitude is about 556 m,
            // and 0.003° of longitude near 28.7° N is about 292 m.
            Activity sign = signIn(MainScreen.open(server, "13800000001", "Abc123"), 28.681, 115.895);
            TextView content = sign.findViewById(R.id.tv_content);
            // The label changes only after the position has been compared with the fence, so it is
            // polled before the assertions.
            waitFor(() -> "签到打卡".contentEquals(content.getText()));
            assertEquals("签到打卡", content.getText().toString());
            assertTrue(sign.findViewById(R.id.rll_sign).isEnabled());
        }
    }

    @Test
    public void outsideTheFenceSigningStaysOff() throws Exception {
        // The user is about 4.7 km away: 0.0111° of latitude is about 1.2 km, and 0.0465° of
        // longitude is about 4.5 km, well beyond the 1 km fence.
        System.setProperty("app.location", "28.6921,115.8485");
        try (BackendServer server = new BackendServer()) {
            Activity sign = signIn(MainScreen.open(server, "13800000001", "Abc123"), 28.681, 115.895);
            TextView content = sign.findViewById(R.id.tv_content);
            waitFor(() -> "超出范围".contentEquals(content.getText()));
            assertEquals("超出范围", content.getText().toString());
            assertFalse(sign.findViewById(R.id.rll_sign).isEnabled());
        }
    }
}
