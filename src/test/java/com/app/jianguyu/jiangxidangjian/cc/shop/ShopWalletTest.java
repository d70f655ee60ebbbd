/*
 * Runs two wallet screens in Robolectric against a local BackendServer: redeeming a card code into
 * the wallet, and setting the pay password after an SMS check. Each test logs in over plain HTTP,
 * stores the tokens and profile in the BeiPingSession singleton, starts a screen through an
 * ARouter route, then builds the activity from the intent the app started. The "app.server" system
 * property, set in login and cleared after each test, points the app's own requests at this
 * server, so login must run before any navigation. await and settle pump the main looper so that
 * backend replies reach the screens.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Wallet screens against the backend stand-in (redeem a CD-key, set the pay password). */
@RunWith(RobolectricTestRunner.class)
public class ShopWalletTest {

    /**
     * Clears the server address after each test, because the server is closed when its try block
     * ends and the next test must not inherit that address.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /**
     * Sends one request and returns the whole response body; it adds the bearer header only when a
     * token is given and writes a body only when a form is given.
     */
    private static String http(BackendServer server, String method, String path, String form, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        // setDoOutput must be set before getOutputStream, and only requests that carry a form set
        // it.
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The "\A" delimiter matches only at the start of input, so next() returns the entire body
        // as one token; an error status makes getInputStream throw, which fails the test.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Logs 李明 in at the backend and keeps the tokens and his profile, as the login screen does. */
    private static String login(BackendServer server) throws Exception {
        // Set first, so every request the app makes during this test goes to this server.
        System.setProperty("app.server", server.baseUrl());
        // A password grant for the seeded phone number; the reply carries token_type, access_token
        // and refresh_token.
        JSONObject token = new JSONObject(http(server, "POST", "saas/uaa/oauth/token", "grant_type=password&username=13800000001&password=Abc123", null));
        BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
        // The profile arrives as a JSON string inside "result", so it is read as a string and then
        // parsed with Gson into the user bean.
        String info = new JSONObject(http(server, "GET", "saas/app/api/user/currentInfo", null, token.getString("access_token"))).getString("result");
        BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info, BeiPingUserInfo.class));
        // Returned so the tests can query the backend directly with the same user.
        return token.getString("access_token");
    }

    /**
     * Polls up to 400 times, 25 ms apart (about 10 s), and returns quietly on timeout, leaving the
     * caller's assertion to report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            // Runs the tasks that background threads posted to the main looper, which is where
            // screen callbacks land.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Lets the page's requests answer (about a second). */
    private static void settle() throws InterruptedException {
        // Unlike await there is no condition: it always runs 40 rounds, for steps where nothing on
        // screen marks completion.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Follows an ARouter navigation to the screen it started. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // A one-element array lets the lambda hand the intent out, since it can only capture
        // effectively final locals.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so successive open calls take
        // the started screens in order.
        await(() -> (started[0] = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aScannedCdKeyIsRedeemedWithItsPasswordIntoTheWallet() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String token = login(server);
            // The code extra plays the part of a scanned card code.
            ARouter.getInstance().build("/shop/exchange").withString("code", "FL2020A").navigation(RuntimeEnvironment.getApplication());
            ShopExchangeActivity screen = open(ShopExchangeActivity.class);
            TextView amount = screen.findViewById(R.id.tv_amount);
            // The amount text stays empty until the backend's reply for this code is shown.
            await(() -> amount.getText().length() > 0);
            assertEquals("福利卡金额：50.00元", amount.getText().toString());

            ((EditText) screen.findViewById(R.id.et_pwd)).setText("0000");
            // Confirms with a wrong redeem password first; the expected toast is the backend's
            // refusal.
            screen.findViewById(R.id.rtv_confirm).performClick();
            await(() -> "兑换密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("兑换密码错误", ShadowToast.getTextOfLatestToast());

            ((EditText) screen.findViewById(R.id.et_pwd)).setText("8866");
            // The second attempt with the right password should succeed and credit the card.
            screen.findViewById(R.id.rtv_confirm).performClick();
            await(() -> "兑换福利成功".equals(ShadowToast.getTextOfLatestToast()));
            // The balance must now equal 50.0, the card amount shown above; the comparison is
            // exact on the double.
            assertTrue(new JSONObject(http(server, "GET", "saas/pd/api/account/user-account/accountTotal", null, token)).getDouble("result") == 50.0);
        }
    }

    @Test
    public void thePayPasswordIsSetAfterTheSmsCheckAndConfirmedTwice() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String token = login(server);
            ARouter.getInstance().build("/shop/ShopSetting").navigation(RuntimeEnvironment.getApplication());
            ShopSettingActivity setting = open(ShopSettingActivity.class);
            // Lets the settings page finish loading before its form row is tapped.
            settle();
            setting.formGroup.getForm("setPwd").performClick();
            settle();
            // The set-password row first leads to the SMS authorization screen.
            PayAuthActivity auth = open(PayAuthActivity.class);
            auth.findViewById(R.id.tv_valid_code).performClick();
            settle();
            ((EditText) auth.findViewById(R.id.et_valid_code)).setText("000001"); // the stand-in's SMS code
            auth.findViewById(R.id.rtv_confirm).performClick();
            // The authorization screen finishes after a good code and starts the first password
            // screen.
            await(() -> auth.isFinishing());

            PayPwdSetActivity first = open(PayPwdSetActivity.class);
            ((EditText) first.findViewById(R.id.pwdInput)).setText("135790");
            // Six digits in the first screen start a second PayPwdSetActivity for confirmation.
            PayPwdSetActivity confirm = open(PayPwdSetActivity.class);
            ((EditText) confirm.findViewById(R.id.pwdInput)).setText("135790");
            await(() -> "修改支付密码成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("修改支付密码成功", ShadowToast.getTextOfLatestToast());
            // The backend reports isHavePassword as the string "true" once both entries match.
            assertEquals("true", new JSONObject(http(server, "GET", "saas/pd/api/account/user-account/isHavePassword", null, token))
                    .getJSONObject("result").getString("isHavePassword"));
        }
    }
}
