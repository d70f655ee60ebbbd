/*
 * Seeds 21 trainings on a local backend, opens the training list from the menu and checks paging
 * on the unit's tab: 20 rows at first, then the 21st appended after a scroll to the end. It then
 * checks that the oldest launch sits last and that tapping it starts the detail screen with that
 * training's id. The app.server property points the app at the test server and is cleared in
 * finally so that later tests do not inherit it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.launch;
import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.login;
import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A secretary opens 集中培训 from the menu: the unit's trainings come 20 a page, scrolling to the end
 * loads the rest, and a tapped training opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainListLoadMoreTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndATapOpensTheTraining() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            String token = login(server, "13800000001", "Abc123");
            // Twenty-one launches are one more than a page of 20, so the second page holds a
            // single row; launched in order 1 to 21, the training 第1期 is expected at adapter
            // position 20.
            for (int i = 1; i <= 21; i++) {
                launch(server, token, "第" + i + "期党务培训", null);
            }
            TrainListActivity screen = TrainFlow.openFromMenu();
            // The false argument picks the unit's tab; the refresh test passes true for the
            // member's own tab.
            TrainListFragment org = waitFor(() -> TrainFlow.page(screen, false));
            assertNotNull("the unit's trainings tab", org);
            // The predicate's result is checked with assertNotNull, so waitFor is relied on to
            // give null when the count never reaches 20.
            assertNotNull("the first page", waitFor(() -> org.recyclerView.getAdapter().getItemCount() == 20));

            // A scroll far larger than any list of 20 rows reaches the end whatever the row
            // height, which is what asks for the next page.
            org.recyclerView.scrollBy(0, 100000);
            assertNotNull("the next page is appended", waitFor(() -> org.recyclerView.getAdapter().getItemCount() == 21));
            // A row's view holder exists only while the row is laid out, so the list is scrolled
            // to it before the lookup.
            org.recyclerView.scrollToPosition(20);
            assertNotNull(waitFor(() -> org.recyclerView.findViewHolderForAdapterPosition(20)));
            TextView last = org.recyclerView.findViewHolderForAdapterPosition(20).itemView.findViewById(R.id.tv_message_content);
            assertEquals("第1期党务培训", last.getText().toString());
            // that was the last page: no further one is asked for
            org.recyclerView.scrollBy(0, 100000);
            // This is read straight after the scroll, without waiting, so it only holds if
            // reaching the end of the last page starts no load at all.
            assertFalse(org.refreshLayout.isLoading());

            org.recyclerView.findViewHolderForAdapterPosition(20).itemView.performClick();
            Intent detail = waitFor(() -> shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(TrainDetailActivity.class.getName(), detail.getComponent().getClassName());
            // The id travels as a String extra; "1" is expected for the first training launched.
            assertEquals("1", detail.getStringExtra("id"));
        } finally {
            System.clearProperty("app.server");
        }
    }
}
