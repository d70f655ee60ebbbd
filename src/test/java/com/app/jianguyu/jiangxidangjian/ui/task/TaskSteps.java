package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import android.app.Activity;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

/** The step the task tests share: the app opened signed in, its work tab and the 工作任务 tile. */
final class TaskSteps {

    private TaskSteps() {
    }

    static MineTaskActivity openList(BackendServer server, String mobile, String password) throws Exception {
        Activity main = SignedInApp.open(server, mobile, password);
        tap(main, "工作");
        tap(main, "工作任务");
        return next(MineTaskActivity.class);
    }
}
