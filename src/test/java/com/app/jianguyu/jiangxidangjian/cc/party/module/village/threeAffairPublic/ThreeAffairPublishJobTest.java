/*
 * Covers publishing from 三务公开's 发布 list under Robolectric with a local BackendServer. openList
 * reaches the list of the secretary's own publications and openAdd opens its add form. The success
 * test fills the name, picks a publication type and a form on two picker screens, relays each
 * picker's result to the form with back, sets the content and publishes. It then checks the list
 * on screen and the backend's record, including the stored form and area codes. The refusal test
 * publishes an empty form and expects a toast.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.PublicFormSelectActivity;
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

/** The secretary publishes a village's finances from 三务公开's 发布 page and finds them among his publications. */
@RunWith(RobolectricTestRunner.class)
public class ThreeAffairPublishJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aPublicationIsPublished() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ThreeAffairPublishListActivity list = openList(server);
            ThreeAffairPublicAddActivity add = openAdd(list);
            ((EditText) add.rsFormGroup.getForm("affair_name").getContentView()).setText("2026年12月村级财务收支");
            Screen.tap(add, "公开类型");
            PublicTypeSelectActivity kind = Screen.next(PublicTypeSelectActivity.class);
            Screen.tap(kind, "财务公开");
            Screen.tap(kind, "确定");
            // Robolectric does not deliver a finished activity's result on its own, so the
            // picker's choice reaches the form only through back.
            back(add, kind);
            Screen.tap(add, "公开形式");
            PublicFormSelectActivity form = Screen.next(PublicFormSelectActivity.class);
            Screen.tap(form, "党内公开");
            Screen.tap(form, "保存");
            back(add, form);
            // Once the form picker's result is handled, the form shows 党建平台.
            Screen.shown(add, "党建平台");
            Screen.tap(add, "长期公开");
            ((EditText) add.rsFormGroup.getForm("public_content").getContentView()).setText("收入：土地流转费三万元。");
            Screen.tap(add, "发布");
            assertNotNull(MainScreen.waitFor(() -> add.isFinishing() ? true : null));
            // The list behind the form shows the new publication once the form has finished.
            Screen.shown(list, "2026年12月村级财务收支");

            // isMeCreate and type narrow the list to the secretary's own publications of the
            // filtered type; records[0] is the one just published.
            JsonObject row = SignedInApp.call(server, "saas/va/api/villageaffairs/va-public-matter/list?page=1&pageSize=20",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{\"isMeCreate\":1,\"type\":201703}")
                    .getAsJsonObject("result").getAsJsonArray("records").get(0).getAsJsonObject();
            assertEquals("2026年12月村级财务收支", row.get("name").getAsString());
            // The 党内公开 choice is stored as a code, so its value and not its label is compared.
            assertEquals("201721", row.get("publicForm").getAsString());
            assertEquals("6001", row.get("areaId").getAsString());
        }
    }

    @Test
    public void aPublicationWithoutItsNameIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ThreeAffairPublicAddActivity add = openAdd(openList(server));
            Screen.tap(add, "发布");
            assertEquals("请输入公开事项", ShadowToast.getTextOfLatestToast());
            // Publishing without a name stops at the toast and the form stays open.
            assertFalse(add.isFinishing());
        }
    }

    private static ThreeAffairPublishListActivity openList(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "三务公开");
        Screen.tap(Screen.next(ThreeAffairPublicListWebActivity.class), "发布");
        ThreeAffairPublishListActivity list = Screen.next(ThreeAffairPublishListActivity.class);
        Screen.shown(list, "2026年11月村级财务收支");
        return list;
    }

    private static ThreeAffairPublicAddActivity openAdd(ThreeAffairPublishListActivity list) throws Exception {
        Screen.tap(list, "新增");
        return Screen.next(ThreeAffairPublicAddActivity.class);
    }

    /** The system hands a picker's result back to the form that opened it. */
    private static void back(Activity form, Activity picker) {
        // The picker's starting intent stands in as the request, followed by the result code and
        // data the picker set before finishing.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
