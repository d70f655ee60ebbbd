package com.app.jianguyu.jiangxidangjian.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/**
 * The app as a user has it after logging in once: the refresh token is stored, the launcher's
 * splash logs in and opens the main screen. Also the calls another user's device makes.
 */
public final class SignedInApp {

    private SignedInApp() {
    }

    /** Starts the app from its launcher for the user and returns the main screen it opens. */
    public static MainActivity open(BackendServer server, String mobile, String password) throws Exception {
        return (MainActivity) MainScreen.open(server, mobile, password);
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

    /** GETs a path (with its query) of the backend stand-in: its JSON, or the text of a page. */
    public static String get(BackendServer server, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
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
