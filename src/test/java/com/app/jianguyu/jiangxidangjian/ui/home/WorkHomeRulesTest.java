package com.app.jianguyu.jiangxidangjian.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.bind;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static com.app.jianguyu.jiangxidangjian.ui.home.WorkHomeJobTest.rowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.ui.party.adapter.BpPartAffairAdapter;
import com.evverio.component.utils.DateUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/** Rules of the work tab: moving a shared todo out, sign-in without a unit, switching the unit. */
@RunWith(RobolectricTestRunner.class)
public class WorkHomeRulesTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aSharedTodoIsMovedOutAfterConfirmingAndStaysOutOnRefresh() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            BpPartyAffairsFragment tab = MainScreen.tab(main, BpPartyAffairsFragment.class);
            RecyclerView grid = tab.getView().findViewById(R.id.recyclerView);
            BpPartAffairAdapter adapter = (BpPartAffairAdapter) grid.getAdapter();
            String title = "审批：第一党支部十月组织生活会";
            assertNotNull(waitFor(() -> rowOf(adapter, title) >= 0 ? true : null));
            bind(grid, rowOf(adapter, title)).itemView.findViewById(R.id.tv_remove).performClick();
            // the todo has two handlers: the user is asked before it leaves only their list
            Dialog ask = waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_dialog_tip) != null
                        && ((TextView) d.findViewById(R.id.tv_dialog_tip)).getText().toString().contains("共有2位协同处理人") ? d : null;
            });
            assertNotNull(ask);
            // The right-hand action confirms the removal; the wait that follows lasts until the
            // dialog has closed.
            ask.findViewById(R.id.tv_dialog_action_right).performClick();
            waitFor(() -> ask.isShowing() ? null : true);
            Thread.sleep(500);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) tab.getView().findViewById(R.id.refreshLayout)).autoRefresh();
            // The header count dropping to one marks the reloaded list. Only then is the removed
            // title checked for absence, so a stale list cannot pass the check.
            assertNotNull(waitFor(() -> rowOf(adapter, "当前待办（1）") >= 0 ? true : null));
            assertEquals(-1, rowOf(adapter, title));
            // the dues todo is not one that can be moved out: its card offers no remove button
            View remove = bind(grid, rowOf(adapter, "完成十月党费缴纳")).itemView.findViewById(R.id.tv_remove);
            assertEquals(View.GONE, remove.getVisibility());
        }
    }

    @Test
    public void aNoticeWithoutAPublishTimeShowsNoAge() {
        // the notice flipper labels each notice with DateUtils2.getRelativeTime of its publish time
        assertEquals("", DateUtils2.getRelativeTime(""));
        assertEquals("", DateUtils2.getRelativeTime(null));
    }

    @Test
    public void aUserWithoutAUnitIsToldWhyTheSignInFailed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // User 13800000003 has no unit, so the work tab's automatic sign-in on opening fails
            // and its reason arrives as a toast.
            MainScreen.open(server, "13800000003", "Chen2020");
            assertNotNull(waitFor(() -> ShadowToast.showedToast("您不是该组织成员，无法签到") ? true : null));
        }
    }

    @Test
    public void theTitlesUnitPickerSwitchesToAnotherUnitOfTheUser() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            View work = MainScreen.tab(main, BpPartyAffairsFragment.class).getView();
            TextView title = work.findViewById(R.id.tv_bar_title);
            // The bar title names the current unit. Clicking it opens the unit picker inside
            // cl_content, whose list holds the user's two units.
            assertEquals("示例市直机关第一党支部", title.getText().toString());
            title.performClick();
            RecyclerView units = ((android.view.ViewGroup) work.findViewById(R.id.cl_content)).findViewById(R.id.rv_unit);
            assertEquals(2, units.getAdapter().getItemCount());
            // The other unit's position is found by its name rather than assumed, since the test
            // does not fix the order of the two rows.
            int other = -1;
            for (int i = 0; i < 2; i++) {
                TextView name = bind(units, i).itemView.findViewById(R.id.tv_unit_name);
                if ("中共示例市直机关工委".equals(name.getText().toString())) other = i;
            }
            bind(units, other).itemView.performClick();
            // The title changes once the switch completes; the success toast is read only after
            // that.
            assertNotNull(waitFor(() -> "中共示例市直机关工委".equals(title.getText().toString()) ? true : null));
            assertEquals("切换组织成功", ShadowToast.getTextOfLatestToast());
        }
    }
}
