/*
 * Follows a sent-back task from the member's list through its detail and send-back pages to the
 * completion form, on backend data that already holds the sent-back task. Completing from the
 * send-back page sits at the end of a chain of screens, each opened for a result. After the form
 * closes, the test hands RESULT_OK back along the chain, from the send-back page to the detail
 * page and then the list, before the list must show 已完成.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A member's task was sent back; she reads why on the send-back page, completes it again from
 * there, and her list then shows it done.
 */
@RunWith(RobolectricTestRunner.class)
public class SentBackTaskJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberReadsWhyAndCompletesAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MineTaskActivity list = TaskSteps.openList(server, "13800000002", "Pass1234");
            shown(list, "进行中（退回）");
            tap(list, "工作任务：上报支部党员发展计划");
            ToDoDetailActivity detail = next(ToDoDetailActivity.class);
            tap(detail, "已退回(查看详情)");
            SendbackListActivity sendbacks = next(SendbackListActivity.class);
            shown(sendbacks, "李明");
            shown(sendbacks, "计划缺少培养联系人，请补充后重新提交");

            tap(sendbacks, "去完成任务");
            CompleteWorkTaskActivity complete = next(CompleteWorkTaskActivity.class);
            ((EditText) complete.findViewById(R.id.et_task_content)).setText("已补充培养联系人");
            tap(complete, "提交");
            // The completion form closing is taken as the submit being done; only then are the
            // results handed back.
            MainScreen.waitFor(complete::isFinishing);
            // each screen hands the result back as the system would
            shadowOf(sendbacks).receiveResult(shadowOf(sendbacks).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            // The detail page is finished so that the list is the screen returned to, as after a
            // real back step.
            detail.finish();
            shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            shown(list, "已完成");
        }
    }
}
