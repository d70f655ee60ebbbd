/*
 * Exercises the older share flow for one seeded video. openPicker sets the server, signs in to the
 * backend and the IM SDK, opens the video's menu on the 资讯 tab and returns the share picker, and
 * each test continues from there. One test shares to a single member and reads the news card back
 * from the IM history. The other two check that finishing with nobody chosen, whether never ticked
 * or ticked and then dropped by a search, shows a toast and leaves the picker open.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.session.extension.NewsShareAttachment;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The older way: on the older 资讯 tab's 视频 channel a video's 更多 button offers 分享; 分享给好友 opens the
 * older share picker, whose new chat lists the unit's members; the news goes to the one tapped
 * and the older chat with her opens; the IM server keeps the news card for her. Sharing with
 * nobody chosen is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldShareNewsJobTest {

    /**
     * Package-visible so the group chat test can match the shared card's title against the same
     * seeded video.
     */
    static final String VIDEO = "微党课：入党誓词的由来";

    @After
    public void tearDown() {
        // The IM login made in openPicker is undone here as well as the server property, so no
        // account stays signed in for the next test.
        NIMClient.getService(AuthService.class).logout();
        System.clearProperty("app.server");
    }

    /** From the older start: the video's 更多, 分享, 分享给好友; the picker that opens. */
    static ShareSelectionActivity openPicker(BackendServer server) throws Exception {
        // Set first so the sign-in and the main screen built below run against this test's server.
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        // The IM account is the member's user id, which is the sender the tests later expect on
        // the kept message.
        NIMClient.getService(AuthService.class).login(new LoginInfo("1004", "t"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screen.tap(main, "资讯");
        Screen.tap(main, "视频");
        // The 更多 button is looked up inside the row that holds the video's title, so a button in
        // another row cannot be clicked by mistake.
        View more = ((View) Screen.shown(main, VIDEO).getParent()).findViewById(R.id.img_more);
        // performClick would still work on a view that is hidden or never laid out, so this first
        // proves the button is really visible with a width.
        assertTrue(more.isShown() && more.getWidth() > 0);
        more.performClick();
        Screen.tap(main, "分享");
        Screen.tap(main, "分享给好友");
        ShareSelectionActivity share = Screen.next(ShareSelectionActivity.class);
        Screen.shown(share, "选择一个聊天");
        return share;
    }

    @Test
    public void aVideoIsSharedToAUnitMember() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ShareSelectionActivity share = openPicker(server);
            Screen.tap(share, "创建新的聊天");
            Screen.shown(share, "选择联系人");
            // With 多选 not switched on, tapping a member shares at once and opens the chat with
            // her.
            Screen.tap(share, "王芳");

            CustomP2PMessageActivity chat = Screen.next(CustomP2PMessageActivity.class);
            Screen.shown(chat, "王芳");
            List<IMMessage> kept = MainScreen.waitFor(() -> {
                List<IMMessage> l = NIMClient.getService(MsgService.class).queryMessageListBlock("1002", SessionTypeEnum.P2P);
                return l.isEmpty() ? null : l;
            });
            // The last element of her session's history is taken as the message just sent.
            IMMessage sent = kept.get(kept.size() - 1);
            assertEquals("1004", sent.getFromAccount());
            // The shared message carries a NewsShareAttachment, whose title must match the seeded
            // video.
            assertEquals(VIDEO, ((NewsShareAttachment) sent.getAttachment()).getTitle());
        }
    }

    @Test
    public void sharingToNobodyIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ShareSelectionActivity share = openPicker(server);
            Screen.tap(share, "多选");
            // 完成(0) means no row is ticked; the toast and a picker that is not finishing together
            // show the empty share was refused.
            Screen.tap(share, "完成(0)");
            assertEquals("请选择分享的好友", ShadowToast.getTextOfLatestToast());
            assertFalse(share.isFinishing());
        }
    }

    @Test
    public void aSearchDropsTheRowsTickedBeforeIt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ShareSelectionActivity share = openPicker(server);
            Screen.tap(share, "创建新的聊天");
            Screen.shown(share, "选择联系人");
            Screen.tap(share, "多选");
            Screen.tap(share, "王芳");
            // Ticking the member raises the count in the done button from 0 to 1.
            Screen.shown(share, "完成(1)");
            ((EditText) shownView(share.getWindow().getDecorView(), R.id.et_search)).setText("王");
            Screen.tap(share, "完成(0)");
            assertEquals("请选择分享的好友", ShadowToast.getTextOfLatestToast());
            assertFalse(share.isFinishing());
        }
    }

    /** The shown view of that id: the picker's earlier level keeps its views, hidden. */
    private static View shownView(View v, int id) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped as a whole and yields null.
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            // Children are searched depth-first in order, and the first shown match is returned.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownView(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
