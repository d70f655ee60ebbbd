/*
 * Checks the post holder's day sign list in the older flow, before and after another member signs.
 * open taps the 签到 tile and waits until the list shows a known member. signOf climbs from a name's
 * view to its list row and reads that row's sign state. Between the two openings the test signs
 * the other member in directly on the backend with her own token. It then closes the first list
 * and reopens it to see her state and the counts change.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a post holder opens 签到 on the older work tab and sees his branch's members of
 * the day, who has signed and who has not, with the counts; once a member signs, the page shows her signed.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUnitSignJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void thePostHolderSeesWhoHasSigned() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            System.setProperty("app.location", "28.6921,115.8485");
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            SignManagerActivity sign = open(main);
            assertEquals("未签到", signOf(sign, "王芳"));
            assertEquals("已签到", signOf(sign, "赵强"));
            // A count on the page reads one person at this point, before the other member signs.
            shown(sign, "1人");

            // Signs the other member in straight through the backend with her own token and an
            // empty body, so the change comes from outside this screen.
            SignedInApp.call(server, "saas/uc/api/cosign/log", SignedInApp.token(server, "13800000002", "Pass1234"), "{}");
            // Closes the first list, so the checks below read a newly opened one.
            sign.finish();
            SignManagerActivity again = open(main);
            assertEquals("已签到", signOf(again, "王芳"));
            // After her sign, counts of two and of zero must both appear on the page.
            shown(again, "2人");
            shown(again, "0人");
        }
    }

    private static SignManagerActivity open(MainActivity main) throws Exception {
        tap(main, "签到");
        SignManagerActivity sign = next(SignManagerActivity.class);
        shown(sign, "王芳");
        return sign;
    }

    /** The sign state on the member's row of the day's list. */
    private static String signOf(SignManagerActivity sign, String name) {
        View row = shown(sign, name);
        // Climbs parents until the view sits directly under the RecyclerView, which makes it the
        // row itself. The id lookup below then stays within that member's row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Returns the row's sign label, such as 未签到 or 已签到.
        return ((TextView) row.findViewById(R.id.rtv_sign)).getText().toString();
    }
}
