/*
 * Checks the notice list from two entry points against one BackendServer shared by the whole
 * class, whose address is put into the app.server property before any test runs. One test taps its
 * way there from the signed-in main screen. The other seeds a notice through the REST API and
 * writes the recipient's session into BeiPingSession as the login would. It then starts
 * NoticeListActivity straight from an intent and polls the view tree until the title shows. Small
 * static helpers make raw HTTP calls, fetch a password-grant token and search a view tree for
 * text.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member opens the notice list (the screen route /base/noticeList starts) and sees the notice
 * a secretary has published to her; a secretary opens a notice of the branch from the work tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListJobTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // All tests in the class share this one server and its data until stopServer closes it.
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Sends one HTTP request and parses the response body as a JSON object. If json is given, it
     * is sent as application/json and form is ignored. Otherwise a non-null form goes as
     * url-encoded, and with both null no body is written. A null token sends no Authorization
     * header. HttpURLConnection.getInputStream throws on an error status, so a failed call fails
     * the test instead of returning.
     */
    private static JsonObject call(String method, String path, String token, String form, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The scheme word is the lower-case "bearer", the same token type the test later saves
        // into the session.
        if (token != null) c.setRequestProperty("Authorization", "bearer " + token);
        if (form != null || json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                // Example: call("POST", path, t, "a=b", "{}") writes "{}" with the JSON content
                // type and drops "a=b".
                out.write((json != null ? json : form).getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /**
     * Password grant against the OAuth token endpoint. User and password are concatenated
     * unencoded, so they must not contain & or = characters.
     */
    private static String token(String user, String password) throws Exception {
        return call("POST", "saas/uaa/oauth/token", null, "grant_type=password&username=" + user + "&password=" + password, null)
                .get("access_token").getAsString();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * if none does. contentEquals compares against any CharSequence, such as styled text, without
     * converting it first.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** From the work tab, a notice the branch published opens with its text. */
    @Test
    public void aBranchNoticeOpensWithItsText() throws Exception {
        // Here 通知公告 is tapped directly on the main screen, without switching to the work tab
        // first.
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        Screen.tap(main, "通知公告");
        NoticeListActivity notices = Screen.next(NoticeListActivity.class);
        // This title is seeded by the server. Its detail must show the body line and must not
        // close itself, which the isFinishing check rules out.
        Screen.tap(notices, "关于开展主题党日活动的通知");
        NoticeDetailActivity detail = Screen.next(NoticeDetailActivity.class);
        Screen.shown(detail, "请各支部按时参加");
        assertFalse(detail.isFinishing());
    }

    @Test
    public void receivedNoticeIsListed() throws Exception {
        // 李明 (1001) publishes a notice to 王芳 (1002).
        call("POST", "saas/co/api/notice/infonotice/insertSelective", token("13800000001", "Abc123"), null,
                "{\"isDraft\":1,\"title\":\"支部党员大会通知\",\"text\":\"周五下午三点开会\",\"notifyUser\":[{\"userId\":\"1002\"}]}");
        // 王芳 is logged in: her tokens and user info as the login stores them.
        String access = token("13800000002", "Pass1234");
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        // The result member of the currentInfo response is mapped onto BeiPingUserInfo, the type
        // the session stores.
        BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(
                call("GET", "saas/app/api/user/currentInfo", access, null, null).get("result"), BeiPingUserInfo.class));

        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/noticeList.
        Intent next = new Intent(app, NoticeListActivity.class);
        // setup drives the activity through create, start and resume, so it sends its load request
        // while no test code is waiting on it yet.
        Activity list = Robolectric.buildActivity(NoticeListActivity.class, next).setup().get();
        TextView title = null;
        // Polls up to 100 rounds. Each round advances the main looper's clock by 200 ms so posted
        // callbacks run, then sleeps 50 ms of real time for the background HTTP call. The loop
        // stops as soon as the title is found.
        for (int i = 0; i < 100 && title == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            title = find(list.getWindow().getDecorView(), "支部党员大会通知");
        }
        // A null after all rounds means the title never appeared in the window's view tree.
        assertNotNull("the published notice is listed", title);
    }
}
