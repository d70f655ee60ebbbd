package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J67 the older way: a member opens a branch meeting held online from the older 三会一课 list and enters
 * its room; the room's page opens with the meeting, the member and her passport (the video service
 * behind that page is a host that can't be had here).
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingRoomJobTest {

    private static final String MEETING = "支部党员大会：发展党员表决";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberEntersTheMeetingRoom() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewOrganizeLifeActivity list = OldMeetingListJobTest.openList(server);
            tap(list, MEETING);
            NewActivityDetailActivity detail = Screen.next(NewActivityDetailActivity.class);
            shown(detail, "讨论接收预备党员。");
            tap(detail, "会议室");
            MeetingRoomActivity room = Screen.next(MeetingRoomActivity.class);
            shown(room, "会议室");
            WebView page = room.findViewById(R.id.rsWebView);
            String url = waitFor(() -> shadowOf(page).getLastLoadedUrl());
            assertEquals(RetrofitClient.baseUrl + "act/meeting?id=8803&userId=1004&passport="
                    + UserSessionManager.getInstance().getEncodedPassport(), url);
        }
    }
}
