package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The older way: 换届选举 on the older 党务 tab opens the term-change screen with the member's
 * own branch's term record: the term, when it ends and its state.
 */
@RunWith(RobolectricTestRunner.class)
public class OldReplacementJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theBranchesTermRecordIsShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            tap(main, "换届选举");
            ReplacementActivity replacement = next(ReplacementActivity.class);
            shown(replacement, "我的换届");
            shown(replacement, "示例市直机关第二党支部");
            shown(replacement, "任届时间：3年");
            // the seeded end of term, 2026-01-01 in China, in the phone's own zone
            shown(replacement, "届满时间：" + new SimpleDateFormat("yyyy-MM").format(new Date(1767196800000L)));
            shown(replacement, "已换届");
        }
    }
}
