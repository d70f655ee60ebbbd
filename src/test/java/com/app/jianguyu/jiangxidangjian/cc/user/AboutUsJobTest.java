/*
 * Checks that a long press on the login screen's action button opens the About page only when the
 * user name field holds one particular number. The login screen is reached through
 * AccountFlow.openLogin, and the started intent is followed and built into the About activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.openLogin;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.user.AboutUsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The About page, which the login screen opens on a long press with the service number. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsJobTest {

    /**
     * Clears the server address so later tests don't point at this closed server.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aLongPressOnLoginWithTheServiceNumberOpensAboutUs() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Set before the login screen opens so its requests go to this server.
            System.setProperty("app.server", server.baseUrl());
            Activity login = openLogin();
            ((EditText) login.findViewById(R.id.et_userName)).setText("13000000000");
            // Long press with the number the screen checks for.
            login.findViewById(R.id.btn_action_1).performLongClick();
            // waitFor pumps the looper until an activity has been started, and returns its intent.
            Intent intent = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(AboutUsActivity.class.getName(), intent.getComponent().getClassName());
            Activity about = Robolectric.buildActivity(AboutUsActivity.class, intent).setup().get();
            assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
            // The version label must be filled in, whatever its value.
            assertNotEquals("", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
            // any other number: the long press does nothing
            ((EditText) login.findViewById(R.id.et_userName)).setText("13800000001");
            // The earlier intent was already taken off the queue, so a null next means this second
            // press started nothing.
            login.findViewById(R.id.btn_action_1).performLongClick();
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }
}
