package com.app.jiangguyu.jiangxidangjian.cc.liteav;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jiangguyu.jiangxidangjian.cc.liteav.bean.RoomBean;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.CreateRoomActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveCoverSelectionActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveEndActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.LiveRoomActivity;
import com.app.jiangguyu.jiangxidangjian.cc.liteav.ui.MyLiveRecordActivity;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionProxyActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The secretary opens the live classroom from the work tab, names a broadcast, picks its
 * cover and starts it: the anchor's screen pushes (LiteAV's stand-in) and the room goes live. A member
 * finds it in her live classroom and watches it; the anchor ends it, sees the broadcast's summary and
 * finds it among his past broadcasts (我的 → 我的直播). A broadcast without a cover is not started.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aBroadcastIsWatchedEndedAndKeptAmongMine() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            LiveRoomActivity rooms = openCreateForm(main);
            Intent formIntent = SignedInApp.awaitStart(CreateRoomActivity.class, 45000);
            CreateRoomActivity form = Robolectric.buildActivity(CreateRoomActivity.class, formIntent).setup().get();
            ((EditText) form.findViewById(R.id.et_input)).setText("七一专题党课");
            pickCover(form);
            Screen.tap(form, "开始直播");
            RoomBean room = shadowOf(form).getResultIntent().getParcelableExtra("room");
            assertEquals("七一专题党课", room.roomName);
            assertEquals("livecover-1", room.buId);
            shadowOf(rooms).receiveResult(formIntent, Activity.RESULT_OK, shadowOf(form).getResultIntent());

            // the anchor's screen: the camera's view and the close button, the room live once the push began
            View close = waitFor(() -> {
                View v = rooms.findViewById(R.id.img_close);
                return v != null && v.isShown() && v.getHeight() > 0 ? v : null;
            });
            assertNotNull("the anchor's screen is shown", close);
            assertTrue(rooms.findViewById(R.id.video_view_full_screen).isShown());
            assertNotNull(waitFor(() -> list(server, "saas/co/api/alive/alive-room/listPage").size() == 1 ? true : null));

            // a member's phone: her live classroom lists the room; she opens it and is in
            Activity member = SignedInApp.open(server, "13800000002", "Pass1234");
            Screen.tap(member, "工作");
            Screen.tap(member, "直播课堂");
            LiveRoomActivity classroom = Screen.next(LiveRoomActivity.class);
            // the user pulls the list to refresh it
            ((SmartRefreshLayout) waitFor(() -> classroom.findViewById(R.id.refreshLayout))).autoRefresh();
            Screen.tap(classroom, "七一专题党课");
            Screen.shown(classroom, "王芳 - 示例市直机关第一党支部: 进入了直播间");
            Screen.shown(classroom, "七一专题党课");

            // back on the anchor's phone (one process holds both phones' logins here): he ends the broadcast
            MainScreen.launch(server, "13800000001", "Abc123");
            close.performClick();
            Screen.tap(rooms, "确定");
            Screen.shown(Screen.next(LiveEndActivity.class), "最高观看人数：1");
            assertEquals(0, list(server, "saas/co/api/alive/alive-room/listPage").size());

            Screen.tap(main, "我的");
            Screen.tap(main, "我的直播");
            Screen.shown(Screen.next(MyLiveRecordActivity.class), "七一专题党课");
        }
    }

    @Test
    public void aBroadcastWithoutACoverIsNotStarted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            openCreateForm(SignedInApp.open(server, "13800000001", "Abc123"));
            CreateRoomActivity form = Screen.next(CreateRoomActivity.class);
            ((EditText) form.findViewById(R.id.et_input)).setText("七一专题党课");
            Screen.tap(form, "开始直播");
            assertNotNull(waitFor(() -> "请选择直播封面".equals(ShadowToast.getTextOfLatestToast()) ? true : null));
            assertEquals(0, list(server, "saas/co/api/alive/alive-room/listPage").size());
        }
    }

    @Test
    public void theCustomRangeRowShowsHowManyArePicked() throws Exception {
        try (BackendServer server = new BackendServer()) {
            openCreateForm(SignedInApp.open(server, "13800000001", "Abc123"));
            CreateRoomActivity form = Screen.next(CreateRoomActivity.class);
            Screen.tap(form, "自定义选择人员");
            OfficerSelectionProxyActivity people = Screen.next(OfficerSelectionProxyActivity.class);
            Screen.tap(people, "王芳");
            Screen.tap(people, "确定");
            Screen.answer(form, people);
            Screen.shown(form, "已选择1人");
        }
    }

    /** The work tab's live-classroom tile, then the start button of its room list. */
    private static LiveRoomActivity openCreateForm(Activity main) throws Exception {
        Screen.tap(main, "工作");
        Screen.tap(main, "直播课堂");
        LiveRoomActivity rooms = Screen.next(LiveRoomActivity.class);
        waitFor(() -> rooms.findViewById(R.id.img_av_start) != null && rooms.findViewById(R.id.img_av_start).isShown() ? true : null);
        rooms.findViewById(R.id.img_av_start).performClick();
        return rooms;
    }

    /** The cover page lists the server's covers after the upload cell; the first cover is chosen. */
    private static void pickCover(CreateRoomActivity form) throws Exception {
        form.findViewById(R.id.img_cover).performClick();
        Intent coverIntent = SignedInApp.awaitStart(LiveCoverSelectionActivity.class, 45000);
        LiveCoverSelectionActivity covers = Robolectric.buildActivity(LiveCoverSelectionActivity.class, coverIntent).setup().get();
        RecyclerView grid = covers.findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder cover = waitFor(() -> grid.getAdapter().getItemCount() > 1 ? grid.findViewHolderForAdapterPosition(1) : null);
        cover.itemView.performClick();
        shadowOf(form).receiveResult(coverIntent, Activity.RESULT_OK, shadowOf(covers).getResultIntent());
    }

    private static JsonArray list(BackendServer server, String path) {
        try {
            return SignedInApp.call(server, path, SignedInApp.token(server, "13800000002", "Pass1234"), "{\"page\":1,\"pageSize\":20}")
                    .getAsJsonObject("result").getAsJsonArray("records");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
