/*
 * Drives the activity-place screens end to end under Robolectric against a local BackendServer,
 * signed in as the unit's secretary. openAdd walks from the work tab through the place list to the
 * add form, and each test starts from that form. The success test fills the form, picks an address
 * on the address picker and submits, then queries the backend's place page directly for the new
 * record. The refusal test submits without a name and expects a toast with the form left open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.address.AddressSelectionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The unit's activity places from the work tab's 活动阵地 tile; the secretary registers a new one at a picked address. */
@RunWith(RobolectricTestRunner.class)
public class PlaceJobTest {

    /**
     * Runs after each test, pass or fail, so the properties the app reads start out empty for the
     * next test.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void aPlaceIsRegistered() throws Exception {
        // Set before the form opens so the app sees a fixed location; tearDown clears it again.
        System.setProperty("app.location", "28.6921,115.8485");
        try (BackendServer server = new BackendServer()) {
            AddPlaceActivity add = openAdd(server);
            type(add, "constructionName", "党群服务中心");
            type(add, "siteArea", "80");
            // its address is picked among the places around
            Screen.tap(add, "地址");
            AddressSelectionActivity pick = Screen.next(AddressSelectionActivity.class);
            Screen.tap(pick, "示例市图书馆");
            // Both texts share a parent, so the picked address has landed in the form's 地址 row and
            // not somewhere else on screen.
            assertSame(Screen.shown(add, "地址").getParent(), Screen.shown(add, "江西省南昌市红谷滩区赣江中大道66号").getParent());
            Screen.tap(add, "提交");
            // The lambda gives null until the form is finishing, so the wait ends only once
            // submission has closed the screen.
            MainScreen.waitFor(() -> add.isFinishing() ? true : null);
            // the place list now holds it, with its address
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            JsonObject page = SignedInApp.call(server, "saas/ua/api/eventvenues/ua-event-venues/page?page=1&pageSize=20", token,
                    "{\"unitId\":\"2002\",\"name\":\"党群服务中心\"}").getAsJsonObject("result");
            // Written as total + 1 == 2, this means exactly one place matches the name filter: a
            // total of 1 gives 2, while a duplicate submission would give 3.
            assertEquals(2, page.get("total").getAsInt() + 1);
            assertEquals("江西省南昌市红谷滩区赣江中大道66号", page.getAsJsonArray("records").get(0).getAsJsonObject().get("address").getAsString());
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

    /**
     * Besides reaching the form, checks along the way that the list shows its seeded place with
     * its 达标 status and that the form shows the unit's name.
     */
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
