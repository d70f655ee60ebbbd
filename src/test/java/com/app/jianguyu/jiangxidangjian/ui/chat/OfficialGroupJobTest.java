package com.app.jianguyu.jiangxidangjian.ui.chat;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.GroupChatJobTest;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.AddressBookActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomTeamMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.main.activity.TeamListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The unit's official group: the branch secretary creates it from the branch's address
 * book, and the next time the address book knows it exists; a member who is no party worker of
 * the branch is told that only party workers create it. The group is the unit's team on the IM
 * server: listed in 消息 and 我的群聊, it takes messages.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialGroupJobTest {

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryCreatesTheBranchGroupOnce() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "消息");
            Screen.tap(branchPeople(main, true), "创建本单位官方群聊");
            toast("创建成功！\n您可返回聊天页面查看");
            Screen.tap(main, "示例市直机关第一党支...");
            CustomTeamMessageActivity chat = Screen.next(CustomTeamMessageActivity.class);
            ((EditText) chat.findViewById(R.id.editTextMessage)).setText("本周五集中学习");
            Screen.tap(chat, "发送");
            Screen.shown(chat, "本周五集中学习");
            Screen.tap(GroupChatJobTest.openAddressBook(main), "我的群聊");
            Screen.shown(Screen.next(TeamListActivity.class), "示例市直机关第一党支部（2人）");

            // opened again, the address book finds the stored group
            Thread.sleep(1100);
            Screen.tap(branchPeople(main, false), "创建本单位官方群聊");
            toast("官方群聊已创建！");
        }
    }

    @Test
    public void aMemberWhoIsNoPartyWorkerCannotCreateIt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000002", "Pass1234");
            Screen.tap(main, "消息");
            Screen.tap(branchPeople(main, false), "创建本单位官方群聊");
            toast("官方群聊必须由党务工作者创建！");
        }
    }

    private static void toast(String text) {
        assertEquals(text, waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null));
    }

    /** The message tab's address book (once it knows the branch has no group yet, where awaited), then the branch's own members. */
    private static UnitPeopleActivity branchPeople(Activity main, boolean noGroupYet) throws Exception {
        View add = waitFor(() -> {
            View v = main.findViewById(R.id.iv_add_friend);
            return v != null && v.isShown() && v.getWidth() > 0 ? v : null;
        });
        add.performClick();
        AddressBookActivity book = Screen.next(AddressBookActivity.class);
        Field needed = AddressBookActivity.class.getDeclaredField("isNeedCurrentUnitGroupCreate");
        needed.setAccessible(true);
        if (noGroupYet) waitFor(() -> {
            try {
                return needed.getBoolean(book) ? true : null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        Screen.tap(book, "本单位通讯录");
        UnitPeopleActivity people = Screen.next(UnitPeopleActivity.class);
        Screen.shown(people, "李明");
        return people;
    }
}
