package com.app.jianguyu.jiangxidangjian.cc.chat;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.chat.UnitPeopleActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The secretary writes to a branch member from the address book; on 消息 the conversation is
 * listed under her name (her IM account's profile) and opens the chat with the message again.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobTest {

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void aChatWithAMemberIsListedUnderHerName() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(GroupChatJobTest.openAddressBook(main), "本单位通讯录");
            Screen.tap(Screen.next(UnitPeopleActivity.class), "王芳");
            CustomP2PMessageActivity chat = Screen.next(CustomP2PMessageActivity.class);
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("明天的组织生活会请准时参加");
            Screen.tap(chat, "发送");
            Screen.shown(chat, "明天的组织生活会请准时参加");

            // the 消息 tab lists the conversation under her name, with the message
            Screen.shown(main, "明天的组织生活会请准时参加");
            Screen.tap(main, "王芳");
            Screen.shown(Screen.next(CustomP2PMessageActivity.class), "明天的组织生活会请准时参加");
        }
    }
}
