package com.app.jiangguyu.jiangxidangjian.cc.liteav;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomActivity;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The work tab's live-classroom tile (menu code LIVEROOM) opens the rooms that are live now; a
 * room whose stream is gone shows that the broadcast has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theLiveClassroomListsTheRoomAnotherMemberStarted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            String other = SignedInApp.token(server, "13800000002", "Pass1234");
            SignedInApp.call(server, "saas/co/api/alive/alive-room/start", other, "{\"roomName\":\"党课直播\",\"txRoomId\":\"room-1\"}");
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // as MenuRouter opens the LIVEROOM tile
            CC.obtainBuilder("LiteAvPlugin").setContext(main).setActionName("LiveRoom").build().callAsyncCallbackOnMainThread((cc, r) -> { });
            Intent intent = waitFor(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(LiveRoomActivity.class.getName(), intent.getComponent().getClassName());
            Activity rooms = Robolectric.buildActivity(LiveRoomActivity.class, intent).setup().get();
            // the user pulls the list to refresh it
            ((SmartRefreshLayout) waitFor(() -> rooms.findViewById(R.id.refreshLayout))).autoRefresh();
            RecyclerView list = waitFor(() -> {
                RecyclerView l = rooms.findViewById(R.id.recyclerView);
                return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0 ? l : null;
            });
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("党课直播", ((TextView) MainScreen.bind(list, 0).itemView.findViewById(R.id.tv_room_name)).getText().toString());
            // its stream is not in the room service (no phone pushes it): the room tells it has ended
            Screen.tap(rooms, "党课直播");
            assertNotNull(waitFor(() -> "本场直播已结束".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
        }
    }
}
