package com.app.jianguyu.jiangxidangjian.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import plugins.video.VideoPluginActivity;

/**
 * A signed-in member opens a meeting held online (/base/activityDetail, the route the push
 * notices open) and enters its room; the room's page opens with the meeting, the member and her
 * passport (the video service behind that page is a host that can't be had here). The work tab's
 * video tiles start their plug-ins (stand-ins here) with what the menu hands them.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberEntersTheMeetingRoom() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignedInApp.open(server, "13800000002", "Pass1234");
            ARouter.getInstance().build("/base/activityDetail").withInt("activityId", 8802).navigation();
            NewActivityDetailActivity detail = Screen.next(NewActivityDetailActivity.class);
            shown(detail, "全体党员参加，重温入党誓词。");
            tap(detail, "会议室");
            MeetingRoomActivity room = Screen.next(MeetingRoomActivity.class);
            shown(room, "会议室");
            WebView page = room.findViewById(R.id.rsWebView);
            String url = waitFor(() -> shadowOf(page).getLastLoadedUrl());
            assertEquals(HttpRetrofit.getInstance().getBaseUrl() + "act/meeting?id=8802&userId="
                    + UserSession.getInstance().getUserId() + "&passport=" + UserSession.getInstance().getEncodedPassport(), url);
        }
    }

    @Test
    public void theVideoTilesStartTheirPlugins() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "视频会议");
            String room = Screen.texts(Screen.next(VideoPluginActivity.class)).toString();
            assertTrue(room, room.startsWith("[HstPlugin enterRoom") && room.contains("ip: meeting.example")
                    && room.contains("port: 1089") && !room.contains("PASSWORD"));
            tap(main, "云视频");
            shown(Screen.next(VideoPluginActivity.class), "XYLinkPlugin home");
            // the call starts once the plug-in has started and its loading box is gone
            tap(main, "视频呼叫");
            shown(Screen.next(VideoPluginActivity.class), "DaHuaPlugin callVideo");
        }
    }
}
