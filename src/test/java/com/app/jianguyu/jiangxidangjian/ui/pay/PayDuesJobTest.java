package com.app.jianguyu.jiangxidangjian.ui.pay;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/**
 * A member pays her dues from the work tab's 党费缴纳: her dues tab, the months owed, the bill,
 * and the payment (by 支付宝 or 微信支付), which the payment stand-ins leave unpaid: the result page
 * says so and the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayDuesJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static PaymentActivity openPayment(Activity main) throws InterruptedException {
        Screen.tap(main, "党费缴纳");
        PartyDuesPaymentActivity dues = Screen.next(PartyDuesPaymentActivity.class);
        Screen.shown(dues, "已缴至：2025.06");
        Screen.tap(dues, "去缴费");
        return Screen.next(PaymentActivity.class);
    }

    private static JsonObject get(BackendServer server, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "bearer " + BeiPingSession.getInstance().getAccessToken());
        try (InputStream in = c.getInputStream()) {
            return new com.google.gson.Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    @Test
    public void theMonthsOwedArePaidForAndThePaymentStaysUnpaid() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PaymentActivity payment = openPayment(SignedInApp.open(server, "13800000002", "Pass1234"));
            // paid up to 2025-06 at 10.00 a month: every month since is owed
            YearMonth now = YearMonth.now();
            long months = ChronoUnit.MONTHS.between(YearMonth.of(2025, 6), now);
            Screen.shown(payment, "当前缴至月份:2025.06");
            Screen.shown(payment, String.format("%.2f", months * 10.0));
            Screen.tap(payment, "立即缴纳");

            PayDetailActivity bill = Screen.next(PayDetailActivity.class);
            Screen.shown(bill, "王芳");
            Screen.shown(bill, "2025-07至" + now);
            Screen.tap(bill, "去支付");

            PayResultActivity result = Screen.next(PayResultActivity.class);
            Screen.shown(result, "党费缴纳失败!");
            JsonObject order = get(server, "saas/pd/api/order/" + result.getIntent().getLongExtra("orderId", 0)).getAsJsonObject("result");
            assertEquals(153001, order.get("orderStatus").getAsInt());
            assertEquals(2, get(server, "saas/pd/api/partyPay/listPersonnelPay?userId=1002").getAsJsonObject("result").get("total").getAsInt());
        }
    }

    @Test
    public void aPaymentByWechatIsAnsweredUnpaid() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Screen.tap(openPayment(SignedInApp.open(server, "13800000002", "Pass1234")), "立即缴纳");
            PayDetailActivity bill = Screen.next(PayDetailActivity.class);
            Screen.shown(bill, "王芳");
            Screen.tap(bill, "支付方式");
            Screen.tap(bill, "微信支付");
            Screen.tap(bill, "去支付");
            // WeChat's answer comes to the app's entry screen, which hands it to the bill
            Screen.next(com.app.jianguyu.jiangxidangjian.limin.wxapi.WXPayEntryActivity.class);

            PayResultActivity result = Screen.next(PayResultActivity.class);
            Screen.shown(result, "党费缴纳失败!");
            JsonObject order = get(server, "saas/pd/api/order/" + result.getIntent().getLongExtra("orderId", 0)).getAsJsonObject("result");
            assertEquals(152903, order.get("payType").getAsInt());
            assertEquals(153001, order.get("orderStatus").getAsInt());
        }
    }

    @Test
    public void aMonthWhoseSumFailedToLoadIsNotBilled() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PaymentActivity payment = openPayment(SignedInApp.open(server, "13800000002", "Pass1234"));
            Screen.shown(payment, "当前缴至月份:2025.06");
            // the network is gone when the user picks another end month: its sum can't be had
            System.setProperty("app.server", "http://127.0.0.1:9/");
            Screen.tap(payment, YearMonth.now().toString());
            Screen.tap(payment, "2025年7月");
            TextView paidUpTo = payment.findViewById(R.id.tv_payed_month);
            assertEquals(Boolean.TRUE, waitFor(() -> "当前缴至月份:".contentEquals(paidUpTo.getText())));
            System.setProperty("app.server", server.baseUrl());
            Screen.tap(payment, "立即缴纳");
            // the bill is for the month the screen still shows, not the one whose sum never came
            Intent bill = SignedInApp.awaitStart(PayDetailActivity.class, 5000);
            assertEquals(YearMonth.now().toString(), bill.getStringExtra("endDate"));
        }
    }

    @Test
    public void monthsAlreadyPaidAreNotPaidAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PaymentActivity payment = openPayment(SignedInApp.open(server, "13800000002", "Pass1234"));
            Screen.shown(payment, "当前缴至月份:2025.06");
            // the user picks the month already paid up to as the end of the months to pay
            Screen.tap(payment, YearMonth.now().toString());
            Screen.tap(payment, "2025年6月");
            TextView sum = payment.findViewById(R.id.tv_payAll);
            assertEquals(Boolean.TRUE, waitFor(() -> "0.00".contentEquals(sum.getText())));
            Screen.tap(payment, "立即缴纳");
            Screen.shown(payment, "您的党费已缴至2025-06，无需缴纳");
        }
    }
}
