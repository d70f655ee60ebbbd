/*
 * Follows the system notice from the message tab of the real main screen. Its row opens a web page
 * that lists messages, the page's JS bridge opens one message's detail, and the page's settings
 * toggle do-not-disturb on the server. rowOf finds a notice row by its bean name, and next builds
 * whichever activity the application started, after checking its class. The page's HTML is fetched
 * directly from the backend, and its first data-goto attribute is handed to the bridge, as a tap
 * inside the page would do.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.chat.MsgNoticeBean;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CommunityTabFragment;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.NotifyMsgSettingActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.NotifyMsgWebActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.SysMsgDetailActivity;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.views.webview.RSWebView;
import com.app.jianguyu.jiangxidangjian.views.webview.jsbridge.BPJsBridge;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The system notice of the message tab: its page, a message opened from it, and its do-not-disturb setting. */
@RunWith(RobolectricTestRunner.class)
public class NotifyMessageJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /**
     * Only rows whose MultiItemResult holds a MsgNoticeBean with a matching name count. Returns -1
     * when no row matches or before the adapter is set, which the callers' waitFor turns into null
     * so polling continues.
     */
    private static int rowOf(RecyclerView list, String name) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            Object data = ((com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult) adapter.getData().get(i)).getData();
            if (data instanceof MsgNoticeBean && name.equals(((MsgNoticeBean) data).getName())) return i;
        }
        return -1;
    }

    /**
     * Builds the activity with setup() from the recorded intent, so it is created with the extras
     * the app actually put there.
     */
    private static Activity next(Class<? extends Activity> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void readASystemMessageAndMuteTheNotice() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            CommunityTabFragment tab = MainScreen.tab(main, CommunityTabFragment.class);
            RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
            int row = waitFor(() -> rowOf(list, "系统通知") >= 0 ? rowOf(list, "系统通知") : null);
            // Tapping the row's content view opens the notice's web page.
            bind(list, row).itemView.findViewById(R.id.content).performClick();
            NotifyMsgWebActivity page = (NotifyMsgWebActivity) next(NotifyMsgWebActivity.class);

            // the page the screen loads lists the server's messages; the user taps the first
            RSWebView web = page.findViewById(R.id.webView);
            String url = shadowOf(web).getLastLoadedUrl();
            String file = new URL(url).getFile();
            // The path must start with the token query and carry the notice id 1001-SYS_MESSAGE as
            // a middle parameter. If it doesn't, the full URL is the assertion message.
            assertTrue(url, file.startsWith("/app/message/?token=") && file.contains("&id=1001-SYS_MESSAGE&"));
            // fetched from the server that app.server points at, as the app's HTTP calls are
            String html = new Scanner(new URL(server.baseUrl() + file.substring(1)).openStream(), "UTF-8").useDelimiter("\\A").next();
            Matcher first = Pattern.compile("data-goto=\"([^\"]*)\"").matcher(html);
            assertTrue(first.find());
            // Undoes the attribute's HTML entity escaping, with &amp; last so that text like
            // &amp;quot; becomes &quot; and is not decoded a second time.
            String params = first.group(1).replace("&quot;", "\"").replace("&#x27;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
            ((BPJsBridge) shadowOf(web).getJavascriptInterface("JSBridge")).invoke("view.goto", params, null);
            Activity detail = next(SysMsgDetailActivity.class);
            assertEquals("1.0版本新功能介绍", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("首个版本", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
            detail.findViewById(R.id.tv_upload).performClick();
            assertEquals("已是最新版本了", ShadowToast.getTextOfLatestToast());

            // the notice's settings: do not disturb, kept on the server
            page.findViewById(R.id.rl_right).performClick();
            Activity settings = next(NotifyMsgSettingActivity.class);
            settings.findViewById(R.id.iv_sign_switch).performClick();
            // Polled, because the switch's selected state can change after the toggle is sent.
            assertTrue(waitFor(() -> settings.findViewById(R.id.iv_sign_switch).isSelected()));
            // Reads the notice index straight from the backend with the session's token, to show
            // the setting was stored there and not only displayed.
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new URL(server.baseUrl() + "saas/msg/api/msgnotice/msg-notice/index").openConnection();
            c.setRequestProperty("Authorization", "bearer " + BeiPingSession.getInstance().getAccessToken());
            String index = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
            // (?s) lets .* cross line breaks, and [^}]* keeps the disturb flag inside the same
            // object as the SYS_MESSAGE kind. The match depends on the server writing ": " with a
            // space.
            assertTrue(index.matches("(?s).*\"kind\": \"SYS_MESSAGE\"[^}]*\"disturb\": true.*"));
        }
    }

    @Test
    public void theSettingOpenedAgainShowsTheFlagLeft() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            RecyclerView list = MainScreen.tab(main, CommunityTabFragment.class).getView().findViewById(R.id.recyclerView);
            int row = waitFor(() -> rowOf(list, "系统通知") >= 0 ? rowOf(list, "系统通知") : null);
            bind(list, row).itemView.findViewById(R.id.content).performClick();
            NotifyMsgWebActivity page = (NotifyMsgWebActivity) next(NotifyMsgWebActivity.class);
            page.findViewById(R.id.rl_right).performClick();
            Activity settings = next(NotifyMsgSettingActivity.class);
            settings.findViewById(R.id.iv_sign_switch).performClick();
            assertTrue(waitFor(() -> settings.findViewById(R.id.iv_sign_switch).isSelected()));
            // the user goes back to the page and opens its settings again
            settings.finish();
            // Robolectric does not deliver a finished activity's result by itself, so the result
            // is handed to the page by hand, as going back to it would do.
            shadowOf(page).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
            page.findViewById(R.id.rl_right).performClick();
            // A freshly built settings page must show the switch still on.
            assertTrue(next(NotifyMsgSettingActivity.class).findViewById(R.id.iv_sign_switch).isSelected());
        }
    }
}
