/*
 * Robolectric tests that check the older work tab's tile grid against a local BackendServer and
 * then click single tiles. Each test first points the app at the server through the app.server
 * property, then signs in. It then calls openWorkTab, which builds the older MainActivity and
 * searches the fragment tree for PartyAffairsFragment. openWorkTab waits for the grid to fill,
 * lays the grid out so every position has a view holder, and clears away activities started during
 * start-up. tiles then maps each tile title to its adapter position, so a test can click by name.
 * After the click, a test checks either the next started activity or the latest toast.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart.HeartToHeartListActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The older way: the older main screen opens on its party-affairs tab, whose tile grid is the
 * work menu the server keeps; tapping the "谈心谈话" tile opens its /old screen, and a tile the older
 * screens have no page for only tells so.
 */
@RunWith(RobolectricTestRunner.class)
public class OldWorkTabJobTest {

    @After
    public void tearDown() {
        // The server is closed when each test's try block ends, so the property is cleared here to
        // keep the next test from picking up a dead address.
        System.clearProperty("app.server");
    }

    @Test
    public void theWorkTabShowsTheServersTilesAndATileOpensItsScreen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // This is set before sign-in and before any screen is built, so that both are created
            // with this server's address.
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            RecyclerView grid = openWorkTab();
            // one tile per entry of the stored work menu, in menu order
            String shown = tiles(grid).keySet().toString();
            // startsWith fixes the first eleven tiles and their order, and the trailing ", "
            // demands that more tiles follow. The three contains checks only require that those
            // later tiles are present somewhere. The whole list is the failure message, so a
            // mismatch shows what the grid held.
            assertTrue(shown, shown.startsWith("[通知公告, 签到, 工作任务, 三会一课, 谈心谈话, 党费缴纳, 文件报送, 党员信箱, 建言献策, 重点工作, 述职报告, ")
                    && shown.contains("直播课堂") && shown.contains("换届管理") && shown.contains("村情概况"));

            // If the title is missing, the lookup yields null and unboxing throws. The view holder
            // exists only because openWorkTab laid out the full grid.
            grid.findViewHolderForAdapterPosition(tiles(grid).get("谈心谈话")).itemView.performClick();
            // The supplier returns null until some activity has been started, so the intent is
            // read through MainScreen.waitFor instead of being read once.
            Intent next = MainScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(HeartToHeartListActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aTileWithNoOlderScreenOnlyTellsSo() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            RecyclerView grid = openWorkTab();

            grid.findViewHolderForAdapterPosition(tiles(grid).get("党员信箱")).itemView.performClick();
            // Idling a second of main-looper time lets the posted toast appear before its text is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());
            // openWorkTab drained the start-up launches, so any intent found here could only come
            // from the tile click.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    /** The older main screen opens on its party-affairs tab; returns its grid once the tiles are in. */
    private static RecyclerView openWorkTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // find returns null when no PartyAffairsFragment exists, which would throw here rather
        // than give a grid.
        RecyclerView grid = find(main.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.recyclerView);
        // Waiting for more than one item, rather than a non-empty adapter, holds off until the
        // server's menu has filled the grid.
        OldSession.waitFor(() -> grid.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The grid gets an exact 1080 by 4000 size so RecyclerView binds children for every tile.
        // Positions left off screen would return null from findViewHolderForAdapterPosition.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        // Each call removes one intent from Robolectric's queue, so the empty loop drains it until
        // null.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the main screen itself opened at start
        }
        return grid;
    }

    private static Map<String, Integer> tiles(RecyclerView grid) {
        Map<String, Integer> tiles = new LinkedHashMap<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Only items of view type 6 are entered. Other items keep their positions in the
            // adapter but get no name.
            if (grid.getAdapter().getItemViewType(i) == 6) {
                // LinkedHashMap keeps adapter order, which the menu-order check relies on. A
                // repeated title would keep only its last position.
                tiles.put(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title)).getText().toString(), i);
            }
        }
        return tiles;
    }

    /**
     * Depth-first search through each fragment's child fragments; it returns the first
     * PartyAffairsFragment met, or null if none is found.
     */
    private static PartyAffairsFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof PartyAffairsFragment) {
                return (PartyAffairsFragment) f;
            }
            PartyAffairsFragment child = find(f.getChildFragmentManager().getFragments());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
