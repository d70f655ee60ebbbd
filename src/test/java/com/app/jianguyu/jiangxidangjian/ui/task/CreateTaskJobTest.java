/*
 * Exercises the task form opened from the task list's top-right menu. setUp signs the secretary in
 * through TaskSteps.openList, waits for the menu button, taps it and then 新建任务. The tests fill the
 * form step by step and take the executor from OfficerSelectionActivity, carrying its result back
 * by hand through Robolectric's shadows. They then send the task, keep it as a draft, or check
 * that a missing title, time or executor stops the send with a toast. The list stays open under
 * the form for the whole test.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The branch secretary starts a work task from 工作任务's 新建任务: its title, details, time and
 * executor (a post holder of the branch); it is then listed under 我发起的. Without a title nothing
 * is sent. Kept as a draft instead, it is listed in 我的草稿 and opens again.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTaskJobTest {

    private BackendServer server;
    /**
     * The list stays open beneath the form, and the tests come back to it after the form closes.
     */
    private MineTaskActivity list;
    private CreateTaskActivity form;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        list = TaskSteps.openList(server, "13800000001", "Abc123");
        // The menu button is clicked only after it shows, since it is not shown at once when the
        // list opens.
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
    public void secretaryStartsATaskForAMember() throws Exception {
        ((EditText) form.findViewById(R.id.et_task_name)).setText("整理党费收缴台账");
        ((EditText) form.findViewById(R.id.et_detail_desc)).setText("本周内整理完毕");
        // the time range: start and end picked in the time dialog
        tap(form, "开始时间");
        // Each 确定 accepts the value the time dialog opens with, so the range is whatever the
        // dialog presets.
        tap(form, "确定");
        tap(form, "结束时间");
        tap(form, "确定");
        tap(form, "执行人");
        // the executors are the branch's post holders
        OfficerSelectionActivity people = next(OfficerSelectionActivity.class);
        tap(people, "李明");
        tap(people, "确定");
        MainScreen.waitFor(people::isFinishing);
        // The picker's result code and intent are fed to the form against the request the form
        // started, because the tests deliver results between activities by hand.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        shown(form, "1人");

        tap(form, "发起");
        MainScreen.waitFor(form::isFinishing);
        assertEquals("任务发起成功", ShadowToast.getTextOfLatestToast());
        // The form was started from the list for a result, so RESULT_OK is handed to the list
        // before its 我发起的 tab is read.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        tap(list, "我发起的");
        shown(list, "工作任务：整理党费收缴台账");
    }

    @Test
    public void aTaskKeptAsADraftIsListedInMyDrafts() throws Exception {
        ((EditText) form.findViewById(R.id.et_task_name)).setText("拟定支部学习计划");
        // Going back from a form that holds a title brings up the choice that 存为草稿 answers.
        form.onBackPressed();
        tap(form, "存为草稿");
        MainScreen.waitFor(form::isFinishing);
        list.findViewById(R.id.rl_right).performClick();
        tap(list, "草稿箱");
        MineTaskDraftActivity drafts = next(MineTaskDraftActivity.class);
        shown(drafts, "草稿");
        tap(drafts, "工作任务：拟定支部学习计划");
        shown(next(CreateTaskActivity.class), "拟定支部学习计划");
    }

    @Test
    public void aTaskWithoutATitleIsNotSent() throws Exception {
        // Nothing is filled in, so the title check is the first to refuse.
        tap(form, "发起");
        assertEquals("请输入任务标题", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskWithoutATimeIsNotSent() throws Exception {
        ((EditText) form.findViewById(R.id.et_task_name)).setText("整理党费收缴台账");
        ((EditText) form.findViewById(R.id.et_detail_desc)).setText("本周内整理完毕");
        tap(form, "执行人");
        OfficerSelectionActivity people = next(OfficerSelectionActivity.class);
        tap(people, "李明");
        tap(people, "确定");
        MainScreen.waitFor(people::isFinishing);
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
        shown(form, "1人");

        tap(form, "发起");
        assertEquals("请选择任务时间", ShadowToast.getTextOfLatestToast());
        // isFinishing false shows that the form stayed open after the refusal.
        assertEquals(false, form.isFinishing());
    }

    @Test
    public void aTaskWhoseExecutorIsUntickedAgainIsNotSent() throws Exception {
        ((EditText) form.findViewById(R.id.et_task_name)).setText("整理党费收缴台账");
        ((EditText) form.findViewById(R.id.et_detail_desc)).setText("本周内整理完毕");
        tap(form, "开始时间");
        tap(form, "确定");
        tap(form, "结束时间");
        tap(form, "确定");
        // 李明 is ticked, then the picker is opened again and he is unticked
        for (String shownAfter : new String[]{"1人", "0人"}) {
            tap(form, "执行人");
            OfficerSelectionActivity people = next(OfficerSelectionActivity.class);
            tap(people, "李明");
            tap(people, "确定");
            MainScreen.waitFor(people::isFinishing);
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            shadowOf(form).receiveResult(pick.intent, shadowOf(people).getResultCode(), shadowOf(people).getResultIntent());
            shown(form, shownAfter);
        }

        tap(form, "发起");
        // Title, details and time are all set, so only the executor check is left to refuse.
        assertEquals("请选择任务执行人", ShadowToast.getTextOfLatestToast());
        assertEquals(false, form.isFinishing());
    }
}
