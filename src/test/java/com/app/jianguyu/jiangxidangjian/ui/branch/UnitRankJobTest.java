/*
 * Opens the ranking from the signed-in member's main screen and checks the scores, the order and
 * the medals of the first two rows. It also checks that a failed load can be retried by a tap.
 * Each test runs its own backend and clears the app.server property afterwards.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 比学赶超 from the work tab: the branch's members ranked by the hours they have learnt. */
@RunWith(RobolectricTestRunner.class)
public class UnitRankJobTest {

    /**
     * Clears the server property so the next test does not reach a closed server.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The rank row that shows the member's name. */
    private static View rowOf(UnitRankActivity rank, String name) {
        // The row is taken as the grandparent of the TextView showing the name. This depends on
        // the item layout's nesting, so a change to that layout breaks the row lookup.
        return (View) Screen.shown(rank, name).getParent().getParent();
    }

    @Test
    public void theBranchMembersAreRankedByHoursLearnt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Screen.tap(SignedInApp.open(server, "13800000001", "Abc123"), "比学赶超");
            UnitRankActivity rank = Screen.next(UnitRankActivity.class);
            Screen.shown(rank, "示例市直机关第一党支部");
            View first = rowOf(rank, "王芳"), second = rowOf(rank, "李明");
            // 王芳 leads with 12.5 hours and 李明 follows with 6.5; the texts are compared exactly as
            // shown.
            assertEquals("12.5", ((TextView) first.findViewById(R.id.tv_learn_num)).getText().toString());
            assertEquals("6.5", ((TextView) second.findViewById(R.id.tv_learn_num)).getText().toString());
            assertEquals("1", ((TextView) second.findViewById(R.id.tv_think_nun)).getText().toString());
            // the first two carry the medals, in that order
            int[] a = new int[2], b = new int[2];
            first.getLocationOnScreen(a);
            second.getLocationOnScreen(b);
            // Index 1 holds the y coordinate, so 王芳's row must lie above 李明's.
            assertTrue(a[1] < b[1]);
            assertTrue(first.findViewById(R.id.iv_rank).isShown() && second.findViewById(R.id.iv_rank).isShown());
        }
    }

    @Test
    public void aTapOnTheFailedLoadLoadsAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Screen.tap(SignedInApp.open(server, "13800000001", "Abc123"), "比学赶超");
        }
        // the server is gone: the ranking fails, and a tap on the failure tries again
        UnitRankActivity rank = Screen.next(UnitRankActivity.class);
        Screen.tap(rank, "加载失败，点击重试");
        // The tap first shows the loading text, and the failure text comes back once the retry
        // also fails.
        Screen.shown(rank, "加载中...");
        Screen.shown(rank, "加载失败，点击重试");
    }
}
