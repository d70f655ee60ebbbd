package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.menu.MenuRouter;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps the training list tests share: backend calls, the login, the way to the screen, waiting. */
final class TrainFlow {

    private TrainFlow() {
    }

    static JsonObject call(BackendServer server, String method, String path, String token, String form, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        if (form != null || json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write((json != null ? json : form).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    static String token(BackendServer server, String user, String password) throws Exception {
        return call(server, "POST", "saas/uaa/oauth/token", null, "grant_type=password&username=" + user + "&password=" + password, null)
                .get("access_token").getAsString();
    }

    /** Logs the user in as the login screen does: tokens and user info kept in the session. */
    static String login(BackendServer server, String user, String password) throws Exception {
        String access = token(server, user, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(
                call(server, "GET", "saas/app/api/user/currentInfo", access, null, null).get("result"), BeiPingUserInfo.class));
        return access;
    }

    /** A training of unit 2002, launched as the launch screen sends it. */
    static void launch(BackendServer server, String token, String title, String receiverId) throws Exception {
        call(server, "POST", "saas/ua/api/centralizedtraining/ua-centralized-training/addCentralizedTraining", token, null,
                "{\"title\":\"" + title + "\",\"unitId\":\"2002\",\"startTime\":\"2026-03-01 09:00:00\",\"endTime\":\"2026-03-01 17:00:00\",\"isAll\":0,"
                        + "\"uaCentralizedTrainingUserVoList\":[" + (receiverId == null ? "" : "{\"userId\":\"" + receiverId + "\"}") + "]}");
    }

    /** The training screen, opened from its menu item as the party affairs tab does. */
    static TrainListActivity openFromMenu() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MenuRouter.openMenu(app, "集中培训", "TRAINING");
        Intent next = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(TrainListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TrainListActivity.class, next).setup().get();
    }

    /** The list page of a tab (self: "我参与的"), once it is shown. */
    static TrainListFragment page(TrainListActivity screen, boolean self) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainListFragment && f.getArguments().getBoolean("self") == self && f.isResumed()) return (TrainListFragment) f;
        }
        return null;
    }

    /** Runs the main looper until the app has done what is waited for (its calls run on other threads). */
    static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T t = what.get();
            if (t != null && !Boolean.FALSE.equals(t)) return t;
            Thread.sleep(25);
        }
        return null;
    }
}
