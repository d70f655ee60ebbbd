package com.app.jianguyu.jiangxidangjian.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.PublicityActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as a user has it after logging in once: the refresh token is stored, the launcher's
 * splash logs in and opens the main screen (J1). Also the calls another user's device makes.
 */
public final class SignedInApp {

    private SignedInApp() {
    }

    /** Starts the app from its launcher for the user and returns the main screen it opens. */
    public static MainActivity open(BackendServer server, String mobile, String password) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        JsonObject t = call(server, "saas/uaa/oauth/token", null, "grant_type=password&username=" + mobile + "&password=" + password);
        BeiPingSession.getInstance().saveTokens(t.get("token_type").getAsString(), t.get("access_token").getAsString(),
                t.get("refresh_token").getAsString());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, awaitStart(MainActivity.class, 20000)).setup().get();
        // a first entry shows the publicity pages once; the user leaves them
        Intent first = shadowOf(app).peekNextStartedActivity();
        if (first != null && PublicityActivity.class.getName().equals(first.getComponent().getClassName())) {
            shadowOf(app).getNextStartedActivity();
        }
        return main;
    }

    /** Runs the main thread until the app starts the given screen; returns its intent. */
    public static Intent awaitStart(Class<?> screen, long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** Runs the main thread for the given time (server answers, push polls). */
    public static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    public static String token(BackendServer server, String mobile, String password) throws Exception {
        return call(server, "saas/uaa/oauth/token", null, "grant_type=password&username=" + mobile + "&password=" + password)
                .get("access_token").getAsString();
    }

    /** POSTs a form (a=b&..) or JSON body ({..}) to the backend stand-in. */
    public static JsonObject call(BackendServer server, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }
}
