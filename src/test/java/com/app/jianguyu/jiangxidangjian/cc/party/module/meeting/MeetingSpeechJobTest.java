/*
 * Runs the 发言内容 screen of one meeting as the member account; the helper speeches opens 更多 and then
 * 发言内容 from the meeting page. The first test writes a speech on a topic and submits it, then opens
 * the screen again from the same page and finds the text with 编辑; the second submits with the
 * field empty and expects a refusal toast while the screen stays open.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.SpeakContentActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A member opens 发言内容 from a meeting's page, writes her speech on its topic and submits
 * it; opened again, the page shows it ready to edit. Submitting with a topic left empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingSpeechJobTest {

    private static final String MEETING = "支部委员会：研究发展党员工作";
    /**
     * The topic's row is found by this title, and the speech field is looked up inside that row.
     */
    private static final String TOPIC = "本年度发展党员计划";

    @After
    public void tearDown() {
        MeetingSteps.settle();
        // Clears app.server after settle, so the next test starts without it.
        System.clearProperty("app.server");
    }

    /**
     * Expects the bar under 更多 to be closed: a second call on the same page would tap 更多 again.
     */
    private static SpeakContentActivity speeches(EventMeetingActivity detail) throws InterruptedException {
        tap(detail, "更多");
        tap(detail, "发言内容");
        return Screen.next(SpeakContentActivity.class);
    }

    @Test
    public void aMemberSubmitsHerSpeech() throws Exception {
        try (BackendServer server = new BackendServer()) {
            EventMeetingActivity detail = MeetingSteps.openMeeting(
                    MeetingSteps.openList(server, "13800000002", "Pass1234"), MEETING, null);
            SpeakContentActivity speak = speeches(detail);
            // shown returns the view with the topic title; its parent is the row, whose tv_content
            // field takes the speech.
            View topic = shown(speak, TOPIC);
            ((EditText) ((View) topic.getParent()).findViewById(R.id.tv_content)).setText("建议优先培养青年积极分子");
            tap(speak, "提交");
            assertTrue(MainScreen.waitFor(speak::isFinishing));
            // The toast is read after the screen has finished, so 提交成功 must be the last toast
            // shown.
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

            // the bar under 更多 is still open
            tap(detail, "发言内容");
            SpeakContentActivity again = Screen.next(SpeakContentActivity.class);
            shown(again, "建议优先培养青年积极分子");
            // 编辑 showing means the reopened screen offers the submitted speech for editing.
            shown(again, "编辑");
        }
    }

    @Test
    public void anEmptySpeechIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            EventMeetingActivity detail = MeetingSteps.openMeeting(
                    MeetingSteps.openList(server, "13800000002", "Pass1234"), MEETING, null);
            SpeakContentActivity speak = speeches(detail);
            // The topic is awaited so the submit runs on a loaded list whose field is still empty.
            shown(speak, TOPIC);
            tap(speak, "提交");
            assertEquals("有发言内容还未填写，请填写完后再提交", ShadowToast.getTextOfLatestToast());
            assertFalse(speak.isFinishing());
        }
    }
}
