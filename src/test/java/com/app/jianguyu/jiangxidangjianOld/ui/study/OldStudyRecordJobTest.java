package com.app.jianguyu.jiangxidangjianOld.ui.study;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: the study time the older app uploaded (an hour and a half today) shows in
 * 我的 -> 学习记录 as one day of study and its total time.
 */
@RunWith(RobolectricTestRunner.class)
public class OldStudyRecordJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void uploadedStudyTimeShowsInTheRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            long end = System.currentTimeMillis(), start = end - 90 * 60000L;
            // the upload the older app makes of its kept study spans
            assertTrue(SignedInApp.call(server, "mobile/v1/addLearnTime.lm", null, "uuid=" + UserSessionManager.getInstance().getToken()
                    + "&studyContent=%23%23学习党章的几点体会&studyTime=%23%23" + start + "%40%40" + end + "&channelIds=%23%2333")
                    .get("STATUS").getAsBoolean());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "我的");
            tap(main, "学习记录");
            StudyProgressActivity record = next(StudyProgressActivity.class);
            shown(record, "1天");
            shown(record, "1小时30分钟");
        }
    }
}
