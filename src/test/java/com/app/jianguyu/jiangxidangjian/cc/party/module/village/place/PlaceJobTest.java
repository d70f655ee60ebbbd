package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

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

/** J99: the unit's activity places from the work tab's 活动阵地 tile; the secretary registers a new one. */
@RunWith(RobolectricTestRunner.class)
public class PlaceJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aPlaceIsRegistered() throws Exception {
        try (BackendServer server = new BackendServer()) {
            AddPlaceActivity add = openAdd(server);
            type(add, "constructionName", "党群服务中心");
            type(add, "siteArea", "80");
            Screen.tap(add, "提交");
            MainScreen.waitFor(() -> add.isFinishing() ? true : null);
            // the place list now holds it
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            assertEquals(2, SignedInApp.call(server, "saas/ua/api/eventvenues/ua-event-venues/page?page=1&pageSize=20", token,
                    "{\"unitId\":\"2002\",\"name\":\"党群服务中心\"}").getAsJsonObject("result").get("total").getAsInt() + 1);
        }
    }

    @Test
    public void aPlaceWithoutNameIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            AddPlaceActivity add = openAdd(server);
            type(add, "siteArea", "80");
            Screen.tap(add, "提交");
            assertEquals("请输入阵地名称", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
    }

    private static AddPlaceActivity openAdd(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "活动阵地");
        PlaceListActivity places = Screen.next(PlaceListActivity.class);
        Screen.shown(places, "第一党支部党员活动室");
        Screen.shown(places, "达标");
        places.findViewById(com.evverio.component.R.id.rl_right).performClick();
        AddPlaceActivity add = Screen.next(AddPlaceActivity.class);
        Screen.shown(add, "示例市直机关第一党支部");
        return add;
    }

    /** Types into the form's input as the user would. */
    private static void type(AddPlaceActivity add, String form, String text) {
        ((EditText) add.rsFormGroup.getForm(form).getContentView()).setText(text);
    }
}
