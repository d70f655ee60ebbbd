package com.app.jianguyu.jiangxidangjianOld.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J43 the older way: a member opens the older work tab's 工作任务 tile and sees this month's task
 * he is to carry out, with the branch that started it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMineTaskJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesHisTasksOfTheMonth() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "工作任务");
            MineTaskActivity tasks = next(MineTaskActivity.class);
            shown(tasks, "报送支部年度工作总结");
            shown(tasks, "发起支部：中共示例市直机关工委");
        }
    }
}
