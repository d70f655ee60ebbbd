/*
 * Drives the register and forgot-password screens end to end against a local BackendServer, from
 * the login screen through each screen's button clicks and toasts. The class-wide server address
 * goes into the "app.server" system property, which the app's requests read. Clicks go through a
 * helper that drains the main looper, so each click's posted work has run before the next step.
 * The third test breaks the network partway through a reset by repointing that property.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.open;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.loggedInAs;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.openLogin;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.type;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register a new account from the login screen (SMS code, password) and be logged in with it.
 * Reset a forgotten password from the login screen, then log in with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetJobTest {

    /**
     * Shared by every test in the class; it is created once before them and closed once after
     * them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        // Set before any screen opens, so the app's first request already reaches the local
        // server.
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // The property is cleared before the server closes, so no later test class inherits an
        // address that no longer answers.
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Performs the click and then idles the main looper, so handlers and toasts the click posts
     * have run when this returns.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerANewNumberAndBeLoggedIn() {
        Activity login = openLogin();
        click(login, R.id.tv_reg_new);
        // The login click only records an intent; this opens the activity that intent names,
        // checked against the expected class.
        Activity register = open(shadowOf(login).getNextStartedActivity(), RegisterActivity.class);
        type(register, R.id.et_register_name, "13900000009");
        click(register, R.id.tv_get_seccode);
        // The code request answers asynchronously, so the test polls for the success toast rather
        // than reading it once.
        assertTrue(waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        // The accepted code is the phone number's last six digits: "13900000009".substring(5)
        // gives "000009".
        type(register, R.id.et_seccode, "000009");
        type(register, R.id.et_register_password, "Reg12345");
        click(register, R.id.btn_register);
        // A freshly registered account is expected to be logged in under its phone number.
        assertEquals("13900000009", loggedInAs("13900000009"));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() throws InterruptedException {
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        Activity reset = open(shadowOf(login).getNextStartedActivity(), ResetPasswordActivity.class);
        type(reset, R.id.et_phone, "13800000003");
        click(reset, R.id.tv_verification_code);
        assertTrue(waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        type(reset, R.id.et_verification_code, "000003");
        type(reset, R.id.et_id_card, "360102199503033456");
        type(reset, R.id.et_password, "New12345");
        // the screen ignores a second tap within a second
        Thread.sleep(1100);
        click(reset, R.id.tv_confirm);
        assertTrue(waitFor(() -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast())));

        Activity again = openLogin();
        type(again, R.id.et_userName, "13800000003");
        type(again, R.id.et_userPassword, "New12345");
        click(again, R.id.btn_action_1);
        // This account logs in by phone but is identified by its name, not by the number typed.
        assertEquals("陈静", loggedInAs("陈静"));
    }

    @Test
    public void aResetOnTheOlderVersionThatLosesTheNetworkSaysSo() throws InterruptedException {
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        Activity reset = open(shadowOf(login).getNextStartedActivity(), ResetPasswordActivity.class);
        // 赵强 is kept on the older version
        type(reset, R.id.et_phone, "13800000004");
        type(reset, R.id.et_verification_code, "000004");
        type(reset, R.id.et_id_card, "360102197504044567");
        type(reset, R.id.et_password, "Zhao2026");
        Thread.sleep(1100);
        // The click is not followed by idling the looper, so the reset request is still pending
        // when the address changes below.
        reset.findViewById(R.id.tv_confirm).performClick();
        // the server has said which version the number is on; then the network goes
        Thread.sleep(2000);
        // Port 1 on the loopback address refuses connections, so the next request the screen makes
        // fails as a network error.
        System.setProperty("app.server", "http://127.0.0.1:1/");
        try {
            assertTrue(waitFor(() -> "网络异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Restored in finally so the remaining tests reach the server even if the toast never
            // appears.
            System.setProperty("app.server", server.baseUrl());
        }
    }
}
