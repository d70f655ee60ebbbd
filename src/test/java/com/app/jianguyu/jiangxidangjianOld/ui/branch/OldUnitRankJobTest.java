/*
 * Drives the older main screen to the rank screen against a local BackendServer, whose address the
 * app reads from the app.server system property. It then checks the hours shown in two members'
 * rows and that the row with more hours is drawn higher. The property is set inside the test and
 * cleared in tearDown.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.branch;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older way: 比学赶超 from the older 党务 tab ranks the branch's members by the hours they have learnt. */
@RunWith(RobolectricTestRunner.class)
public class OldUnitRankJobTest {

    @After
    public void tearDown() {
        // Cleared after each test so a later test does not use the address of a server that the
        // try-with-resources block has already closed.
        System.clearProperty("app.server");
    }

    /** The rank row that shows the member's name. */
    private static View rowOf(UnitRankActivity rank, String name) {
        // This relies on the name's text view sitting directly inside the row. The tv_learn_num
        // lookups below search only under this parent, so a deeper nesting of the name would make
        // them look in the wrong group.
        return (View) shown(rank, name).getParent();
    }

    @Test
    public void theBranchMembersAreRankedByHoursLearnt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "党务");
            tap(main, "比学赶超");
            UnitRankActivity rank = next(UnitRankActivity.class);
            View first = rowOf(rank, "王芳"), second = rowOf(rank, "赵强");
            assertEquals("12.5", ((TextView) first.findViewById(R.id.tv_learn_num)).getText().toString());
            assertEquals("3.0", ((TextView) second.findViewById(R.id.tv_learn_num)).getText().toString());
            int[] a = new int[2], b = new int[2];
            first.getLocationOnScreen(a);
            second.getLocationOnScreen(b);
            // Index 1 of getLocationOnScreen is the y coordinate, so the 12.5-hour row must sit
            // above the 3.0-hour row on screen.
            assertTrue(a[1] < b[1]);
        }
    }
}
