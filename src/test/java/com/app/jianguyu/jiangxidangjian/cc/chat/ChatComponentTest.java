/*
 * Exercises ComponentChat through CC after a backend token login and an IM login through the
 * loginNim action. call turns CC's asynchronous main-thread callback into a blocking result. login
 * fetches an OAuth token over HTTP and stores it in the session before logging into IM, so the
 * backend session exists before any chat action runs. Tests switch users by logging out of IM and
 * logging in again, and they compare unread counts with a value read before their own messages are
 * sent.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.SystemMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.CardAttachment;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.viewholder.MsgViewHolderCard;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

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

/** The chat component as the program calls it through CC after a login. */
@RunWith(RobolectricTestRunner.class)
public class ChatComponentTest {

    @After
    public void tearDown() {
        // Logging out here keeps checkNIMLoginStatus and the account-less calls in later tests
        // from seeing this test's account.
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    private static CCResult call(String action, Object... params) throws InterruptedException {
        CC.Builder builder = CC.obtainBuilder("ComponentChat").setContext(RuntimeEnvironment.getApplication()).setActionName(action);
        // Params alternate between name and value, so each name must be a String. An odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) builder.addParam((String) params[i], params[i + 1]);
        AtomicReference<CCResult> result = new AtomicReference<>();
        builder.build().callAsyncCallbackOnMainThread((cc, r) -> result.set(r));
        // Polls until the main-thread callback has set a result and returns that result.
        return MainScreen.waitFor(result::get);
    }

    /** Logs the user in at the backend, as the login screen does, then IM through "loginNim". */
    private static void login(BackendServer server, String mobile, String password, String userId) throws Exception {
        // Posts a password-grant form to the token endpoint. The mobile and password are put in as
        // they are, so they must not contain & or =.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "saas/uaa/oauth/token").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("grant_type=password&username=" + mobile + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes next() return the whole response body as one token.
        JSONObject token = new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next());
        BeiPingSession.getInstance().saveTokens(token.getString("token_type"), token.getString("access_token"), token.getString("refresh_token"));
        // The IM account is "im" plus the user id, so 1001 becomes im1001, and it is passed with
        // an empty token.
        assertTrue(call("loginNim", "account", "im" + userId, "token", "", "userId", userId).isSuccess());
    }

    @Test
    public void theAppRegistersTheCustomMessages() {
        // Passes only if the application registered MsgViewHolderCard for CardAttachment at
        // startup, because this test registers nothing itself.
        assertSame(MsgViewHolderCard.class, NimUIKit.getMsgItemViewHolder(CardAttachment.class));
    }

    @Test
    public void sharingTextToAPersonSendsItAndOpensTheChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Before any login in this test the status check must fail, which depends on the
            // previous test's tearDown logout.
            assertFalse(call("checkNIMLoginStatus").isSuccess());
            // the IM stand-in lives as long as the JVM: counts are taken relative to what it holds
            login(server, "13800000002", "Pass1234", "1002");
            // The peer's (1002) unread count before anything is sent, used as the baseline for the
            // final check.
            int unreadBefore = call("getTotalUnreadCount").getDataItem("count");
            NIMClient.getService(AuthService.class).logout();
            login(server, "13800000001", "Abc123", "1001");
            assertTrue(call("checkNIMLoginStatus").isSuccess());

            assertTrue(call("startP2PSession", "userId", "im1002", "message", "明天上午开支部会").isSuccess());
            // The call's context is the application, so the chat activity's start is recorded on
            // the application's shadow.
            Intent opened = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(CustomP2PMessageActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("im1002", opened.getStringExtra("account"));
            List<IMMessage> sent = NIMClient.getService(MsgService.class).queryMessageListBlock("im1002", SessionTypeEnum.P2P);
            // The last message in the im1002 session must be the shared text, which shows the
            // action sent it before returning.
            assertEquals("明天上午开支部会", sent.get(sent.size() - 1).getContent());

            // the chat screen shows the conversation, and a reply typed there is sent too
            CustomP2PMessageActivity chat = Robolectric.buildActivity(CustomP2PMessageActivity.class, opened).setup().get();
            RecyclerView list = chat.findViewById(com.netease.nim.uikit.R.id.messageListView);
            // Each stored message in the session must appear as one row of the chat list.
            assertEquals(sent.size(), list.getAdapter().getItemCount());
            ((EditText) chat.findViewById(com.netease.nim.uikit.R.id.editTextMessage)).setText("收到");
            chat.findViewById(com.netease.nim.uikit.R.id.buttonSendMessage).performClick();
            // Idling the main looper lets the send finish before the message count is read again.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(sent.size() + 1, NIMClient.getService(MsgService.class).queryMessageListBlock("im1002", SessionTypeEnum.P2P).size());

            // the peer, logged in on this phone later, has both unread on the message tab
            NIMClient.getService(AuthService.class).logout();
            login(server, "13800000002", "Pass1234", "1002");
            // There must be exactly two more unread messages: the shared text and the reply typed
            // on the chat screen.
            assertEquals(unreadBefore + 2, (int) call("getTotalUnreadCount").getDataItem("count"));
        }
    }

    @Test
    public void aFriendRequestIsAgreedOnTheNewFriendsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            login(server, "13800000001", "Abc123", "1001");
            assertTrue(call("addFriend", "uid", "im1002").isSuccess());
            NIMClient.getService(AuthService.class).logout();
            login(server, "13800000002", "Pass1234", "1002");
            // Exactly one unread system message is expected, namely the friend request that 1001
            // just sent.
            assertEquals(1, (int) call("querySystemMessageUnreadCount").getDataItem("count"));

            // the address book's "new friends" page, as /chat/systemMessage opens it
            SystemMessageActivity page = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            View agree = null;
            // Polls up to 100 times, 25 ms apart (about 2.5 s). Each round measures and lays out
            // the list at 1080×4000 so its rows exist as children, and stops once a row shows a
            // visible agree button. If none appears, agree stays null and the click below throws
            // NullPointerException.
            for (int i = 0; i < 100 && agree == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                for (int c = 0; c < list.getChildCount(); c++) {
                    View button = list.getChildAt(c).findViewById(R.id.tv_agree);
                    if (button != null && button.getVisibility() == View.VISIBLE) agree = button;
                }
            }
            agree.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After agreeing, the friend check made as 1002 must report im1001 as a friend.
            assertTrue(call("isMyFriend", "userId", "im1001").getDataItem("isFriend"));
        }
    }

    @Test
    public void friendCallsWithoutAnAccountAreRefused() throws Exception {
        // Both calls get an empty account and no server is started; each call must still come back
        // as a failure.
        assertFalse(call("addFriend", "uid", "").isSuccess());
        assertFalse(call("isMyFriend", "userId", "").isSuccess());
    }
}
