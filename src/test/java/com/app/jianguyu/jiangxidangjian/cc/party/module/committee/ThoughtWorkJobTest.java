package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * In the term change's steps the secretary opens 思想工作, ties a branch meeting held for it
 * and files the step; the steps list shows it ended. Filing with no meeting tied is refused.
 * 宣传教育 is filed the same way once a meeting is tied (its 提交 shows only then).
 */
@RunWith(RobolectricTestRunner.class)
public class ThoughtWorkJobTest {

    private static final String MEETING = "支部委员会：研究发展党员工作";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The steps of the branch's next term, started from the work tab's 换届管理. */
    static ChangeTermTaskListActivity steps(BackendServer server) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "换届管理");
        CommitteeManageActivity term = Screen.next(CommitteeManageActivity.class);
        shown(term, "示例市直机关第一党支部");
        tap(term, "换届");
        return Screen.next(ChangeTermTaskListActivity.class);
    }

    /** Ties the branch meeting picked on the relate page to the step's page. */
    static void tieMeeting(Activity step) throws InterruptedException {
        tap(step, "关联活动");
        RelateActivityActivity relate = Screen.next(RelateActivityActivity.class);
        tap(relate, MEETING);
        Screen.answer(step, relate);
    }

    /** The steps list come to the front again (it reloads), as when the step's page closes. */
    static ChangeTermTaskListActivity again(ChangeTermTaskListActivity steps) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(steps);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(steps);
        return steps;
    }

    @Test
    public void theThoughtWorkIsFiledWithItsMeeting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = steps(server);
            tap(steps, "思想工作");
            ThoughtWorkActivity thought = Screen.next(ThoughtWorkActivity.class);
            tieMeeting(thought);
            shown(thought, MEETING);
            tap(thought, "提交");
            assertTrue(waitFor(thought::isFinishing));

            shown(again(steps), "已结束");
        }
    }

    @Test
    public void theEducationIsFiledWithItsMeeting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = steps(server);
            tap(steps, "宣传教育");
            ElectionEducationActivity education = Screen.next(ElectionEducationActivity.class);
            tieMeeting(education);
            tap(education, "提交");
            assertTrue(waitFor(education::isFinishing));

            shown(again(steps), "已结束");
        }
    }

    @Test
    public void filingWithNoMeetingIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(steps(server), "思想工作");
            ThoughtWorkActivity thought = Screen.next(ThoughtWorkActivity.class);
            tap(thought, "提交");
            assertEquals("请先关联活动", ShadowToast.getTextOfLatestToast());
            assertFalse(thought.isFinishing());
        }
    }
}
