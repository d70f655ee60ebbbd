/*
 * Logs in through the login screen in three ways: phone number with password, ID card number with
 * password, and phone number with an SMS code. A wrong password must leave the session logged out
 * and show the server's message. One BackendServer serves the whole class, and each test gets a
 * fresh, logged-out login screen from openLogin.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.loggedInAs;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.openLogin;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.type;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in on the login screen with a seeded account (phone or ID card and password, or an
 * SMS code); a wrong password shows the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Static so that the same server and seeded accounts serve every test in the class.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The property is cleared before the server closes, so nothing reads an address that is
        // already dead.
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Fills the user name and password fields, then taps the main action button, which submits the
     * login.
     */
    private static void passwordLogin(Activity login, String name, String password) {
        type(login, R.id.et_userName, name);
        type(login, R.id.et_userPassword, password);
        login.findViewById(R.id.btn_action_1).performClick();
    }

    @Test
    public void phoneAndPasswordLogsTheUserIn() {
        // Phone number 13800000001 with its password; loggedInAs waits until the session holds the
        // expected name.
        passwordLogin(openLogin(), "13800000001", "Abc123");
        assertEquals("李明", loggedInAs("李明"));
        assertEquals("1001", BeiPingSession.getInstance().getUserId());
        // the last step of the login opens the main screen
        assertEquals(MainActivity.class.getName(), waitFor(() -> {
            // Other started activities are taken off the queue and skipped; only a MainActivity
            // intent ends the wait.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName()) ? null : next.getComponent().getClassName();
        }));
    }

    @Test
    public void idCardAndPasswordLogsTheUserIn() {
        // The same account logs in with its ID card number in the user name field.
        passwordLogin(openLogin(), "360102198001011234", "Abc123");
        assertEquals("李明", loggedInAs("李明"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        passwordLogin(openLogin(), "13800000002", "Wrong999");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // The session stays logged out because openLogin logged it out and the refused login set
        // nothing.
        assertFalse(BeiPingSession.getInstance().isLoggedIn());
    }

    @Test
    public void smsCodeLogsTheUserIn() {
        Activity login = openLogin();
        // Switches the screen to SMS code mode; the idle lets that switch apply before the fields
        // are typed into.
        login.findViewById(R.id.tv_to_seccode_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_userName, "13800000002");
        login.findViewById(R.id.tv_get_seccode).performClick();
        // The code is typed only after the server confirms that it sent one.
        assertTrue(waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idle();
        // the stand-in's SMS code is the last six digits of the number
        type(login, R.id.et_seccode, "000002");
        login.findViewById(R.id.btn_action_1).performClick();
        assertEquals("王芳", loggedInAs("王芳"));
    }
}
