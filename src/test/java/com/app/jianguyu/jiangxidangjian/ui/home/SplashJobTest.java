/*
 * Tests the launcher path against a fresh BackendServer. openFromLauncher points the app at the
 * server through the app.server property and grants the permissions the splash checks. It builds
 * the package's launch activity, which must be SplashActivity, and advances the main looper until
 * the splash starts another activity. With no stored token that activity is the login screen. The
 * second test first gets a token pair from the server's OAuth token endpoint with a password grant
 * and saves it in BeiPingSession, and then expects the main screen.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONObject;

/** The app opens from its launcher; the splash goes on to login, or with a stored refresh token logs in and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobTest {

    @After
    public void tearDown() {
        // Removes the address set in openFromLauncher so it does not outlive this test's server.
        System.clearProperty("app.server");
    }

    @Test
    public void withoutAStoredTokenTheSplashOpensLogin() throws Exception {
        try (BackendServer server = new BackendServer()) {
            assertEquals(LoginActivity.class.getName(), openFromLauncher(server).getComponent().getClassName());
        }
    }

    @Test
    public void withAStoredRefreshTokenTheSplashLogsInAndOpensTheMainScreen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The password grant is posted as a form body. The JSON reply's token_type,
            // access_token and refresh_token are saved as the session's tokens before the splash
            // runs, so the splash finds a stored login.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("grant_type=password&username=13800000001&password=Abc123".getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes the Scanner return the whole response body as one token.
            JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
            assertEquals(MainActivity.class.getName(), openFromLauncher(server).getComponent().getClassName());
        }
    }

    /** Starts the launcher activity as a phone would, the user accepting its prompts, and returns the screen it opens. */
    private static Intent openFromLauncher(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // Granted beforehand so the splash's permission checks pass as if the user had accepted
        // each prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // Polls for up to 20 seconds. Each round runs main-looper tasks due within the next 200 ms
        // of virtual time, then sleeps 100 ms of real time so work on other threads, such as
        // network replies, can post back. It stops as soon as a started activity is queued.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && shadowOf(app).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
        // peek only looked at the intent, while getNextStartedActivity removes it; null here means
        // the 20 seconds ran out.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
