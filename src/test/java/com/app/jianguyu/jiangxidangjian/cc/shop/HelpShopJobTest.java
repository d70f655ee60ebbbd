package com.app.jianguyu.jiangxidangjian.cc.shop;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.views.PasswordInputView;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From 我的 -> 帮扶商城 a member pays an order of the shop's page from her wallet with her
 * pay password; the wallet is charged. A wrong password is refused.
 * The shop's page comes from the shop's own host, which can't be had here: its pay call is made as
 * the page makes it.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpShopJobTest {

    /** The pay call of the shop's page for one box of oranges at 29.90. */
    private static final String PAY = "{\"url\":\"native://fpshop.Pay\",\"sign\":\"5f1c\",\"requestClient\":\"juanpi\",\"key\":\"k1\","
            + "\"query\":{\"outTradeNo\":\"JP20261214001\",\"subject\":\"赣南脐橙5斤\","
            + "\"details\":[{\"goodsName\":\"赣南脐橙5斤\",\"price\":\"29.90\",\"quantity\":1}]}}";

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** Opens the shop from the Me tab and pays its order up to the password. */
    private static ShopWebActivity payOrder(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000002", "Pass1234");
        tap(main, "我的");
        tap(main, "帮扶商城");
        ShopWebActivity shop = Screen.next(ShopWebActivity.class);
        RSWebView page = shop.findViewById(R.id.webView);
        ((BPJsBridge) shadowOf(page).getJavascriptInterface("JSBridge")).invoke("view.goto", PAY, null);
        shown(shop, "赣南脐橙5斤");
        shown(shop, "29.9");
        tap(shop, "确认付款");
        shown(shop, "请输入支付密码");
        return shop;
    }

    @Test
    public void anOrderIsPaidFromTheWallet() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ShopWebActivity shop = payOrder(server);
            typePassword(shop, "246810");
            waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
            JsonObject wallet = new Gson().fromJson(SignedInApp.get(server, "saas/pd/api/account/user-account/accountTotal",
                    BeiPingSession.getInstance().getAccessToken()), JsonObject.class);
            assertEquals(20.1, wallet.get("result").getAsDouble(), 0.001);
        }
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ShopWebActivity shop = payOrder(server);
            typePassword(shop, "111111");
            shown(shop, "支付密码不正确");
            JsonObject wallet = new Gson().fromJson(SignedInApp.get(server, "saas/pd/api/account/user-account/accountTotal",
                    BeiPingSession.getInstance().getAccessToken()), JsonObject.class);
            assertEquals(50.0, wallet.get("result").getAsDouble(), 0.001);
        }
    }

    /** Types the digits into the pay dialog's field once its own keyboard is up (the system one is then off). */
    private static void typePassword(ShopWebActivity shop, String digits) {
        PasswordInputView field = Screen.shown(shop, "忘记密码?").getRootView().findViewById(R.id.pwdInput);
        waitFor(() -> field.getInputType() == InputType.TYPE_NULL);
        field.setText(digits);
    }
}
