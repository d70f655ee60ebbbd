/*
 * Tests the unit picker reached from the suggestion form. Each test opens the main screen as a
 * member and builds SuggestActivity from an intent whose source is that screen. It clicks the
 * select row, waits for the PartyContactActivity start intent, and builds the picker from that
 * captured intent, because Robolectric only records started activities. One test picks the first
 * unit, hands the picker's result back to the form and sends a suggestion. It then reads that
 * unit's suggestion list through the API with the secretary's token. The other types a full and an
 * initial pinyin spelling and expects each to narrow the list to one unit.
 */
package com.app.jianguyu.jiangxidangjian.ui.unit;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.suggest.SuggestActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Unit contacts: from the suggestion form a member picks, among the organisations above her
 * branch, the one her suggestion goes to; the suggestion reaches that organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyContactJobTest {

    @After
    public void tearDown() {
        // Cleared so that no later test inherits the server address of a test whose server has
        // closed.
        System.clearProperty("app.server");
    }

    @Test
    public void pickedUpperUnitReceivesTheSuggestion() throws Exception {
        // The backend is closed at the end of the block, even on failure.
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000002", "Pass1234");
            SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class, new Intent(main, SuggestActivity.class)).setup().get();
            form.findViewById(R.id.rl_goto_select).performClick();
            // SignedInApp.awaitStart waits, with a timeout of 10000, for the form's click to start
            // the picker, and returns the intent it was started with.
            Intent pickIntent = SignedInApp.awaitStart(PartyContactActivity.class, 10000);
            PartyContactActivity pick = Robolectric.buildActivity(PartyContactActivity.class, pickIntent).setup().get();
            ListView units = pick.findViewById(R.id.lv_contacts);
            // The lambda yields null, not false, while the adapter has no rows, and assertNotNull
            // fails with the message if the wait ends without any.
            assertNotNull("the units above the branch are listed", waitFor(() -> units.getAdapter().getCount() > 0 ? true : null));
            View row = units.getAdapter().getView(0, null, units);
            // The row layout's title view uses the id from butterknife's R class, so the lookup
            // goes through that class.
            assertEquals("中共示例市直机关工委", ((TextView) row.findViewById(butterknife.R.id.title)).getText().toString());
            // Selecting row 0 and then confirming makes the picker set its result intent, which is
            // read back from its shadow below.
            units.performItemClick(row, 0, 0);
            pick.findViewById(R.id.tv_confirm_choose).performClick();
            // Hands the picker's result to the form as if the picker had returned, with pickIntent
            // identifying the request. The form then updates its selected count to 已选1个组织.
            shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
            assertEquals("已选1个组织", ((TextView) form.findViewById(R.id.tv_selected_num)).getText().toString());

            ((EditText) form.findViewById(R.id.et_suggest)).setText("建议工委统一组织专题培训");
            form.findViewById(R.id.tv_send).performClick();
            // On a successful send the form finishes, so isFinishing turning true is taken as the
            // send having completed.
            assertNotNull(waitFor(form::isFinishing));
            // What the 工委 (2001) sees among the suggestions addressed to it.
            JsonElement records = SignedInApp.call(server, "saas/co/api/suggess/infoSuggess/listInfoSuggess",
                    SignedInApp.token(server, "13800000001", "Abc123"), "{\"unitId\":\"2001\",\"isApp\":1}").getAsJsonObject("result").get("records");
            assertEquals("建议工委统一组织专题培训", records.getAsJsonArray().get(0).getAsJsonObject().get("suggess").getAsString());
        }
    }

    @Test
    public void aUnitIsFoundByItsFullOrInitialPinyin() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000002", "Pass1234");
            SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class, new Intent(main, SuggestActivity.class)).setup().get();
            form.findViewById(R.id.rl_goto_select).performClick();
            Intent pickIntent = SignedInApp.awaitStart(PartyContactActivity.class, 10000);
            PartyContactActivity pick = Robolectric.buildActivity(PartyContactActivity.class, pickIntent).setup().get();
            ListView units = pick.findViewById(R.id.lv_contacts);
            assertNotNull("the units above the branch are listed", waitFor(() -> units.getAdapter().getCount() > 0 ? true : null));
            // Both spellings name the same unit: the full pinyin and its initials.
            for (String spelling : new String[]{"zhonggongshili", "zgsl"}) {
                ((EditText) pick.findViewById(R.id.et_search)).setText(spelling);
                // The spelling is the assertion message, so a failure names the input that did not
                // narrow the list.
                assertEquals(spelling, 1, units.getAdapter().getCount());
                View row = units.getAdapter().getView(0, null, units);
                assertEquals(spelling, "中共示例市直机关工委", ((TextView) row.findViewById(butterknife.R.id.title)).getText().toString());
            }
        }
    }
}
