package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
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
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The older way: from 我的 → 我的组织 → 上级党委, the search bar opens the older search; its
 * 综合 tab lists a member of the unit (older server), a group he is in and a message of it (IM
 * server), and the member opens the older chat with him; a text nobody holds shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSearchJobTest {

    @After
    public void tearDown() {
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    @Test
    public void theSearchFindsAMemberAGroupAndAMessage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // 王芳 made a group with 赵强 in it
            NIMClient.getService(AuthService.class).login(new LoginInfo("1002", "t"));
            String tid = OldGroupChatJobTest.makeGroup("王芳的学习小组", "1004");
            NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(tid, SessionTypeEnum.Team, "周五读书会芳华篇"), false);
            NIMClient.getService(AuthService.class).logout();

            OldSession.signIn("13800000004", "Zhao1975");
            NIMClient.getService(AuthService.class).login(new LoginInfo("1004", "t"));
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.tap(main, "我的");
            Screen.tap(main, "我的组织");
            Screen.tap(Screen.next(MyBranchActivity.class), "上级党委");
            Screen.next(UnitStructureActivity1.class).findViewById(R.id.ll_search).performClick();

            SearchCommunityActivity search = Screen.next(SearchCommunityActivity.class);
            EditText box = search.findViewById(R.id.et_search);
            box.setText("芳");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screen.shown(search, "王芳的学习小组");
            Screen.shown(search, "周五读书会芳华篇");
            // the member comes from the older server, after the group and the message (IM); until
            // that row shows, "王芳" is only a part of the group's name and a tap opens the group's chat
            MainScreen.waitFor(() -> Screen.texts(search).contains("王芳"));
            Screen.tap(search, "王芳");
            Screen.shown(Screen.next(CustomP2PMessageActivity.class), "王芳");

            box.setText("无此人");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screen.shown(search, "暂无数据");
            assertFalse(Screen.texts(search).toString(), Screen.texts(search).contains("王芳"));
        }
    }

    @Test
    public void aSearchAfterTheScreenIsRecreatedShowsItsResults() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            NIMClient.getService(AuthService.class).login(new LoginInfo("1004", "t"));
            ActivityController<SearchCommunityActivity> screen = Robolectric.buildActivity(SearchCommunityActivity.class).setup();
            screen.recreate();
            SearchCommunityActivity search = screen.get();
            EditText box = search.findViewById(R.id.et_search);
            box.setText("芳");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Screen.shown(search, "王芳");
        }
    }
}
