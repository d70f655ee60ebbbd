/*
 * Robolectric test of the older notice list: it signs in against a local BackendServer, starts the
 * main screen and opens the 通知公告 tile. It then taps the received notice and checks that the detail
 * screen shows its title.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a member opens the older work tab's 通知公告 tile, sees the notice sent to him
 * and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldNoticeListJobTest {

    /**
     * Clears the server URL set by the test after each run.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberReadsTheNoticeSentToHim() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Signs in before the main screen is built, so the tiles and the list load as this
            // member.
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "通知公告");
            NoticeListActivity list = next(NoticeListActivity.class);
            tap(list, "关于开展主题党日活动的通知");
            // The detail screen shows the title with the "通知公告: " prefix.
            shown(next(NoticeDetailActivity.class), "通知公告: 关于开展主题党日活动的通知");
        }
    }
}
