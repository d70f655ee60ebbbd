/*
 * Signs in, opens the work tab's 村务统计 tile and checks labels of the base statistics page. It then
 * switches to the 年度统计 tab and checks the assessment and discipline labels that page shows.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics;

import android.app.Activity;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 村务统计 tile's pages: the cadres' base figures by age, then a year's training and assessment figures. */
@RunWith(RobolectricTestRunner.class)
public class VillageStatisticsJobTest {

    /**
     * Clears the server property after each test so that the next one starts without it.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theBaseAndYearFiguresAreShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "村务统计");
            VillageStatisticsActivity stats = Screen.next(VillageStatisticsActivity.class);
            Screen.shown(stats, "35岁及以下");
            Screen.shown(stats, "本科及以上");
            // the tab strip's tab (it selects itself when tapped)
            ((View) Screen.shown(stats, "年度统计").getParent()).performClick();
            Screen.shown(stats, "称职");
            Screen.shown(stats, "未受处分");
        }
    }
}
