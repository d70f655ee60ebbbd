package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A member opens 工作 -> 工作任务 and sees the task she is to carry out; she opens it,
 * completes it with her feedback, and the task then shows as done with her feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTaskJobTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /** 王芳 opens the app, the work tab's 工作任务 tile and the seeded task from her list. */
    private CompleteWorkTaskActivity openTask() throws Exception {
        list = TaskSteps.openList(server, "13800000002", "Pass1234");
        shown(list, "进行中");
        tap(list, "工作任务：整理支部党员档案");
        detail = next(ToDoDetailActivity.class);
        shown(detail, "2026-01-01 09:00 至 2030-12-31 18:00");
        tap(detail, "完成任务");
        return next(CompleteWorkTaskActivity.class);
    }

    private MineTaskActivity list;
    private ToDoDetailActivity detail;

    @Test
    public void memberCompletesHerTaskWithFeedback() throws Exception {
        CompleteWorkTaskActivity complete = openTask();
        ((EditText) complete.findViewById(R.id.et_task_content)).setText("档案已核对完毕");
        tap(complete, "提交");
        MainScreen.waitFor(complete::isFinishing);
        // the detail screen gets the result back and loads the task again
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shown(detail, "任务已完成(编辑)");
        shown(detail, "档案已核对完毕");

        // back on her list, which reloads from the server's record
        detail.onBackPressed();
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shown(list, "已完成");
    }

    @Test
    public void anEmptyFeedbackIsNotSent() throws Exception {
        CompleteWorkTaskActivity complete = openTask();
        tap(complete, "提交");
        assertEquals("请描述下任务", ShadowToast.getTextOfLatestToast());
        assertEquals(false, complete.isFinishing());
    }
}
