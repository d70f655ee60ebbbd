package com.app.jianguyu.jiangxidangjianOld.ui.report;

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
 * J109 the older way: a member opens 我的 -> 思想汇报 on the older main screen, finds his past report
 * and reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldThoughtReportJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberReadsHisPastReport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "我的");
            tap(main, "思想汇报");
            ThoughtReportActivity reports = next(ThoughtReportActivity.class);
            tap(reports, "参加主题党日后的思想汇报");
            shown(next(ReportDetailActivity.class), "参加主题党日后的思想汇报");
        }
    }
}
