/*
 * Signs in, opens the 精准扶贫 tile from the work tab, checks a listed record and its help count,
 * deletes it through the 更多 menu, and then confirms the deletion through the server's list API
 * with a fresh token.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.povertyRelief;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowToast;

/** The unit's poverty-relief records from the work tab's 精准扶贫 tile; a record is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PovertyReliefJobTest {

    @After
    public void tearDown() {
        // Cleared after the test so its app.server value does not carry into other tests in the
        // JVM.
        System.clearProperty("app.server");
    }

    @Test
    public void aRecordIsListedAndDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "精准扶贫");
            PovertyReliefListActivity list = Screen.next(PovertyReliefListActivity.class);
            Screen.shown(list, "张建国");
            Screen.shown(list, "已帮扶2次");
            Screen.tap(list, "更多");
            Screen.tap(list, "删除此内容");
            // The condition is true only once the success toast shows, and null before that.
            MainScreen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // the record is gone on the server too
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // Asks the server for the first page of unit 2002's records; a total of one means the
            // deleted record is no longer counted.
            assertEquals(1, SignedInApp.call(server, "saas/ua/api/povertyrelief/ua-poverty-relief/list?page=1&pageSize=20", token,
                    "{\"unitId\":\"2002\"}").getAsJsonObject("result").get("total").getAsInt());
        }
    }
}
