package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member opens the sign page (route /base/signMember), signs in for the day, and the day's
 * sign is then on record for her calendar. The sign tests stand in classes of their own (a JVM each):
 * a screen an earlier test left open still locates and signs, under the next test's login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    static String login(BackendServer server, String mobile, String password) throws Exception {
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(
                new Gson().fromJson(SignedInApp.get(server, "saas/app/api/user/currentInfo", access), JsonObject.class).get("result"), BeiPingUserInfo.class));
        return access;
    }

    private static int y(android.app.Activity screen, int id) {
        return y(screen.findViewById(id));
    }

    private static int y(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static void idle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    @Test
    public void memberSignsForTheDay() throws Exception {
        String access = login(server, "13800000002", "Pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/signMember with its "title" extra.
        Intent intent = new Intent(app, SignMemberActivity.class).putExtra("title", "我的签到");
        SignMemberActivity screen = Robolectric.buildActivity(SignMemberActivity.class, intent).setup().get();
        // the screen's own button (the day's record rows hold an rtv_sign too)
        TextView sign = screen.rtvSign;
        assertEquals("我的签到", ((TextView) screen.findViewById(R.id.tv_bar_title)).getText().toString());
        // the page scrolls, so 重新定位 below the calendar keeps its room
        assertTrue(screen.findViewById(R.id.tv_rest_location).getHeight() > 0);
        // the title and back arrow on top, the sign button and the day's list below the calendar
        assertTrue(y(screen, R.id.img_back) < y(screen, R.id.fl_container) && y(screen, R.id.fl_container) < y(sign)
                && y(sign) < y(screen, R.id.sign_refreshLayout));
        if (!"已签到".contentEquals(sign.getText())) sign.performClick();
        for (int i = 0; i < 60 && !"已签到".contentEquals(sign.getText()); i++) idle(200);
        assertEquals("已签到", sign.getText().toString());

        JsonObject day = SignedInApp.call(server, "saas/uc/api/cosign/getDaySignList", access,
                "{\"signTime\":\"" + LocalDate.now() + " 00:00:00\"}");
        assertTrue(day.toString(), day.getAsJsonArray("result").size() == 1);
    }

    @Test
    public void personalSignWithoutAUserIdShowsTheUsersOwnSigns() throws Exception {
        String access = login(server, "13800000002", "Pass1234");
        // her sign of the day, as the work page makes it on opening
        SignedInApp.call(server, "saas/uc/api/cosign/log", access, "{}");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/personalSign with no userId extra.
        Intent intent = new Intent(app, PersonalSignActivity.class).putExtra("userName", "王芳");
        PersonalSignActivity screen = Robolectric.buildActivity(PersonalSignActivity.class, intent).setup().get();
        shown(screen, "签到时间：");
    }
}
