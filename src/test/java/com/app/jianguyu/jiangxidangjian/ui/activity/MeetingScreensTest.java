/*
 * Signs a member in by hand and opens the vote state screen straight from an intent, then checks
 * the plain-vote and appraisal counts and the plain-vote tab. A local backend is started once per
 * class and reached through the app.server system property. login fills the session with the
 * member's tokens and user info before the screen is built. find searches the view tree
 * depth-first for an exact text. The test polls until both voted counts are shown, advancing the
 * main looper between checks.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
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
 * A member opens the vote state of an activity (route /base/jiangTouVoteState with the
 * activity and its two kinds of vote) and sees who of the branch has voted.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreensTest {

    /**
     * Shared by the class's tests. Created in startServer and closed in stopServer.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        // Must be set before the screen is built so its requests reach this server.
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Stores the token as both tokens with type "bearer", then fetches currentInfo with it and
     * saves the reply's "result" as the session's user info. A failing reply makes getInputStream
     * throw, which fails the test.
     */
    private static void login(String mobile, String password) throws Exception {
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/app/api/user/currentInfo").openConnection();
        c.setRequestProperty("Authorization", "bearer " + access);
        try (InputStream in = c.getInputStream()) {
            JsonObject info = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(info.get("result"), BeiPingUserInfo.class));
        }
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals the given string, or null
     * when none does. A label such as "已投票(12)" does not match "已投票(1)".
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

    @Test
    public void voteStateShowsWhoHasVoted() throws Exception {
        login("13800000002", "Pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/jiangTouVoteState with its extras.
        Intent intent = new Intent(app, JiangTouVoteStateActivity.class).putExtra("activityId", "8802")
                .putExtra("canPutongVote", 1).putExtra("canMzpyVote", 1);
        // The id goes as the String "8802" and both vote flags as the int 1; setup() resumes the
        // screen, which starts its loading.
        JiangTouVoteStateActivity screen = Robolectric.buildActivity(JiangTouVoteStateActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Keeps polling while either count is missing, for at most 60 rounds of 200 ms looper time
        // plus 50 ms real sleep. It stops once both "已投票(1)" and "已投票(2)" are found.
        for (int i = 0; i < 60 && (find(root, "已投票(1)") == null || find(root, "已投票(2)") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        // Plain vote: 李明 has voted, 王芳 not yet; democratic appraisal: both have.
        assertNotNull("plain vote count", find(root, "已投票(1)"));
        // No wait of its own: the label must already be shown once both voted counts are.
        assertNotNull("plain vote missing", find(root, "未投票(1)"));
        assertNotNull("democratic appraisal count", find(root, "已投票(2)"));
        // The tab label is found by the same exact-text search.
        assertNotNull("the tab of the plain vote", find(root, "普通投票"));
    }
}
