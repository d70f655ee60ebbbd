package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;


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
 * J44: the branch secretary opens 工作任务's 新建任务; a task without a title is not sent. (Picking
 * the executors needs the unit tree the stand-in does not answer yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskJobTest {

    private BackendServer server;
    private MineTaskActivity list;
    private CreateTaskActivity form;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        list = TaskSteps.openList(server, "13800000001", "Abc123");
        MainScreen.waitFor(() -> list.findViewById(R.id.rl_right).isShown());
        list.findViewById(R.id.rl_right).performClick();
        tap(list, "新建任务");
        form = next(CreateTaskActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void aTaskWithoutATitleIsNotSent() throws Exception {
        tap(form, "发起");
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
    }
}
