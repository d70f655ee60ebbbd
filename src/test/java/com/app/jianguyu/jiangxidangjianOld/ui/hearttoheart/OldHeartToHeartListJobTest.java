/*
 * Checks that the older main screen's me tab leads to the talk list, and that its first page holds
 * exactly one talk, the member's own. The tab is switched through the bottom bar and the entry row
 * is clicked. The intent this starts is caught from the application shadow and used to build the
 * list screen by hand. The list fragment's RecyclerView is then awaited, laid out and read.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.hearttoheart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.view.bottom.BottomBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older way: on the older main screen's me tab, "连心服务" (/old/heartToHeartList) opens
 * the list whose first page holds the member's own talks.
 */
@RunWith(RobolectricTestRunner.class)
public class OldHeartToHeartListJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theMeTabListsTheMembersOwnTalks() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.tv_setting_heart_to_heart).performClick();
            // Under Robolectric the click only records the intent and does not start the screen,
            // so the test builds the screen from that intent.
            Intent next = MainScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(HeartToHeartListActivity.class.getName(), next.getComponent().getClassName());

            HeartToHeartListActivity screen = Robolectric.buildActivity(HeartToHeartListActivity.class, next).setup().get();
            RecyclerView list = screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
            // The list loads from the server asynchronously, so a non-empty count is awaited
            // before the test asserts there is exactly one row.
            OldSession.waitFor(() -> list.getAdapter().getItemCount() > 0);
            assertEquals(1, list.getAdapter().getItemCount());
            // A RecyclerView creates no view holders until it is measured and laid out. Without
            // this fixed 1080 by 4000 layout, findViewHolderForAdapterPosition would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            assertEquals("谈心谈话:看望老党员",
                    ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title)).getText().toString());
        }
    }
}
