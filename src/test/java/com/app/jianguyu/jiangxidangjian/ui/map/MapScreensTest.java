/*
 * Exercises the party map's search and the organisation dashboard without going through
 * navigation: each activity is built straight from the intent its route would produce. One
 * BackendServer serves every test in the class, and its address goes into the app.server property
 * before any test runs. Each test first signs a member in through login, which writes tokens and
 * user info into the BeiPingSession singleton, so the member who logged in last is the one the
 * screens see. Results arrive in the background, so tests poll until the expected text appears or
 * the rounds run out.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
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
 * A member opens the party map (route /base/map), taps its search box and finds a party
 * organisation by a part of its name. The secretary opens the organisation dashboard (menu
 * route /base/myOrganization) and sees the overview of his branch.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {

    /**
     * Shared by all tests; created in startServer and closed only in stopServer.
     */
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

    /**
     * Gets an access token for the member and stores it in both token slots of the session. It
     * then asks currentInfo with that token as a bearer header and saves the response's result
     * object as the session's user info. A failed request throws from getInputStream, so the test
     * stops before any screen opens.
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
     * Depth-first search for the first TextView whose whole text equals the string; contentEquals
     * compares the characters of any CharSequence, styled or not. Returns null when nothing
     * matches, which the polling loops read as not yet shown.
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
    public void organisationIsFoundBySearch() throws Exception {
        login("13800000002", "Pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/map.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, new Intent(app, MapActivity.class)).setup().get();
        // the search box shows with its hint, with room beside the map
        TextView box = map.findViewById(R.id.tv_search);
        // A height above zero shows the box was laid out, not just inflated; the hint must match
        // exactly.
        assertTrue(box.getHeight() > 0 && "搜党组织、服务中心、优秀党员".contentEquals(box.getHint()));
        box.performClick();
        // Robolectric records the started activity instead of launching it, so the search screen
        // is built here from that recorded intent after checking its target class.
        Intent next = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(MapSearchActivity.class.getName(), next.getComponent().getClassName());
        MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, next).setup().get();
        ((TextView) search.findViewById(R.id.tv_search)).setText("第二");
        // At most 60 rounds: each advances the main looper by 200 ms and sleeps 50 ms of real time
        // so the server reply can arrive, giving up after about 3 s of real waiting.
        for (int i = 0; i < 60 && find(search.getWindow().getDecorView(), "示例市直机关第二党支部") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("the matching branch is listed", find(search.getWindow().getDecorView(), "示例市直机关第二党支部"));
        // The keyword 第二 must filter the list, not just show every branch.
        assertNull("a branch not matching is not", find(search.getWindow().getDecorView(), "示例市直机关第一党支部"));
    }

    @Test
    public void dashboardShowsTheBranchOverview() throws Exception {
        login("13800000001", "Abc123");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for the menu's /base/myOrganization.
        Intent intent = new Intent(app, MyOrganizationActivity.class).putExtra("unitId", "2002").putExtra("title", "数据统计");
        MyOrganizationActivity screen = Robolectric.buildActivity(MyOrganizationActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both the branch name and its secretary have to show before the loop stops.
        for (int i = 0; i < 60 && (find(root, "示例市直机关第一党支部") == null || find(root, "李明书记") == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("the branch name", find(root, "示例市直机关第一党支部"));
        assertNotNull("its secretary", find(root, "李明书记"));
        assertNotNull("the statistics tab of a party worker", find(root, "数据统计"));
    }

    /** The secretary's 组织概况 of the first branch, on its 考核评价 tab. */
    private static MyOrganizationActivity evaluationTab() throws Exception {
        login("13800000001", "Abc123");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MyOrganizationActivity.class).putExtra("unitId", "2002").putExtra("title", "数据统计");
        MyOrganizationActivity screen = Robolectric.buildActivity(MyOrganizationActivity.class, intent).setup().get();
        // The tab is only tapped here; callers poll for the counts it loads.
        tap(screen, "考核评价");
        return screen;
    }

    @Test
    public void signChartCountsTheBranchMembers() throws Exception {
        MyOrganizationActivity screen = evaluationTab();
        View root = screen.getWindow().getDecorView();
        // The label must match exactly, full-width colon included, so 总人数：20 would not pass.
        for (int i = 0; i < 60 && find(root, "总人数：2") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("the party tab counts the branch's two members", find(root, "总人数：2"));
    }

    @Test
    public void firstSecretaryTabCountsTheFirstSecretaries() throws Exception {
        MyOrganizationActivity screen = evaluationTab();
        // Switches the evaluation view from the party count to the first-secretary count before
        // polling for 总人数：1.
        screen.findViewById(R.id.tv_first_party).performClick();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 60 && find(root, "总人数：1") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull("the first secretary tab counts the branch's one first secretary", find(root, "总人数：1"));
    }
}
