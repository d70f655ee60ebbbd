package com.app.jianguyu.jiangxidangjianOld.ui.pay;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/**
 * The older way: a member's 党费缴纳 on the older 党务 tab shows the month paid up to, the monthly
 * due, the sum owed and the payment made; the bill lists the months, and the payment, which the
 * payment stand-in leaves unpaid, ends on the result page's failure.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPayDuesJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theMonthsOwedArePaidForAndThePaymentStaysUnpaid() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PaymentActivity payment = openPayment(server, "13800000004", "Zhao1975");
            // paid up to 2025-09 at 8.00 a month: every month since is owed
            YearMonth now = YearMonth.now();
            shown(payment, "当前缴至月份:2025.09");
            shown(payment, "每月应缴纳:8.00元");
            shown(payment, String.format("%.2f", ChronoUnit.MONTHS.between(YearMonth.of(2025, 9), now) * 8.0));
            shown(payment, "DUE2025090301");
            tap(payment, "立即缴纳");

            PayDetailActivity bill = next(PayDetailActivity.class);
            shown(bill, "赵强");
            shown(bill, "2025-10至" + now);
            tap(bill, "去支付");

            shown(next(PayResultActivity.class), "党费缴纳失败!");
        }
    }

    @Test
    public void monthsAlreadyPaidAreNotPaidAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PaymentActivity payment = openPayment(server, "13800000004", "Zhao1975");
            shown(payment, "当前缴至月份:2025.09");
            // the member picks the month already paid up to as the end of the months to pay
            tap(payment, YearMonth.now().toString().replace("-", "."));
            tap(payment, "2025年9月");
            MainScreen.waitFor(() -> Screen.texts(payment).contains("0.00") ? true : null); // exactly: "120.00" holds it too
            tap(payment, "立即缴纳");
            shown(payment, "您的党费已缴至2025-09，无需缴纳");
        }
    }

    @Test
    public void aMemberWithoutPaymentsIsToldThereAreNone() throws Exception {
        try (BackendServer server = new BackendServer()) {
            shown(openPayment(server, "13800000003", "Chen2020"), "暂无缴费记录");
        }
    }

    /** The older main screen of a member, its 党务 tab and 党费缴纳. */
    private static PaymentActivity openPayment(BackendServer server, String phone, String password) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn(phone, password);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "党务");
        tap(main, "党费缴纳");
        return next(PaymentActivity.class);
    }
}
