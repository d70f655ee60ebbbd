/*
 * Signs in against a BackendServer and opens the older ActivityNumActivity with a plain intent.
 * The first test checks that the one branch row shows its count and that a tap starts
 * ActivityStatisticsActivity with unit_id and acNum. The second checks that a unit name search
 * matching no branch empties the list and hides its refresh layout. The third checks that
 * cancelling the month picker twice leaves no date extra on a row's intent. OldSession.waitFor
 * returns silently after 45 seconds, so each test asserts again what it waited for.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older way: the organisation-life menu's "活动统计" opens the branches' activity counts; the
 * user's branch is listed with its activities, and a row opens that branch's statistics.
 */
@RunWith(RobolectricTestRunner.class)
public class OldBranchActivityCountJobTest {

    @After
    public void tearDown() {
        // Clears the server URL so no later test inherits it.
        System.clearProperty("app.server");
    }

    @Test
    public void branchRowShowsItsCountAndOpensItsStatistics() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            // the menu starts the screen by a plain intent, no extras
            ActivityNumActivity activity = Robolectric.buildActivity(ActivityNumActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_activity_num);
            TextView sum = activity.findViewById(R.id.tv_activity_sum);
            // Waits for both the row and the total before asserting, since either may still be
            // loading.
            OldSession.waitFor(() -> list.getChildCount() == 1 && "1".equals(sum.getText().toString()));
            assertEquals(1, list.getChildCount());
            assertEquals("1", sum.getText().toString());
            View row = list.getChildAt(0);
            assertEquals("示例市直机关第二党支部", ((TextView) row.findViewById(R.id.tv_unit_name)).getText().toString());
            // The per-row count equals the total of 1 here because the list holds only this
            // branch.
            assertEquals("1", ((TextView) row.findViewById(R.id.tv_activity_num)).getText().toString());

            row.performClick();
            // Reads the intent the row click queued without launching it; the statistics screen is
            // then built from it.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(ActivityStatisticsActivity.class.getName(), next.getComponent().getClassName());
            // The branch's unit id comes from the server's answer, and acNum is passed as an int
            // equal to the row's count.
            assertEquals("2003", next.getStringExtra("unit_id"));
            assertEquals(1, next.getIntExtra("acNum", 0));

            ActivityStatisticsActivity statistics = Robolectric.buildActivity(ActivityStatisticsActivity.class, next).setup().get();
            assertEquals("示例市直机关第二党支部", ((TextView) statistics.findViewById(R.id.tv_unit_name)).getText().toString());
            TextView unitCount = statistics.findViewById(R.id.tv_activity_num);
            TextView total = statistics.findViewById(R.id.tv_activity_sum);
            // the unit's count comes with the intent at once; the total is the server's answer
            OldSession.waitFor(() -> "1".equals(total.getText().toString()));
            assertEquals("1", unitCount.getText().toString());
            assertEquals("1", total.getText().toString());
        }
    }

    @Test
    public void unitNameMatchingNoBranchEmptiesTheList() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            ActivityNumActivity activity = Robolectric.buildActivity(ActivityNumActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_activity_num);
            // Waits for the first load so an empty list afterwards comes from the search, not from
            // a list that hasn't loaded yet.
            OldSession.waitFor(() -> list.getChildCount() == 1);

            EditText unitName = activity.findViewById(R.id.et_unit_name);
            unitName.setText("第一党支部");
            // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which
            // starts the filtered request.
            unitName.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            View refresh = activity.findViewById(R.id.refreshLayout);
            // the list stands in the refresh layout, which the screen hides with it
            OldSession.waitFor(() -> list.getAdapter().getItemCount() == 0 && refresh.getVisibility() == View.GONE);
            assertEquals(0, list.getAdapter().getItemCount());
            // isShown is false because the parent refresh layout is GONE, even though the list's
            // own visibility isn't asserted.
            assertFalse(list.isShown());
            assertEquals(View.GONE, refresh.getVisibility());
        }
    }

    @Test
    public void aCancelledDatePickerLeavesNoMonthFilter() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            ActivityNumActivity activity = Robolectric.buildActivity(ActivityNumActivity.class).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv_activity_num);
            OldSession.waitFor(() -> list.getChildCount() == 1);

            // the filter button opens the month picker, twice; 取消 confirms no month
            for (int i = 0; i < 2; i++) {
                // Each pass opens the picker, taps its negative button (取消), and idles so the
                // dialog's handling finishes before the next open.
                activity.findViewById(R.id.img_bar_right).performClick();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After two cancels the bar's right-hand label stays hidden.
            assertEquals(View.GONE, activity.findViewById(R.id.tv_bar_right).getVisibility());

            list.getChildAt(0).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getStringExtra returns null when no date extra was put, which is what "no month
            // filter" means to the next screen.
            assertNull(next.getStringExtra("date"));
        }
    }
}
