/*
 * Walks from the 三务公开 tile into a web-based publication list, opens one publication's detail and
 * reaches the opinion form, under Robolectric with a local BackendServer. Because Robolectric's
 * web views render nothing, openOpinion fetches each loaded page's HTML from the server itself. It
 * then finds the row's data-goto payload with a regular expression and hands it to the page's
 * JSBridge as the page would. The success test submits an opinion and finds it through the advice
 * page, linked to the publication's name; the other submits nothing and expects a toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.SendOpinionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The 三务公开 tile's page lists the villages' publications; one is read and an opinion given on it. */
@RunWith(RobolectricTestRunner.class)
public class ThreeAffairPublicJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aPublicationIsReadAndAnOpinionGiven() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SendOpinionActivity send = openOpinion(server);
            ((EditText) send.findViewById(R.id.et_opinion)).setText("请把维修明细也贴到公开栏");
            Screen.tap(send, "提交");
            MainScreen.waitFor(() -> send.isFinishing() ? true : null);
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // searchType 2 gives a page whose first record is the opinion just sent; it carries
            // the publication's name as well as the text.
            JsonObject opinion = SignedInApp.call(server, "saas/va/api/villageaffairs/va-advice/getAdvicePage?page=1&pageSize=20", token,
                    "{\"searchType\":2}").getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals("请把维修明细也贴到公开栏", opinion.get("adviceContext").getAsString());
            assertEquals("2026年11月村级财务收支", opinion.get("name").getAsString());
        }
    }

    @Test
    public void anEmptyOpinionIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SendOpinionActivity send = openOpinion(server);
            Screen.tap(send, "提交");
            assertEquals("请输入意见", ShadowToast.getTextOfLatestToast());
            assertFalse(send.isFinishing());
        }
    }

    /** The tile's page as the web view loads it, its row of the finance publication tapped, then 发表意见 on its detail. */
    private static SendOpinionActivity openOpinion(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "三务公开");
        ThreeAffairPublicListWebActivity list = Screen.next(ThreeAffairPublicListWebActivity.class);
        RSWebView web = list.findViewById(R.id.rs_web);
        // getFile keeps the path and query of the URL the web view was last told to load; dropping
        // the leading slash makes it relative to the server's base URL.
        String page = SignedInApp.get(server, new URL(shadowOf(web).getLastLoadedUrl()).getFile().substring(1), null);
        // Captures the data-goto attribute of the finance publication's row, matched by its title
        // followed by the 公开中 status.
        Matcher row = Pattern.compile("data-goto=\"([^\"]*)\"[^>]*>2026年11月村级财务收支 <span>公开中</span>").matcher(page);
        // The page itself is the failure message, so a missing row shows the HTML that was
        // searched.
        assertTrue(page, row.find());
        // &quot; is undone before &amp;, so an encoded "&amp;quot;" becomes the text "&quot;" and
        // not a quote mark.
        String go = row.group(1).replace("&quot;", "\"").replace("&amp;", "&");
        ((BPJsBridge) shadowOf(web).getJavascriptInterface("JSBridge")).invoke("view.goto", go, null);
        ThreeAffairPublicDetailActivity detail = Screen.next(ThreeAffairPublicDetailActivity.class);
        RSWebView detailWeb = detail.findViewById(R.id.rs_web);
        String shown = SignedInApp.get(server, new URL(shadowOf(detailWeb).getLastLoadedUrl()).getFile().substring(1), null);
        // The detail page's HTML must contain the publication's income line before the opinion
        // button is tried.
        assertTrue(shown, shown.contains("收入：集体果园承包费五万元"));
        Screen.tap(detail, "发表意见");
        return Screen.next(SendOpinionActivity.class);
    }
}
