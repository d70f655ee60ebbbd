/*
 * Walks by taps from the main screen through the notice list and a seeded notice's detail to its
 * read-state screen, against a server that lives only inside the test's try block. The unread tab
 * is opened, and a branch row is expanded to show the unread member and the reminder options. The
 * reminder is then sent. Finally, the read tab's fragment is checked to have its remind panel
 * hidden.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 通知公告 → a notice → 查看情况: the unread tab lists who has not read it and reminds them; the read tab has no remind panel. */
@RunWith(RobolectricTestRunner.class)
public class NoticeStateJobTest {

    @After
    public void tearDown() {
        // The server itself is closed by try-with-resources inside the test, so tearDown only
        // clears the address property.
        System.clearProperty("app.server");
    }

    @Test
    public void theUnreadTabListsAndRemindsTheUnreadMembers() throws Exception {
        // Closing the server at the end of the block happens even when an assertion fails part
        // way.
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "通知公告");
            NoticeListActivity notices = Screen.next(NoticeListActivity.class);
            Screen.tap(notices, "十二月学习安排");
            NoticeDetailActivity detail = Screen.next(NoticeDetailActivity.class);
            Screen.tap(detail, "查看情况");
            NoticeStateActivity state = Screen.next(NoticeStateActivity.class);

            Screen.tap(state, "未查看");
            Screen.shown(state, "共1人未查看");
            // The row label holds the branch name with its member count in brackets, and tapping
            // it lists the members under it.
            Screen.tap(state, "示例市直机关第一党支部（1）");
            Screen.shown(state, "王芳");
            Screen.shown(state, "短信提醒");
            // Push reminder is the preselected option, shown next to the SMS one.
            assertTrue(Screen.shown(state, "推送提醒").isSelected());
            Screen.tap(state, "提醒");
            MainScreen.waitFor(() -> "提醒成功".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("提醒成功", ShadowToast.getTextOfLatestToast());

            Screen.tap(state, "已查看");
            // Type 1 marks the read tab's fragment. isShown is false when the panel or any of its
            // parents is not visible.
            for (Fragment f : state.getSupportFragmentManager().getFragments()) {
                if (f instanceof NoticeStateFragment && f.getArguments().getInt("type") == 1) {
                    assertFalse(f.getView().findViewById(R.id.cl_remind).isShown());
                }
            }
        }
    }
}
