/*
 * Drives the secretary and a member through the personal page. The secretary opens a branch
 * member's page from their chat and sends a friend request. The test then switches the IM login to
 * the member's account and checks that the request arrived. A second test opens one's own page
 * from 我的 and checks that it offers no request, no chat and no action icon. A third posts a
 * comment from a post's detail and checks that the page shows it on return. Each test runs its own
 * backend.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.chat.CustomP2PMessageActivity;
import com.app.jianguyu.jiangxidangjian.cc.chat.GroupChatJobTest;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.circle.CircleDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the chat with a branch member the secretary opens her personal page (her unit, the
 * unit above, her number) and asks to be her friend; his own page (我的 → 个人主页) offers neither.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageJobTest {

    /**
     * Logs out of IM so the next test's login starts from no session, then clears the server
     * property.
     */
    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void aMembersPageShowsHerAndSendsAFriendRequest() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // The address book comes from GroupChatJobTest's helper, given this test's server.
            Screen.tap(GroupChatJobTest.openAddressBook(server), "本单位通讯录");
            Screen.tap(Screen.next(UnitPeopleActivity.class), "王芳");
            CustomP2PMessageActivity chat = Screen.next(CustomP2PMessageActivity.class);
            Screen.shown(chat, "王芳");
            // her unit under the name: her details have come, which the drop-down's 查看详情 opens
            Screen.shown(chat, "示例市直机关第一党支部");
            // The drop-down holds the 查看详情 entry tapped next.
            chat.findViewById(R.id.img_drop).performClick();
            Screen.tap(chat, "查看详情");

            PersonalCenterActivity page = Screen.next(PersonalCenterActivity.class);
            Screen.shown(page, "王芳个人主页");
            Screen.shown(page, "上级组织：中共示例市直机关工委");
            Screen.shown(page, "联系方式：13800000002");
            Screen.tap(page, "加好友");
            // After the tap, the button text changes to 等待验证, so the request has been sent.
            Screen.shown(page, "等待验证");

            // 王芳 finds the request among her system messages
            NIMClient.getService(AuthService.class).logout();
            // Logging out first switches the IM session from the sender to the receiver's account
            // im1002.
            NIMClient.getService(AuthService.class).login(new LoginInfo("im1002", "t"));
            // The supplier yields null until an AddFriend message is among the first ten system
            // messages from offset 0; waitFor keeps asking until it gets one.
            SystemMessage request = waitFor(() -> NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(0, 10).stream()
                    .filter(m -> m.getType() == SystemMessageType.AddFriend).findFirst().orElse(null));
            // The request must come from im1001, the account that sent it above.
            assertEquals("im1001", request.getFromAccount());
        }
    }

    @Test
    public void onesOwnPageOffersNoFriendRequestOrChat() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "我的");
            Screen.tap(main, "个人主页");
            PersonalCenterActivity page = Screen.next(PersonalCenterActivity.class);
            Screen.shown(page, "李明个人主页");
            Screen.shown(page, "联系方式：13800000001");
            // The page's texts are passed as the failure message, so a failure shows everything
            // that was on the page.
            assertFalse(Screen.texts(page).toString(), Screen.texts(page).contains("加好友"));
            assertFalse(Screen.texts(page).contains("发消息"));
            // opened with his IM account, the page still knows it is his own: no action icon
            assertEquals(View.GONE, page.findViewById(R.id.iv_right).getVisibility());
        }
    }

    @Test
    public void aCommentMadeInAPostsDetailShowsOnThePage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000002", "Pass1234");
            Screen.tap(main, "我的");
            Screen.tap(main, "个人主页");
            PersonalCenterActivity page = Screen.next(PersonalCenterActivity.class);
            // The page must already list this earlier comment before the new one is added.
            Screen.shown(page, "陈静: 下次一起去！");
            Screen.tap(page, "八一起义纪念馆");
            CircleDetailActivity detail = Screen.next(CircleDetailActivity.class);
            // The menu opened here holds the 评论 entry.
            detail.findViewById(R.id.img_more).performClick();
            Screen.tap(detail, "评论");
            ((EditText) detail.findViewById(R.id.et_comment)).setText("欢迎大家一起去");
            Screen.tap(detail, "发送");
            Screen.shown(detail, "王芳: 欢迎大家一起去");
            // Back to the personal page, which must now show the new comment as well.
            detail.onBackPressed();
            Screen.shown(page, "王芳: 欢迎大家一起去");
        }
    }
}
