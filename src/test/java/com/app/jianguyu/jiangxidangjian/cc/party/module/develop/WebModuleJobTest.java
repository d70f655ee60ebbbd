package com.app.jianguyu.jiangxidangjian.cc.party.module.develop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The work tab's 关系转接 opens its web module with the user's token; the page lists her
 * transfer, and its row opens the transfer's record through the app's JS bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class WebModuleJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The page the screen's web view loaded, as the server answers the web view (its host as loaded). */
    private static String page(BackendServer server, DevelopWebActivity screen) throws Exception {
        URL url = new URL(shadowOf((RSWebView) screen.findViewById(R.id.webView)).getLastLoadedUrl()), local = new URL(server.baseUrl());
        try (Socket s = new Socket(local.getHost(), local.getPort())) {
            s.getOutputStream().write(("GET " + url.getFile() + " HTTP/1.0\r\nHost: " + url.getAuthority() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            String reply = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return reply.substring(reply.indexOf("\r\n\r\n") + 4);
        }
    }

    @Test
    public void theTransferModuleListsTheTransferAndOpensItsRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Screen.tap(SignedInApp.open(server, "13800000001", "Abc123"), "关系转接");
            DevelopWebActivity module = Screen.next(DevelopWebActivity.class);
            RSWebView web = module.findViewById(R.id.webView);
            assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/relation_transfer/?token="));
            String list = page(server, module);
            assertTrue(list, list.contains("示例市直机关第二党支部 → 示例市直机关第一党支部（转接完成）"));

            // the row's tap, as the page hands it to the app
            Matcher row = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(list);
            assertTrue(row.find());
            ((BPJsBridge) shadowOf(web).getJavascriptInterface("JSBridge"))
                    .invoke("view.goto", row.group(1).replace("&quot;", "\"").replace("&amp;", "&"), null);
            String record = page(server, Screen.next(DevelopWebActivity.class));
            assertTrue(record, record.contains("<dd>2025-03-02 10:00:00</dd><dt>状态</dt><dd>转接完成</dd>"));
        }
    }

    /** A link of the module's page to another site opens in the browser, away from the app's bridges. */
    @Test
    public void aLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Screen.tap(SignedInApp.open(server, "13800000001", "Abc123"), "关系转接");
            RSWebView web = Screen.next(DevelopWebActivity.class).findViewById(R.id.webView);
            String page = shadowOf(web).getLastLoadedUrl();

            // the user taps a link of the page to another site, as the web view hands it to its client
            long t = SystemClock.uptimeMillis();
            web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.example.org/news.html"));
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
            Intent browser;
            do browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (browser != null && !Intent.ACTION_VIEW.equals(browser.getAction()));
            assertEquals("https://www.example.org/news.html", browser == null ? null : browser.getDataString());

            // a link to another page of the app's server still opens in the page
            web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            String record = HttpRetrofit.getInstance().getBaseUrl(1) + "app/relation_transfer/record_detail?close=1";
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, record));
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(record + "&currentTime="));
        }
    }
}
