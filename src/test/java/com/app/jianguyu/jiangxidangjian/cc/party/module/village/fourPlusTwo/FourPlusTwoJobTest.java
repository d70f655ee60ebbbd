package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.OrganizationSelectionActivity;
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

/** J95: the secretary opens 四议两公开 from the work tab, sees the villages' matters and registers a new one. */
@RunWith(RobolectricTestRunner.class)
public class FourPlusTwoJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aMajorMatterIsRegistered() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewItemsActivity add = openNew(server);
            type(add, "name", "村小学操场修缮");
            Screen.tap(add, "党组织");
            OrganizationSelectionActivity units = Screen.next(OrganizationSelectionActivity.class);
            Screen.tap(units, "示例市直机关第一党支部");
            shadowOf(add).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
            // the village of the chosen organisation comes from the server
            Screen.shown(add, "示例村");
            type(add, "applicant", "李明");
            Screen.tap(add, "保存");
            MainScreen.waitFor(() -> add.isFinishing() ? true : null);
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            JsonObject matter = SignedInApp.call(server, "saas/va/api/villageaffairs/va-important-matter/list?page=1&pageSize=20", token,
                    "{\"name\":\"村小学操场修缮\"}").getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals("示例村", matter.get("villageName").getAsString());
            assertEquals("填报中", matter.get("statusName").getAsString());
        }
    }

    @Test
    public void aMatterWithoutOrganisationIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewItemsActivity add = openNew(server);
            type(add, "name", "村小学操场修缮");
            Screen.tap(add, "保存");
            assertEquals("请输入选择党组织", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
    }

    private static NewItemsActivity openNew(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "四议两公开");
        FourPlusTwoLoaderActivity loader = Screen.next(FourPlusTwoLoaderActivity.class);
        Screen.tap(loader, "事项列表");
        Screen.shown(loader, "村级道路硬化工程");
        Screen.shown(loader, "李明   示例村");
        Screen.tap(loader, "新增");
        return Screen.next(NewItemsActivity.class);
    }

    /** Types into the form's input as the user would. */
    private static void type(NewItemsActivity add, String form, String text) {
        ((EditText) add.rsFormGroup.getForm(form).getContentView()).setText(text);
    }
}
