package com.app.jianguyu.jiangxidangjian.cc.chat;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.AddressBookActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomTeamMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.activity.TeamListActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.activity.MessageInfoActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.team.MyCreateGroupActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.chat.UnitPeopleActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From a one-to-one chat with a branch member, the secretary starts a group chat, names it,
 * writes in it, and finds it among his groups in the address book; a name too short is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatJobTest {

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void aGroupStartedFromAChatIsKeptAndListed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            AddressBookActivity book = openAddressBook(server);
            MyCreateGroupActivity form = startGroupWithWangFang(book);
            ((EditText) form.findViewById(R.id.et_create2)).setText("支部学习群");
            Screen.tap(form, "创建");

            CustomTeamMessageActivity chat = Screen.next(CustomTeamMessageActivity.class);
            Screen.shown(chat, "支部学习群");
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("周五下午集中学习");
            Screen.tap(chat, "发送");
            Screen.shown(chat, "周五下午集中学习");

            // the group is kept by the IM server with both members and the message
            Team team = waitFor(() -> NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra("account")));
            assertEquals("支部学习群", team.getName());
            assertEquals(2, team.getMemberCount());
            assertEquals("周五下午集中学习", NIMClient.getService(MsgService.class)
                    .queryMessageListBlock(team.getId(), SessionTypeEnum.Team).get(0).getContent());

            Screen.tap(book, "我的群聊");
            Screen.shown(Screen.next(TeamListActivity.class), "支部学习群（2人）");
        }
    }

    @Test
    public void aGroupNameOfOneCharacterIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MyCreateGroupActivity form = startGroupWithWangFang(openAddressBook(server));
            ((EditText) form.findViewById(R.id.et_create2)).setText(" 学 ");
            Screen.tap(form, "创建");
            assertNotNull(waitFor(() -> "群组名称过短".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
            // no group is made and the form stays open for another name
            assertFalse(form.isFinishing());
            assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());
        }
    }

    /** 李明 opens the app, the message tab and its address book. */
    public static AddressBookActivity openAddressBook(BackendServer server) throws Exception {
        return openAddressBook(SignedInApp.open(server, "13800000001", "Abc123"));
    }

    /** From the main screen: the message tab and its address book. */
    public static AddressBookActivity openAddressBook(Activity main) throws Exception {
        Screen.tap(main, "消息");
        View add = waitFor(() -> {
            View v = main.findViewById(R.id.iv_add_friend);
            return v != null && v.isShown() && v.getWidth() > 0 ? v : null;
        });
        assertNotNull(add);
        add.performClick();
        return Screen.next(AddressBookActivity.class);
    }

    /** From the branch's members to the chat with 王芳, its details and the new-group form. */
    private static MyCreateGroupActivity startGroupWithWangFang(AddressBookActivity book) throws Exception {
        Screen.tap(book, "本单位通讯录");
        Screen.tap(Screen.next(UnitPeopleActivity.class), "王芳");
        CustomP2PMessageActivity p2p = Screen.next(CustomP2PMessageActivity.class);
        Screen.shown(p2p, "王芳");
        p2p.findViewById(R.id.img_bar_right).performClick();
        Screen.tap(Screen.next(MessageInfoActivity.class), "发起群聊");
        return Screen.next(MyCreateGroupActivity.class);
    }
}
