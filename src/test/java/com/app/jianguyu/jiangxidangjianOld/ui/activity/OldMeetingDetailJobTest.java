package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: a member opens a branch meeting from the older 三会一课 list, sees its
 * details, likes it and keeps it among her favourites; opened again it shows both, and a second
 * like is refused. The older way: from the same detail she enters the meeting held online; the
 * room's page opens with the meeting, the member and her passport (the video service behind that
 * page is a host that can't be had here).
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingDetailJobTest {

    private static final String MEETING = "支部党员大会：发展党员表决";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The meeting's detail, opened from the older list. */
    private static NewActivityDetailActivity detail(NewOrganizeLifeActivity list) throws InterruptedException {
        tap(list, MEETING);
        NewActivityDetailActivity detail = Screen.next(NewActivityDetailActivity.class);
        shown(detail, "讨论接收预备党员。");
        return detail;
    }

    @Test
    public void aMemberEntersTheMeetingRoom() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewActivityDetailActivity detail = detail(OldMeetingListJobTest.openList(server));
            tap(detail, "会议室");
            MeetingRoomActivity room = Screen.next(MeetingRoomActivity.class);
            shown(room, "会议室");
            WebView page = room.findViewById(R.id.rsWebView);
            String url = waitFor(() -> shadowOf(page).getLastLoadedUrl());
            assertEquals(RetrofitClient.baseUrl + "act/meeting?id=8803&userId=1004&passport="
                    + UserSessionManager.getInstance().getEncodedPassport(), url);
        }
    }

    @Test
    public void aMemberLikesAndKeepsAMeeting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = OldMeetingListJobTest.openList(server);
            NewActivityDetailActivity detail = detail(list);
            shown(detail, "地点：第二党支部会议室");
            tap(detail, "点赞");
            assertTrue(waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast())));
            tap(detail, "收藏");
            assertTrue(waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));

            tap(list, MEETING);
            NewActivityDetailActivity again = Screen.next(NewActivityDetailActivity.class);
            assertTrue(waitFor(() -> again.findViewById(R.id.icon_collect).isSelected()));
            assertTrue(again.findViewById(R.id.icon_thumb_up).isSelected());
            tap(again, "点赞");
            assertEquals("已赞过该活动", ShadowToast.getTextOfLatestToast());

            JSONObject kept = new JSONObject(RetrofitClient.getInstance().getOfficeInterface()
                    .getCollectByTag(1, 10, "2").toBlocking().first().string()).getJSONObject("result");
            // after the one the member kept before
            assertEquals(MEETING, kept.getJSONArray("list").getJSONObject(1).getString("activityName"));
        }
    }
}
