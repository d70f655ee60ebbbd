package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/**
 * The older way: a post holder's 党费缴纳 on the older 党务 tab shows the branch's dues this
 * month (who must pay, who has paid, the sums) and each member's month paid up to and sum owed;
 * 我的党费 opens the holder's own dues.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBranchDuesJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The post holder's 党费缴纳 on the older 党务 tab, from the launcher. */
    public static PartyDuesPaymentActivity dues(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
        tap(main, "党务");
        tap(main, "党费缴纳");
        return next(PartyDuesPaymentActivity.class);
    }

    @Test
    public void theBranchesDuesAndEachMembersAreShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PartyDuesPaymentActivity dues = dues(server);
            // 王芳 pays 10.00 a month, up to 2025-06; 赵强 8.00, up to 2025-09; neither has paid this month
            View row = (View) shown(dues, "13800000002").getParent();
            assertEquals("2025.06", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
            long owed = ChronoUnit.MONTHS.between(YearMonth.of(2025, 6), YearMonth.now()) * 10;
            assertEquals(owed + "元", ((TextView) row.findViewById(R.id.tv_pay_num)).getText().toString());
            OldSession.waitFor(() -> "18.00  ".equals(((TextView) dues.findViewById(R.id.tv_payable_num)).getText().toString()));
            assertEquals("2  ", ((TextView) dues.findViewById(R.id.tv_payable_people)).getText().toString());
            assertEquals("0  ", ((TextView) dues.findViewById(R.id.tv_paid_people)).getText().toString());
            assertEquals("18.00  ", ((TextView) dues.findViewById(R.id.tv_payable_num)).getText().toString());

            tap(dues, "我的党费");
            shown(next(PaymentActivity.class), "当前缴至月份:2025.09");
        }
    }
}
