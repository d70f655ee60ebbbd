/*
 * Covers the community tab: its recommendation order and pinning, asking and answering a question
 * in the web community, and search. Robolectric's WebView renders nothing and runs no page script.
 * So pageOf fetches the URL the WebView last loaded from the test server, and the tests assert on
 * that HTML. runScript replays the page's single bridge call into the app's own JSBridge object.
 * The y helper turns views into vertical screen positions, so "above" means a smaller number.
 */
package com.app.jianguyu.jiangxidangjian.ui.discover;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.answer.RsAnswerWebActivity;
import com.app.jianguyu.jiangxidangjian.ui.answer.UploadAnswerActivity;
import com.app.jianguyu.jiangxidangjian.ui.chat.SearchCommunityActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The 社区 tab, the Q&A community it leads to and its search.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The tab recommends the newest question and document; a pinned row goes first; the question opens its page. */
    @Test
    public void theTabRecommendsAQuestionAndADocument() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            shown(main, "中国共产党支部工作条例.pdf");
            // Before pinning, the question must sit above the document.
            int questionAt = y(shown(main, "党费按什么标准缴纳？"));
            assertTrue(questionAt < y(shown(main, "中国共产党支部工作条例.pdf")));
            // the 置顶 of the document's row
            View row = shown(main, "中国共产党支部工作条例.pdf");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.findViewById(R.id.tv_menu_top).performClick();
            // Once the row is pinned, its menu label changes to 取消置顶.
            shown(main, "取消置顶");
            assertTrue("the pinned document goes first", y(shown(main, "中国共产党支部工作条例.pdf")) < y(shown(main, "党费按什么标准缴纳？")));
            tap(main, "党费按什么标准缴纳？");
            RsAnswerWebActivity page = next(RsAnswerWebActivity.class);
            // The opened page is checked through its HTML heading, since nothing is rendered.
            assertTrue(pageOf(server, page).contains("<h1>党费按什么标准缴纳？</h1>"));
        }
    }

    /** A member asks a question (a title is needed) and answers it; the question's page lists the answer. */
    @Test
    public void aQuestionIsAskedAndAnswered() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            tap(main, "问答");
            RsAnswerWebActivity community = next(RsAnswerWebActivity.class);
            tap(community, "提问");
            UploadAnswerActivity ask = next(UploadAnswerActivity.class);
            // 下一步 with an empty title must give the title toast.
            tap(ask, "下一步");
            assertEquals("请添加标题", waitFor(ShadowToast::getTextOfLatestToast));
            ((EditText) ask.findViewById(R.id.et_upload_content)).setText("如何做好党员发展工作？");
            tap(ask, "下一步");
            ((EditText) shown(ask, "如何做好党员发展工作？").getRootView().findViewById(R.id.et_upload_content)).setText("请介绍发展党员的程序。");
            tap(ask, "发布");
            RsAnswerWebActivity question = next(RsAnswerWebActivity.class);
            // Replays the question page's bridge call; the test then expects 添加回答 to be tappable.
            runScript(question, pageOf(server, question));
            tap(question, "添加回答");
            UploadAnswerActivity answer = next(UploadAnswerActivity.class);
            shown(answer, "撰写回答");
            ((EditText) answer.findViewById(R.id.et_upload_content)).setText("要坚持标准、严格程序。");
            tap(answer, "发布");
            // The supplier accepts only this exact text and returns null otherwise. This stops the
            // earlier 请添加标题 toast, which is still the latest, from ending the wait.
            assertEquals("添加成功", waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()) ? "添加成功" : null));
            String html = pageOf(server, question);
            // The whole page is the failure message. The page must list both the new question's
            // title and the answer under the signed-in member's name.
            assertTrue(html, html.contains("<h1>如何做好党员发展工作？</h1>") && html.contains("<li>李明：要坚持标准、严格程序。</li>"));
        }
    }

    /** The tab's search finds questions and documents. */
    @Test
    public void searchFindsQuestionsAndDocuments() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "社区");
            main.findViewById(R.id.tv_search).performClick();
            SearchCommunityActivity search = next(SearchCommunityActivity.class);
            EditText box = search.findViewById(R.id.et_search);
            box.setText("党");
            // Fires the keyboard's search action on the box, as pressing search would.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            shown(search, "党费按什么标准缴纳？");
            shown(search, "中国共产党支部工作条例.pdf");
        }
    }

    /** Runs the page's bridge call (JSBridge.invoke('action', 'data', null)) as its script would. */
    private static void runScript(RsAnswerWebActivity screen, String html) {
        // Captures the action and the data of the first JSBridge.invoke call in the page. For
        // example, JSBridge.invoke('open', 'q1', null) gives "open" and "q1". The data group may
        // be empty, and a page with no such call fails the next assert.
        Matcher call = Pattern.compile("JSBridge.invoke\\('([^']+)', '([^']*)', null\\)").matcher(html);
        assertTrue(html, call.find());
        // Gets the object the app registered on the WebView under the name JSBridge, and calls it
        // as the page's script would.
        BPJsBridge bridge = (BPJsBridge) shadowOf((WebView) screen.findViewById(R.id.rsWebView)).getJavascriptInterface("JSBridge");
        bridge.invoke(call.group(1), call.group(2), null);
    }

    /**
     * Returns at[1], the top edge on screen. Two views in the same list compare by it: the smaller
     * value is higher.
     */
    private static int y(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[1];
    }

    /** The page the web screen loaded, as the backend stand-in serves it. */
    private static String pageOf(BackendServer server, RsAnswerWebActivity screen) throws Exception {
        // Keeps the URL from "app/qa" on. For example, ".../app/qa/detail?id=1" becomes
        // "app/qa/detail?id=1", which SignedInApp.get requests from the same server. The loaded
        // URL must contain that path.
        String url = shadowOf((WebView) screen.findViewById(R.id.rsWebView)).getLastLoadedUrl();
        return SignedInApp.get(server, url.substring(url.indexOf("app/qa")), null);
    }
}
