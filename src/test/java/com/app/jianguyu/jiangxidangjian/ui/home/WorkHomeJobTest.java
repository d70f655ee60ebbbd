package com.app.jianguyu.jiangxidangjian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.branch.OrgHomeBean;
import com.app.jianguyu.jiangxidangjian.bean.BpTodoBean;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.BpPartAffairAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J14: the work tab of the main screen, reached from the launcher with a stored login. */
@RunWith(RobolectricTestRunner.class)
public class WorkHomeJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void workTabShowsMenuTodosBadgesSignsInAndOpensATile() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            RecyclerView grid = MainScreen.tab(main, BpPartyAffairsFragment.class).getView().findViewById(R.id.recyclerView);
            BpPartAffairAdapter adapter = (BpPartAffairAdapter) grid.getAdapter();
            // the server's menu for the unit, the user's two todos with their header
            assertNotNull(waitFor(() -> rowOf(adapter, "三会一课") >= 0 && rowOf(adapter, "当前待办（2）") >= 0 ? true : null));
            assertTrue(rowOf(adapter, "党务工作") >= 0);
            assertTrue(rowOf(adapter, "审批：第一党支部十月组织生活会") >= 0);
            // unread badges: two unread letters in the mailbox, one report to approve
            assertEquals("2", waitFor(() -> badge(grid, rowOf(adapter, "党员信箱"), "2")));
            assertEquals("1", waitFor(() -> badge(grid, rowOf(adapter, "文件报送"), "1")));
            // opening the page signed the user in for the day
            assertNotNull(waitFor(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign) != null ? true : null));
            // a tile opens its screen through the menu router
            bind(grid, rowOf(adapter, "三会一课")).itemView.performClick();
            Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(OrganizeLifeListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("三会一课", next.getStringExtra("title"));
        }
    }

    /** The row whose title, tile name or todo title is the text, or -1. */
    static int rowOf(BpPartAffairAdapter adapter, String text) {
        List<MultiItemResult> rows = new ArrayList<>(adapter.getData());
        for (int i = 0; i < rows.size(); i++) {
            Object data = rows.get(i).getData();
            String label = data instanceof String ? (String) data
                    : data instanceof BpTodoBean ? ((BpTodoBean) data).getTitle()
                    : data instanceof OrgHomeBean ? ((OrgHomeBean) data).getName() : null;
            if (text.equals(label)) return i;
        }
        return -1;
    }

    private static String badge(RecyclerView list, int row, String expected) {
        if (row < 0) return null;
        View count = bind(list, row).itemView.findViewById(R.id.rtv_count);
        String text = ((TextView) count).getText().toString();
        return count.getVisibility() == View.VISIBLE && expected.equals(text) ? text : null;
    }
}
