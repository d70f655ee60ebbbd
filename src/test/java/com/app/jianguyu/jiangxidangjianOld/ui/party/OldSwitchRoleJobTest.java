/*
 * Reaches the post-switch screen by selecting bottom-bar item 2 on the main screen and clicking
 * tv_change_post. It then builds SwitchRoleActivity from the intent that click started. The first
 * test sees two posts with the first selected, picks the second and confirms. It then checks the
 * toast, the UnitId and postName saved in the "jiangxidangjian" preferences, and the
 * mobile_post_choose flags read back from the server through RetrofitClient. The second test signs
 * in as a member with no post and expects an empty list and the dialog closed after confirming.
 * The third builds the screen after the server is closed and expects the failure row and a refresh
 * that ends.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.view.bottom.BottomBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: on the older me tab, "职务切换" lists the member's units and posts with the
 * current unit selected; picking the other one and "确定" makes it the session's unit, and the
 * server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSwitchRoleJobTest {

    @After
    public void tearDown() {
        // Cleared so that a later test does not reach for this test's closed server.
        System.clearProperty("app.server");
    }

    @Test
    public void pickedPostBecomesTheSessionsUnit() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // This member holds two posts, as the asserts below show.
            OldSession.signIn("13800000002", "Pass1234");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            // Runs what the tab switch queued on the main looper, so that tv_change_post can be
            // found and clicked.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.tv_change_post).performClick();
            // Robolectric records started activities instead of showing them. This takes the
            // intent the click started, and the screen is built from it below.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SwitchRoleActivity.class.getName(), next.getComponent().getClassName());

            SwitchRoleActivity screen = Robolectric.buildActivity(SwitchRoleActivity.class, next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // as a user would, waits for the posts to show: the loading view alone counts as a row
            Screen.shown(screen, "示例市直机关第二党支部");
            // Two adapter items, one for each of the member's posts.
            assertEquals(2, list.getAdapter().getItemCount());
            // The list is measured and laid out at 1080 by 4000, so that view holders exist for
            // both positions. Without this, findViewHolderForAdapterPosition could give null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            // Position 0 is the current unit and starts selected.
            assertTrue(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
            RecyclerView.ViewHolder other = list.findViewHolderForAdapterPosition(1);
            assertEquals("示例市直机关第二党支部", ((TextView) other.itemView.findViewById(R.id.tv_role_org)).getText().toString());
            // Picking the second row, then confirming with img_bar_right.
            other.itemView.performClick();
            screen.findViewById(R.id.img_bar_right).performClick();
            // The screen finishing is taken as the switch being done.
            OldSession.waitFor(screen::isFinishing);

            assertTrue(screen.isFinishing());
            assertEquals("切换职务成功", ShadowToast.getTextOfLatestToast());
            SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
            // The second post's unit, 2003, and its post name, 组织委员, become the session's.
            assertEquals("2003", prefs.getString("UnitId", ""));
            assertEquals("组织委员", prefs.getString("postName", ""));
            // Asks the server again with the phone number and the saved token.
            // toBlocking().first() waits for the first answer, and its body is parsed for
            // postList.
            JSONArray posts = new JSONObject(RetrofitClient.getInstance().getHttpInterface()
                    .getUnitAndPost("13800000002", prefs.getString("token", "")).toBlocking().first().string()).getJSONArray("postList");
            // The server now marks the second post as chosen and no longer the first.
            assertEquals(0, posts.getJSONObject(0).getInt("mobile_post_choose"));
            assertEquals(1, posts.getJSONObject(1).getInt("mobile_post_choose"));
        }
    }

    @Test
    public void confirmWithNoPostToPickPutsTheLoadingAway() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // This member holds no post.
            OldSession.signIn("13800000003", "Chen2020");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.tv_change_post).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            SwitchRoleActivity screen = Robolectric.buildActivity(SwitchRoleActivity.class, next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            // the member holds no post: once the answer is in, the loading row is gone and no row is left
            OldSession.waitFor(() -> list.getAdapter().getItemCount() == 0);
            // An empty list, with no loading row left.
            assertEquals(0, list.getAdapter().getItemCount());
            // Confirming with nothing picked.
            screen.findViewById(R.id.img_bar_right).performClick();
            // The newest dialog is expected to be dismissed after confirming.
            OldSession.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void aFailedListShowsTheFailureInsteadOfLoading() throws Exception {
        // Declared outside the try, so the intent outlives the server's close.
        Intent next;
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000002", "Pass1234");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.tv_change_post).performClick();
            // The intent is captured while the server is up. The try ends and closes the server
            // before the screen is built.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // the server is gone when the screen asks for the posts
        SwitchRoleActivity screen = Robolectric.buildActivity(SwitchRoleActivity.class, next).setup().get();
        // The failure row replaces the loading row.
        Screen.shown(screen, "加载失败，点击重试");
        // a pull to refresh that fails again ends
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // A refresh starts another load, which fails too. The state going back to None shows the
        // refresh ended.
        refresh.autoRefresh();
        OldSession.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(RefreshState.None, refresh.getState());
    }
}
