package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The work tab's 村情概况 tile opens the branch's village with its figures and organisations, an organisation with its members, and a member with her posts. */
@RunWith(RobolectricTestRunner.class)
public class VillageOverviewJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theVillageShowsItsFiguresAndOrganisations() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "村情概况");
            VillageSentimentActivity village = Screen.next(VillageSentimentActivity.class);
            Screen.shown(village, "江西省示例市示例县示例镇示例村");
            Screen.shown(village, "1268");
            Screen.shown(village, "示例村村务监督委员会(1人)");
            // an organisation opens with its registration and its members with their posts
            Screen.tap(village, "示例村村民委员会(2人)");
            VillageOrgActivity org = Screen.next(VillageOrgActivity.class);
            Screen.shown(org, "组织机构代码：54360102MF1234567A");
            Screen.shown(org, "有效期限：2024-03-01 至 2029-03-01");
            Screen.shown(org, "王芳");
            Screen.shown(org, "村委会委员");
            // a member opens with her photo, name and phone beside their titles, and her posts
            Screen.tap(org, "王芳");
            VillageCadreDetailActivity cadre = Screen.next(VillageCadreDetailActivity.class);
            Screen.shown(cadre, "头像");
            assertSame(Screen.shown(cadre, "姓名").getParent(), Screen.shown(cadre, "王芳").getParent());
            assertSame(Screen.shown(cadre, "联系电话").getParent(), Screen.shown(cadre, "13800000002").getParent());
            Screen.shown(cadre, "村委会委员");
        }
    }
}
