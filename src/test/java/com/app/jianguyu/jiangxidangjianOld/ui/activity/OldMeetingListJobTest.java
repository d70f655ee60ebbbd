package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
 * The older way: the older work tab's 三会一课 tile opens the branch's activities, each with
 * its tag, the branch and its time.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingListJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** Signs the older member in, opens the older main screen and its 三会一课 tile. */
    static NewOrganizeLifeActivity openList(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "三会一课");
        return Screen.next(NewOrganizeLifeActivity.class);
    }

    @Test
    public void theTileListsTheBranchActivities() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = openList(server);
            shown(list, "支部党员大会：发展党员表决");
            shown(list, "示例市直机关第二党支部");
            shown(list, "2026-11-20");
        }
    }
}
