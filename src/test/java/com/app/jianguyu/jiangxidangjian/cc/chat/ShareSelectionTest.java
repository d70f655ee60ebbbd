/*
 * Drives the chat component's share picker end to end against a local BackendServer. Each test
 * logs in at the backend and then to IM, and opens one or more direct chats through the
 * ComponentChat actions. It then starts ShareSelectionActivity with a news item or a document and
 * taps rows of its recent-chat list. The helper call runs a component action asynchronously and
 * waits for its result, and login chains the token request, BeiPingSession and the loginNim
 * action, so it must run before any chat action. Outcomes are read back from the IM message store
 * or from a rebuilt chat screen.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.bean.lib.FileInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.news.BpRsNews;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.ShareSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.billy.cc.core.component.CCResult;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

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
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** Sharing a news item into a chat. */
@RunWith(RobolectricTestRunner.class)
public class ShareSelectionTest {

    @After
    public void tearDown() {
        // Logs out of IM and clears the server property, so the next test starts signed out and
        // with no backend address left over.
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    /**
     * Builds a ComponentChat call from params given as alternating name, value pairs; an odd count
     * makes params[i + 1] run past the end. The result arrives through a callback on the main
     * thread, so the holder stays empty until then, and MainScreen.waitFor is handed its getter
     * and returns what it yields.
     */
    private static CCResult call(String action, Object... params) throws InterruptedException {
        CC.Builder builder = CC.obtainBuilder("ComponentChat").setContext(RuntimeEnvironment.getApplication()).setActionName(action);
        for (int i = 0; i < params.length; i += 2) builder.addParam((String) params[i], params[i + 1]);
        AtomicReference<CCResult> result = new AtomicReference<>();
        builder.build().callAsyncCallbackOnMainThread((cc, r) -> result.set(r));
        return MainScreen.waitFor(result::get);
    }

    /** Logs the user in at the backend, as the login screen does, then IM through "loginNim". */
    private static void login(BackendServer server, String mobile, String password, String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // A Scanner with the \\A delimiter reads the whole response as one token, which is then
        // parsed as the token JSON.
        JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        // The tokens are stored first, then IM logs in with account "im" plus the user id and an
        // empty token; the assertion fails the test if that action reports no success.
        BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
        assertTrue(call("loginNim", "account", "im" + userId, "token", "", "userId", userId).isSuccess());
    }

    @Test
    public void aNewsItemIsSharedIntoARecentChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            login(server, "13800000001", "Abc123", "1001");
            // Opens a direct chat with a greeting, and the chat activity it starts is taken off
            // Robolectric's started-activity list.
            call("startP2PSession", "userId", "im1002", "message", "你好");
            shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();

            // the reader's share button opens /chat/shareSelection with the news item
            BpRsNews news = new BpRsNews();
            news.setTitle("学习贯彻党的二十大精神");
            news.setContentId("88");
            ShareSelectionActivity share = Robolectric.buildActivity(ShareSelectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShareSelectionActivity.class).putExtra("rsNews", news)).setup().get();
            RecyclerView list = null;
            // Polls up to 100 times with 25 ms pauses, about 2.5 seconds, idling the main looper
            // each round, until the list has its header row and at least one recent chat. If it
            // never gets there, list stays null or too short and the click below throws.
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                list = share.findViewById(R.id.recyclerView);
            }
            // A RecyclerView creates view holders only after measure and layout, so a fixed 1080
            // by 4000 pixel size is given to make row 1 exist for
            // findViewHolderForAdapterPosition.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the "new chat" header
            // Runs any work the click queued on the main thread before the message store is read.
            shadowOf(Looper.getMainLooper()).idle();

            // The share must be the chat's last message, after the greeting, and must carry the
            // news item's title and content id.
            List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListBlock("im1002", SessionTypeEnum.P2P);
            NewsShareAttachment sent = (NewsShareAttachment) chat.get(chat.size() - 1).getAttachment();
            assertEquals("学习贯彻党的二十大精神", sent.getTitle());
            assertEquals("88", sent.getContentId());
        }
    }

    @Test
    public void aSharedDocumentShowsItsSizeInTheChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            login(server, "13800000001", "Abc123", "1001");
            call("startP2PSession", "userId", "im1002", "message", "你好");
            // This time the started chat intent is kept, so the same chat screen can be rebuilt
            // after the share.
            Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();

            // the reader's 发送给好友 opens /chat/shareSelection with the document, its size in KB
            FileInfoBean file = new FileInfoBean("支部工作条例.pdf", "1.5", "pdf", server.baseUrl() + "doc/66.pdf", "66");
            ShareSelectionActivity share = Robolectric.buildActivity(ShareSelectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShareSelectionActivity.class).putExtra("fileInfo", (Parcelable) file)).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                list = share.findViewById(R.id.recyclerView);
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // the chat shows the document with its size: 1.5 KB, not 1 KB
            CustomP2PMessageActivity chat = Robolectric.buildActivity(CustomP2PMessageActivity.class, opened).setup().get();
            Screen.shown(chat, "支部工作条例.pdf");
            // The size was given as 1.5 KB and must show with two decimals, 1.50KB, so the
            // fraction is kept and not cut to a whole KB.
            Screen.shown(chat, "1.50KB");
        }
    }

    @Test
    public void aChoiceMadeBeforeASearchIsNotSharedToTheSearchedChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            login(server, "13800000001", "Abc123", "1001");
            call("startP2PSession", "userId", "im1002", "message", "你好");
            // Two chats are opened so the picker lists two recent chats, and both started
            // activities are taken off the list.
            call("startP2PSession", "userId", "im1003", "message", "你好");
            shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();

            BpRsNews news = new BpRsNews();
            news.setTitle("学习贯彻党的二十大精神");
            ShareSelectionActivity share = Robolectric.buildActivity(ShareSelectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ShareSelectionActivity.class).putExtra("rsNews", news)).setup().get();
            // Waits for the header plus both recent chats, three rows in all.
            RecyclerView list = MainScreen.waitFor(() -> {
                RecyclerView l = share.findViewById(R.id.recyclerView);
                return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() >= 3 ? l : null;
            });
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);

            // 多选, then the user ticks the first chat
            share.findViewById(R.id.img_bar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Laid out again after switching to multi-select, so the view holder clicked next
            // belongs to the list in its new mode.
            list.layout(0, 0, 1080, 4000);
            List<?> recents = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Row 1 shows the first contact in the adapter's data, so other is whichever of the
            // two chats that row is not, the one left unticked.
            String other = "im1002".equals(((RecentContact) recents.get(0)).getContactId()) ? "im1003" : "im1002";
            list.findViewHolderForAdapterPosition(1).itemView.performClick(); // row 0 is the "new chat" header
            shadowOf(Looper.getMainLooper()).idle();

            // she searches the other chat, does not tick it, and taps 完成
            ((EditText) share.findViewById(R.id.et_search)).setText("im1002".equals(other) ? "王芳" : "陈静");
            MainScreen.waitFor(() -> list.getAdapter().getItemCount() == 2 ? true : null);
            // The same bar button now acts as 完成 and sends to the ticked chats.
            share.findViewById(R.id.img_bar_right).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            List<IMMessage> chat = NIMClient.getService(MsgService.class).queryMessageListBlock(other, SessionTypeEnum.P2P);
            // The other chat's last message must still be something other than a news share, since
            // a share sent to it would become its last message.
            assertFalse("the searched chat was not chosen", chat.get(chat.size() - 1).getAttachment() instanceof NewsShareAttachment);
        }
    }
}
