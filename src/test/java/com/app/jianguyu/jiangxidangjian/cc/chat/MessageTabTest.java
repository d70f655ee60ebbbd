/*
 * Logs user 1001 into the backend and IM and sends one chat so a conversation exists. It then
 * hosts the chat component's tab fragment in a bare test activity and checks the list's row count
 * and pinning. await is a bounded poll that idles the main looper, and call builds on it. Every
 * position check first measures and lays out the RecyclerView by hand at 1080×4000, because name
 * only reads rows that have been laid out. The expected row count is four notice rows plus however
 * many recent contacts IM reports.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.BaseFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** The message tab: notice assistants and conversations, pinned rows first. */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /** Test-only page that holds the tab, as the main screen does. */
    public static class TabHost extends BaseActivity {
        @Override
        public int setLayoutID() {
            // Gives the base activity an empty layout, so the only content is the tab fragment
            // loaded later.
            return com.evverio.component.R.layout.layout_empty;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    /**
     * Polls up to 400 rounds of 25 ms, about 10 s, and returns silently on timeout, so the
     * caller's own assertion reports the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static CCResult call(String action, Object... params) throws InterruptedException {
        CC.Builder builder = CC.obtainBuilder("ComponentChat").setContext(RuntimeEnvironment.getApplication()).setActionName(action);
        for (int i = 0; i < params.length; i += 2) builder.addParam((String) params[i], params[i + 1]);
        AtomicReference<CCResult> result = new AtomicReference<>();
        builder.build().callAsyncCallbackOnMainThread((cc, r) -> result.set(r));
        // If the wait times out, this returns null and the caller fails on it.
        await(() -> result.get() != null);
        return result.get();
    }

    private static String name(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition finds only rows that have been laid out, so callers lay
        // out the list first; a row that isn't bound throws NullPointerException here.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return ((TextView) holder.itemView.findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void theTabListsNoticesAndChatsAndAPinnedNoticeGoesFirst() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write("grant_type=password&username=13800000001&password=Abc123".getBytes(StandardCharsets.UTF_8));
            }
            JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
            assertTrue(call("loginNim", "account", "im1001", "token", "", "userId", "1001").isSuccess());
            // The result isn't checked; the message only gives 1001 a recent conversation with
            // im1002 for the tab to list.
            call("startP2PSession", "userId", "im1002", "message", "请按时参加组织生活");

            TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
            // the main screen asks for the tab synchronously, as MainFragment does
            BaseFragment tab = CC.obtainBuilder("ComponentChat").setActionName("CommunityTabFragment").build().call().getDataItem("CommunityTabFragment");
            host.loadRootFragment(tab, false, false);
            await(() -> host.findViewById(R.id.recyclerView) != null);
            RecyclerView list = host.findViewById(R.id.recyclerView);
            // the four notice assistants and the user's conversations
            int rows = 4 + NIMClient.getService(MsgService.class).queryRecentContactsBlock().size();
            // The recent contacts are counted after the send, so the expected row count includes
            // the new conversation.
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
            assertEquals(rows, list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // the chat is the latest row; the notices have had no message yet
            assertFalse(java.util.Arrays.asList("生日祝福", "系统通知", "工作通知", "直播预告").contains(name(list, 0)));
            int sys = 0;
            // Keeps the last row named 系统通知, and stays 0 if no row has that name.
            for (int i = 0; i < rows; i++) if ("系统通知".equals(name(list, i))) sys = i;
            // Taps the row's pin control; the poll below lays the list out again on each round
            // because pinning reorders the rows.
            list.findViewHolderForAdapterPosition(sys).itemView.findViewById(R.id.tv_menu_top).performClick();
            await(() -> {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return "系统通知".equals(name(list, 0));
            });
            assertEquals("系统通知", name(list, 0));
        }
    }
}
