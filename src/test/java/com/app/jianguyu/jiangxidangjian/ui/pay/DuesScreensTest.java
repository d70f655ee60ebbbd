package com.app.jianguyu.jiangxidangjian.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A member opens her dues history of a year (route /base/paymentList with "year") and sees
 * the payments and their total. The branch secretary opens party dues (menu route
 * /base/paymentWithPost, the work tab's 党费缴纳) and sees this month's dues of the branch and its members,
 * or of the units below a committee. He opens the dues reminder
 * (route /base/partyFeeReminder) for the members who have not paid and sends it by push and SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class DuesScreensTest {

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
    public void yearOfPaymentsIsListedWithItsTotal() throws Exception {
        login("13800000002", "Pass1234");
        Application app = RuntimeEnvironment.getApplication();
        // The intent ARouter builds for /base/paymentList with the year to show.
        Intent intent = new Intent(app, PartyFeeDetailListActivity.class).putExtra("year", "2025");
        PartyFeeDetailListActivity screen = Robolectric.buildActivity(PartyFeeDetailListActivity.class, intent).setup().get();
        TextView total = screen.findViewById(R.id.tv_paid_num);
        // the rows and the total are two answers: wait for each
        MainScreen.waitFor(() -> find(screen.getWindow().getDecorView(), "缴至2025-03") != null);
        MainScreen.waitFor(() -> total.getText().toString().startsWith("共计缴纳党费"));
        assertEquals("2025-01-01", ((TextView) screen.findViewById(R.id.rtv_start_time)).getText().toString());
        assertEquals("共计缴纳党费 ¥  60.00", total.getText().toString());
        assertNotNull("the March payment is listed", find(screen.getWindow().getDecorView(), "缴至2025-03"));
        assertNotNull("the June payment is listed", find(screen.getWindow().getDecorView(), "缴至2025-06"));
    }

    @Test
    public void secretarySeesTheBranchDuesOfTheMonth() throws Exception {
        PartyDuesPaymentActivity screen = openDues();
        // Both members of the branch have dues set and neither has paid up to this month.
        Screen.shown(screen, "应缴人员:2，未缴人数：2");
        Screen.shown(screen, "应收党费50.00元，已收0.00元");
        // a branch lists its members, each with the month paid up to
        Screen.shown(screen, "王芳");
        Screen.shown(screen, "2025-06");
        Screen.shown(screen, "2025-12");
    }

    @Test
    public void aCommitteeListsTheDuesOfItsBranches() throws Exception {
        // the secretary works for the 工委 above his branch
        String token = SignedInApp.token(server, "13800000001", "Abc123");
        SignedInApp.call(server, "saas/uc/api/user/clientUnit/update", token, "unitId=2001");
        try {
            PartyDuesPaymentActivity screen = openDues();
            Screen.shown(screen, "应缴人员:3，未缴人数：3");
            // its branches with their own counts and sums, the second's two members owing 10 and 8 a month
            Screen.shown(screen, "示例市直机关第二党支部");
            Screen.shown(screen, "应收党费：18.00元，已收0.00元");
        } finally {
            SignedInApp.call(server, "saas/uc/api/user/clientUnit/update", SignedInApp.token(server, "13800000001", "Abc123"), "unitId=2002");
        }
    }

    /** The work tab's 党费缴纳 tile, opened from the launcher. */
    private static PartyDuesPaymentActivity openDues() throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        Screen.tap(main, "党费缴纳");
        return Screen.next(PartyDuesPaymentActivity.class);
    }

    @Test
    public void yearThatIsNoNumberFallsBackToThisYear() throws Exception {
        login("13800000002", "Pass1234");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PartyFeeDetailListActivity.class).putExtra("year", "去年");
        PartyFeeDetailListActivity screen = Robolectric.buildActivity(PartyFeeDetailListActivity.class, intent).setup().get();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertEquals(year + "-01-01", ((TextView) screen.findViewById(R.id.rtv_start_time)).getText().toString());
        assertEquals(year + "-12-31", ((TextView) screen.findViewById(R.id.rtv_end_time)).getText().toString());
    }

    @Test
    public void secretaryRemindsMembersWhoHaveNotPaid() throws Exception {
        login("13800000001", "Abc123");
        Application app = RuntimeEnvironment.getApplication();
        String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
        // The intent ARouter builds for /base/partyFeeReminder with the branch and month.
        Intent intent = new Intent(app, PartyFeeReminderActivity.class).putExtra("unitId", "2002").putExtra("endDate", month);
        PartyFeeReminderActivity screen = Robolectric.buildActivity(PartyFeeReminderActivity.class, intent).setup().get();
        TextView people = screen.findViewById(R.id.tv_people);
        MainScreen.waitFor(() -> "2人".contentEquals(people.getText()));
        assertEquals("2人", people.getText().toString());
        // A text reminder by SMS (on, with its template) and push, then it is sent.
        screen.findViewById(R.id.tv_word).performClick();
        SignedInApp.idle(500);
        screen.findViewById(R.id.tv_way_push).performClick();
        SignedInApp.idle(500);
        screen.findViewById(R.id.rl_right).performClick();
        MainScreen.waitFor(screen::isFinishing);
        assertTrue("the page closes once the reminder is sent", screen.isFinishing());
        // 王芳's phone receives the push.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "push/poll?alias=1002").openConnection();
        try (InputStream in = c.getInputStream()) {
            String pushes = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(pushes, pushes.contains("党费提醒") && pushes.contains("提醒您请尽快缴纳"));
        }
    }
}
