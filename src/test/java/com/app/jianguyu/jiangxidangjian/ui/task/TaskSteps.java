package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import android.app.Activity;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

/** The step the task tests share: the app opened signed in, its work tab and the 工作任务 tile. */
final class TaskSteps {

    private TaskSteps() {
    }

    static MineTaskActivity openList(BackendServer server, String mobile, String password) throws Exception {
        Activity main = SignedInApp.open(server, mobile, password);
        tap(main, "工作");
        tap(main, "工作任务");
        MineTaskActivity list = next(MineTaskActivity.class);
        // the first list (我参与的) answered, so a switch of list isn't overwritten by it
        Screen.shown(list, "工作任务：整理支部党员档案");
        return list;
    }
}
