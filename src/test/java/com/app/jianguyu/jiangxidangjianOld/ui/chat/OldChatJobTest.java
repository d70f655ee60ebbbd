/*
 * Signs in to the older backend and, as the same member, to the IM SDK. It then walks from the me
 * tab through the branch address book into a one-to-one chat and sends a text. Finally it polls
 * the IM SDK's local history for the other member's session to confirm the text was kept with this
 * member as sender. The server property and the IM login both outlive a single test, so tearDown
 * undoes each of them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.mine.MyBranchActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The older way: from the older me tab's 我的组织, the branch's address book lists its members;
 * tapping one opens the older chat screen (/old/P2PMessage), where a message is written and kept by
 * the IM server for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class OldChatJobTest {

    @After
    public void tearDown() {
        // Logging out keeps the account signed in here from carrying into the next test, which may
        // log in as a different account.
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void aBranchMemberIsWrittenToInTheOlderChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            // the older IM account is the user id, as the older login signs it in
            NIMClient.getService(AuthService.class).login(new LoginInfo("1004", "t"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.tap(main, "我的");
            Screen.tap(main, "我的组织");
            Screen.tap(Screen.next(MyBranchActivity.class), "本单位通讯录");
            // Tapping the member's name in the address book starts the chat screen, and
            // Screen.next below picks up that started activity.
            Screen.tap(Screen.next(UnitPeopleActivity.class), "王芳");

            CustomP2PMessageActivity chat = Screen.next(CustomP2PMessageActivity.class);
            Screen.shown(chat, "王芳");
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("明天上午支部学习");
            Screen.tap(chat, "发送");
            Screen.shown(chat, "明天上午支部学习");

            // The send is not awaited, so the history is polled. Returning null while the list is
            // empty makes waitFor keep asking until at least one message is there.
            List<IMMessage> kept = MainScreen.waitFor(() -> {
                List<IMMessage> l = NIMClient.getService(MsgService.class).queryMessageListBlock("1002", SessionTypeEnum.P2P);
                return l.isEmpty() ? null : l;
            });
            // The test takes the last element of the history as the message just sent, and checks
            // it for both the text and the sender account.
            assertEquals("明天上午支部学习", kept.get(kept.size() - 1).getContent());
            assertEquals("1004", kept.get(kept.size() - 1).getFromAccount());
        }
    }
}
