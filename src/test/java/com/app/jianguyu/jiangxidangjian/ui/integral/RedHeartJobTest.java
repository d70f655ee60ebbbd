/*
 * Checks the red-heart screens reached from the Me tab through openHearts. The daily login task
 * must show as done and browsing news as not done. Tapping the balance opens the heart history,
 * which lists today's +1 for the login and an earlier exchange. Tapping the sign control after the
 * day's sign-in brings a refusal toast. stateOf goes from a task's name view to its parent and
 * reads tv_task_state there, so it relies on the name and the state sharing one row.
 */
package com.app.jianguyu.jiangxidangjian.ui.integral;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Red hearts, from the Me tab: today's login earned its heart, listed in the heart history. */
@RunWith(RobolectricTestRunner.class)
public class RedHeartJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The task row's state, as its row shows it. */
    private static String stateOf(Activity screen, String task) {
        View name = Screen.shown(screen, task);
        return ((TextView) ((View) name.getParent()).findViewById(R.id.tv_task_state)).getText().toString();
    }

    private static IntegralActivity openHearts(Activity main) throws InterruptedException {
        Screen.tap(main, "我的");
        Screen.tap(main, "红心积分");
        return Screen.next(IntegralActivity.class);
    }

    @Test
    public void todaysLoginEarnsAHeartListedInTheHistory() throws Exception {
        try (BackendServer server = new BackendServer()) {
            IntegralActivity hearts = openHearts(SignedInApp.open(server, "13800000001", "Abc123"));
            // Task states load after the screen opens, so the login row is awaited until it reads
            // 已完成; the news row is read once, after that.
            assertEquals("已完成", waitFor(() -> "已完成".equals(stateOf(hearts, "每日登录")) ? "已完成" : null));
            assertEquals("未完成", stateOf(hearts, "浏览新闻资讯"));

            TextView balance = hearts.findViewById(R.id.tv_integral_point);
            // The balance text is empty until the heart data arrives, so it is awaited before it
            // is clicked.
            waitFor(() -> balance.getText().length() > 0);
            balance.performClick();
            HeartDetailActivity history = Screen.next(HeartDetailActivity.class);
            View login = Screen.shown(history, "每日登录");
            View row = (View) login.getParent();
            assertEquals("+1", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
            // LocalDate.toString gives today's date as yyyy-MM-dd, which the row's time text must
            // start with.
            assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().startsWith(LocalDate.now().toString()));
            // an exchange of earlier days is listed as spent
            Screen.shown(history, "兑换党建读本");
        }
    }

    @Test
    public void signingInASecondTimeTheSameDayIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            // the work tab signs the user in for the day as it opens; its heart is stored
            String token = com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession.getInstance().getAccessToken();
            // The server's signState becoming 1 shows that the work tab's automatic sign-in went
            // through. Only then is the second sign-in tried, so the refusal cannot be a race with
            // the first.
            waitFor(() -> {
                try {
                    return SignedInApp.call(server, "saas/pd/api/score/score-user-detail/userinfo", token, "{}")
                            .getAsJsonObject("result").get("signState").getAsInt() == 1;
                } catch (Exception e) {
                    // The lambda cannot throw checked exceptions, so a failed call ends the test
                    // as an assertion failure.
                    throw new AssertionError(e);
                }
            });
            IntegralActivity hearts = openHearts(main);
            TextView balance = hearts.findViewById(R.id.tv_integral_point);
            waitFor(() -> balance.getText().length() > 0);
            View sign = hearts.findViewById(R.id.img_integral_sign);
            // The control must be visible and laid out before its click is taken as a user's tap.
            assertTrue(sign.isShown() && sign.getWidth() > 0);
            sign.performClick();
            assertEquals("您已经签到过了", ShadowToast.getTextOfLatestToast());
        }
    }
}
