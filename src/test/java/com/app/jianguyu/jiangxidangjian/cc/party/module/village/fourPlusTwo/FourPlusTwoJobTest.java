/*
 * Tests the 四议两公开 pages against a local BackendServer, signing in as the first user and entering
 * from the work tab's tile. openNew and openMatter share the path to the loader's 事项列表 and then
 * open either the new-matter form or a listed matter's detail; type writes straight into a named
 * form input. Results are checked on screen and through the server's list APIs, and one test
 * changes server state with a second user's token while the screen still shows the older list.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.OrganizationSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo.fragment.FourDiscussionFragment;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The secretary opens 四议两公开 from the work tab, sees the villages' matters and registers a new one. */
@RunWith(RobolectricTestRunner.class)
public class FourPlusTwoJobTest {

    @After
    public void tearDown() {
        // Removes the app.server system property after each test so no later test in the same JVM
        // sees this one's value.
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
            // Robolectric does not return an activity's result by itself; this hands the selection
            // screen's result code and intent to the form as if that screen had closed.
            shadowOf(add).receiveResult(units.getIntent(), shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
            // the village of the chosen organisation comes from the server
            Screen.shown(add, "示例村");
            type(add, "applicant", "李明");
            Screen.tap(add, "保存");
            MainScreen.waitFor(() -> add.isFinishing() ? true : null);
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // Looks the matter up by name and takes the first record as the one just saved, so the
            // typed name must lead the server's filtered list.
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
            // Checked right after the tap with no wait, so the refusal toast must come straight
            // from the save tap, and the form stays open.
            assertEquals("请输入选择党组织", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
        }
    }

    @Test
    public void aPulledDiscussionListStopsRefreshing() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FourPlusTwoDetailActivity detail = openMatter(server, "村级道路硬化工程");
            Screen.shown(detail, "村“两委”商议");
            SmartRefreshLayout refresh = null;
            // Finds the discussion fragment's refresh layout; if no FourDiscussionFragment is
            // present, refresh stays null and the first pull fails.
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof FourDiscussionFragment) refresh = f.getView().findViewById(R.id.refreshLayout);
            }
            // each pull ends, not only every other one
            for (int i = 0; i < 3; i++) {
                pull(refresh);
                // Copied into a local because the lambda below can only capture effectively final
                // variables, and refresh is assigned in the loop above.
                SmartRefreshLayout layout = refresh;
                assertNotNull("pull " + (i + 1) + " ends", MainScreen.waitFor(() -> layout.getState() == RefreshState.None));
            }
        }
    }

    @Test
    public void aPublicationRemovedMeanwhileOpensWithoutCrash() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // Creates a publication linked to matter 9501 through the API so the 两公开 tab has one
            // entry to open.
            SignedInApp.call(server, "saas/va/api/villageaffairs/va-public-matter/add", token,
                    "{\"name\":\"道路硬化决议公开\",\"startTime\":\"2026-12-01 08:00:00\",\"endTime\":\"2026-12-21 08:00:00\","
                            + "\"publicForm\":\"201721\",\"address\":\"党建平台\",\"monitorMember\":\"王芳\",\"content\":\"村民代表大会决议硬化主干道。\","
                            + "\"type\":201701,\"subType\":201711,\"importantMatterId\":\"9501\"}");
            FourPlusTwoDetailActivity detail = openMatter(server, "村级道路硬化工程");
            Screen.tap(detail, "两公开");
            Screen.shown(detail, "道路硬化决议公开");
            // removed by a colleague of the unit while this list still shows it
            String other = SignedInApp.token(server, "13800000002", "Pass1234");
            // The second user looks up the publication's id under matter 9501 (first entry of
            // jyList) and deletes it, leaving the open detail's list out of date.
            String id = SignedInApp.call(server, "saas/va/api/villageaffairs/va-public-matter/listForImportantMatter", other,
                    "{\"importantMatterId\":\"9501\"}").getAsJsonObject("result").getAsJsonArray("jyList").get(0).getAsJsonObject().get("id").getAsString();
            SignedInApp.call(server, "saas/va/api/villageaffairs/va-public-matter/delete/" + id, other, "{}");
            // Taps the now-deleted entry; the details screen must open and survive both of its
            // tabs while the server no longer has the record.
            Screen.tap(detail, "道路硬化决议公开");
            TwoOpenDetailActivity open = Screen.next(TwoOpenDetailActivity.class);
            // Gives the details screen 1500 ms for its requests before the tabs are tapped.
            SignedInApp.idle(1500);
            Screen.tap(open, "发表意见");
            Screen.tap(open, "公开事项查看情况");
            assertFalse(open.isFinishing());
        }
    }

    private static FourPlusTwoDetailActivity openMatter(BackendServer server, String name) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "四议两公开");
        FourPlusTwoLoaderActivity loader = Screen.next(FourPlusTwoLoaderActivity.class);
        Screen.tap(loader, "事项列表");
        Screen.tap(loader, name);
        return Screen.next(FourPlusTwoDetailActivity.class);
    }

    /** Drags the list down past the refresh threshold as a finger would. */
    private static void pull(SmartRefreshLayout layout) {
        // Sends a down event at y=20, eight moves from y=60 to 620 in steps of 80, and an up at
        // 620, each stamped after the last (t+60 to t+620, then t+700), for a drag of 600 px.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 620; y += 80) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));
    }

    private static NewItemsActivity openNew(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "四议两公开");
        FourPlusTwoLoaderActivity loader = Screen.next(FourPlusTwoLoaderActivity.class);
        Screen.tap(loader, "事项列表");
        // Checks that a listed matter and its row text are shown before 新增, so the list has
        // loaded.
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
