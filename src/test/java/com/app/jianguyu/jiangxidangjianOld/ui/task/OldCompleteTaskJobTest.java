/*
 * Drives a member through completing his task in the older flow. openTask signs in, opens 工作任务,
 * then the task and its 去完成任务 button. It keeps the task detail in a field so the test can later
 * give it the completion screen's result. The test first submits with no feedback and expects a
 * prompt, waits, fills in feedback and submits again. After the screen closes, it delivers a
 * result to the detail and expects the task to show as done.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The older way: a member opens his task from the older work tab's 工作任务, completes it with
 * his feedback, and the task then shows as done; without feedback nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCompleteTaskJobTest {

    /**
     * Set by openTask and read after submission. It is the detail that started the completion
     * screen.
     */
    private ToDoDetailActivity detail;

    @After
    public void tearDown() {
        System.clearProperty("app.location");
        System.clearProperty("app.server");
    }

    private CompleteWorkTaskActivity openTask() throws Exception {
        // Set before sign-in and before any screen is built; tearDown clears it along with the
        // server property.
        System.setProperty("app.location", "28.6921,115.8485");
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "工作任务");
        MineTaskActivity tasks = next(MineTaskActivity.class);
        tap(tasks, "报送支部年度工作总结");
        detail = next(ToDoDetailActivity.class);
        tap(detail, "去完成任务");
        return next(CompleteWorkTaskActivity.class);
    }

    @Test
    public void memberCompletesHisTask() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Must be set before openTask, which signs in and builds screens against this server.
            System.setProperty("app.server", server.baseUrl());
            CompleteWorkTaskActivity complete = openTask();
            // without feedback nothing is sent
            tap(complete, "提交");
            // Checked without waiting: the refusal toast is expected straight after the tap.
            assertEquals("请描述下任务", ShadowToast.getTextOfLatestToast());
            // a moment later (the screen takes no second tap within half a second) with feedback
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ((EditText) complete.findViewById(R.id.et_task_content)).setText("总结已报送");
            tap(complete, "提交");
            // The completion screen closes on success, and only then is the toast checked.
            MainScreen.waitFor(complete::isFinishing);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            // Gives the detail, for the intent it started, the result code 1 with no data, as the
            // completion screen's return. The done label checked next depends on it.
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, 1, null);
            shown(detail, "任务已完成(编辑)");
        }
    }
}
