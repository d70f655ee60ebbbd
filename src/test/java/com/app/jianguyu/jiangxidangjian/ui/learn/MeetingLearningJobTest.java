/*
 * Walks from the work tab's 三会一课 tile to a meeting's information page, then opens the meeting's
 * linked learning list. It checks that a document is listed under 党建智库 and opens a study content
 * under 学习专题. Each step taps a text and takes the activity started next. The last page's HTML is
 * fetched from the server through StudyJobTest.pageOf and must hold the content's title heading.
 */
package com.app.jianguyu.jiangxidangjian.ui.learn;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.learn.LearningEducationWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The information page of a meeting names the study content linked to it; the member opens
 * the linked learning (a study content and a document) and reads the content.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingLearningJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theMeetingsLinkedContentOpensItsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "工作");
            tap(main, "三会一课");
            OrganizeLifeListActivity list = next(OrganizeLifeListActivity.class);
            tap(list, "支部委员会：集体学习党章");
            EventMeetingActivity meeting = next(EventMeetingActivity.class);
            tap(meeting, "中国共产党章程（全文）等1篇内容");
            AssociatedLearningListActivity linked = next(AssociatedLearningListActivity.class);
            tap(linked, "党建智库");
            shown(linked, "中国共产党支部工作条例.pdf");
            tap(linked, "学习专题");
            tap(linked, "中国共产党章程（全文）");
            // pageOf fetches from the server the page path that the learning screen's web view
            // last loaded, so the check reads the served HTML.
            String html = StudyJobTest.pageOf(server, next(LearningEducationWebViewActivity.class));
            assertTrue(html, html.contains("<h1>中国共产党章程（全文）</h1>"));
        }
    }
}
