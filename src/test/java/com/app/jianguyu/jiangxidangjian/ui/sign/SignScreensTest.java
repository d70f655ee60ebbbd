package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J37: a member opens the sign page (route /base/signMember), signs in for the day, and the day's
 * sign is then on record for her calendar. J39: the branch secretary opens the sign overview
 * (route /base/signManager) and sees who of the branch has signed today.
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

    private static String login(String mobile, String password) throws Exception {
        String access = SignedInApp.token(server, mobile, password);
        BeiPingSession.getInstance().saveTokens("bearer", access, access);
        BeiPingSession.getInstance().saveUserInfo(new Gson().fromJson(
                get("saas/app/api/user/currentInfo", access).get("result"), BeiPingUserInfo.class));
        return access;
    }

    private static JsonObject get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "bearer " + token);
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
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
        String access = login("13800000002", "Pass1234");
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
    public void memberSeesTodaysSignAtOpeningAndBackFromNextMonth() throws Exception {
        // opening the work page signed 王芳 in for the day
        tap(SignedInApp.open(server, "13800000002", "Pass1234"), "签到");
        SignMemberActivity screen = next(SignMemberActivity.class);
        View calendar = screen.findViewById(R.id.fl_container);
        LocalDate now = LocalDate.now();
        String today = String.format(Locale.getDefault(), "%d年%d月%d日", now.getYear(), now.getMonthValue(), now.getDayOfMonth());
        // the date line and the day's record below the calendar, without touching the arrows
        todayShown(screen, calendar, today);
        // → (a later month: no record that day), then ← brings this month back with today selected
        Screen.letTapsThrough();
        calendar.findViewById(R.id.img_cal_right).performClick();
        shown(screen, "当天没有打卡记录");
        Screen.letTapsThrough();
        calendar.findViewById(R.id.img_cal_left).performClick();
        todayShown(screen, calendar, today);
    }

    private static void todayShown(SignMemberActivity screen, View calendar, String today) {
        TextView date = calendar.findViewById(R.id.tv_sign_date);
        assertEquals(today, MainScreen.waitFor(() -> today.contentEquals(date.getText()) ? today : null));
        View time = shown(screen, "签到时间：");
        assertTrue(((RecyclerView) calendar.findViewById(R.id.recyclerView)).findContainingItemView(time).getHeight() > 0);
    }

    @Test
    public void secretarySeesTodaysSignCounts() throws Exception {
        // 王芳 (branch 2002) signs on her own phone.
        SignedInApp.call(server, "saas/uc/api/cosign/log", SignedInApp.token(server, "13800000002", "Pass1234"), "{\"unitId\":\"2002\"}");
        login("13800000001", "Abc123");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/signManager.
        SignManagerActivity screen = Robolectric.buildActivity(SignManagerActivity.class, new Intent(app, SignManagerActivity.class)).setup().get();
        TextView signed = screen.findViewById(R.id.tv_has_sign);
        for (int i = 0; i < 60 && signed.getText().length() == 0; i++) idle(200);
        assertEquals("1", signed.getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.tv_un_has_sign)).getText().toString());
        assertEquals("签到管理", ((TextView) screen.findViewById(R.id.tv_bar_title)).getText().toString());
    }
}
