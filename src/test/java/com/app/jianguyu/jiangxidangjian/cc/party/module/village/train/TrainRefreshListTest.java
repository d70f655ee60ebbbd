/*
 * Has the secretary launch a training for a member, opens the member's training list and then has
 * the secretary launch a second one while the list is open. The new training must not appear until
 * a pull-down gesture, built from raw touch events on the refresh layout, reloads the list. After
 * the reload it must be the first row. The secretary's token is used only for backend launches,
 * while the second account's login is the one whose list the screen shows.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.launch;
import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.login;
import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.token;
import static com.app.jianguyu.jiangxidangjian.cc.party.module.village.train.TrainFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member's "我参与的" trainings: a training her secretary launches after she opened the list shows
 * up, on top, once she pulls the list down.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainRefreshListTest {

    @Test
    public void pullingDownShowsATrainingLaunchedMeanwhile() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            String secretary = token(server, "13800000001", "Abc123");
            // Unlike the null passed in the load-more test, "1002" is what the test relies on to
            // put the training in the member's own list.
            launch(server, secretary, "入党积极分子培训", "1002");
            login(server, "13800000002", "Pass1234");
            TrainListActivity screen = TrainFlow.openFromMenu();
            // 王芳 holds no party-work post in her unit: her own trainings are the only tab
            assertNull(TrainFlow.page(screen, false));
            TrainListFragment mine = waitFor(() -> TrainFlow.page(screen, true));
            // One training is listed before the second launch, so a count of 2 later can only come
            // from the refresh.
            assertNotNull(waitFor(() -> mine.recyclerView.getAdapter().getItemCount() == 1));

            launch(server, secretary, "支部书记讲党课", "1002");
            long t = SystemClock.uptimeMillis();
            // The drag starts at y 20, and every event shares the same down time t so the layout
            // reads them as one gesture.
            mine.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
            // Eight moves at y 60, 140, and so on up to 620, each 80 pixels lower with a later
            // event time, pull the layout down about 600 pixels.
            for (int y = 60; y <= 620; y += 80) {
                mine.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            // Releasing at the last move's position ends the pull, which is what starts the
            // refresh.
            mine.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 620, 0));

            // The count alone is not enough, so the wait also requires that refreshing has stopped
            // before the rows are read.
            assertNotNull("the list is reloaded", waitFor(() -> mine.recyclerView.getAdapter().getItemCount() == 2 && !mine.refreshLayout.isRefreshing()));
            assertNotNull(waitFor(() -> mine.recyclerView.findViewHolderForAdapterPosition(0)));
            TextView first = mine.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_message_content);
            // The training launched last is expected at the top.
            assertEquals("支部书记讲党课", first.getText().toString());
        } finally {
            System.clearProperty("app.server");
        }
    }
}
