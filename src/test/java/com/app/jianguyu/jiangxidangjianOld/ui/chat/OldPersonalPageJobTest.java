package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import static org.junit.Assert.assertFalse;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: on the older main screen's me tab, "我的问答" opens the member's own page
 * (/old/personalCenter) with the unit, the unit above and the number the older server keeps; his
 * own page offers neither a friend request nor a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPersonalPageJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theMeTabOpensTheMembersOwnPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Screen.tap(main, "我的");
            Screen.tap(main, "我的问答");

            PersonalCenterActivity page = Screen.next(PersonalCenterActivity.class);
            Screen.shown(page, "赵强个人主页");
            Screen.shown(page, "示例市直机关第二党支部");
            Screen.shown(page, "上级组织：中共示例市直机关工委");
            Screen.shown(page, "联系方式：13800000004");
            assertFalse(Screen.texts(page).toString(), Screen.texts(page).contains("加好友"));
            assertFalse(Screen.texts(page).contains("发消息"));
        }
    }
}
