/*
 * Reads the progress and statistics of a task that the backend data already holds, started by the
 * secretary's branch. The first test goes from the 我发起的 tab through the task's detail to its
 * progress page, and checks the completed and open counts and the branch and member listed as
 * open. The second waits for the list's top-right menu button to show, then opens the statistics
 * page from the menu.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.ParticipantDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branch secretary opens the task his branch started and its 查看进度: the executors who
 * have completed it and, by branch, those who have not; and 任务统计, his branch's tasks of the month
 * by receiving branch.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskProgressJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void secretarySeesWhoHasNotCompletedTheTask() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MineTaskActivity list = TaskSteps.openList(server, "13800000001", "Abc123");
            tap(list, "我发起的");
            tap(list, "工作任务：组织党员学习新修订党章");
            tap(next(ToDoDetailActivity.class), "查看进度");
            ParticipantDetailsActivity progress = next(ParticipantDetailsActivity.class);
            // The counts follow the backend's data for this task: one executor who has not yet
            // completed it, giving 0 and 1.
            shown(progress, "已完成(0)");
            shown(progress, "未完成(1)");
            shown(progress, "示例市直机关第一党支部");
            shown(progress, "王芳");
        }
    }

    @Test
    public void secretaryReadsTheTaskStatistics() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MineTaskActivity list = TaskSteps.openList(server, "13800000001", "Abc123");
            // As in the task form tests, the menu button is clicked only after it shows.
            MainScreen.waitFor(() -> list.findViewById(R.id.rl_right).isShown());
            list.findViewById(R.id.rl_right).performClick();
            tap(list, "任务统计");
            shown(next(TaskStatisticsActivity.class), "接收党组织：示例市直机关第一党支部");
        }
    }
}
