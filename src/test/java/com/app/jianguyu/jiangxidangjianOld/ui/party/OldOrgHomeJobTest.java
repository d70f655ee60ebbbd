package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.HeartToHeartListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 支部在线: a member's older 党务 tab heads the branch's tiles with 支部在线, which opens the branch
 * home with the kinds of organisation life the branch holds and its work tiles; a tile opens its
 * screen with the branch's items. (A post holder's 组织工作 opens the same from orghomefunslist.)
 */
@RunWith(RobolectricTestRunner.class)
public class OldOrgHomeJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theBranchHomeListsTheBranchesWorkAndOpensATile() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "党务");
            tap(main, "支部在线");
            BranchOnlineActivity home = next(BranchOnlineActivity.class);
            shown(home, "组织生活");
            shown(home, "其他");
            tap(home, "谈心谈话");
            shown(next(HeartToHeartListActivity.class), "看望老党员");
        }
    }
}
