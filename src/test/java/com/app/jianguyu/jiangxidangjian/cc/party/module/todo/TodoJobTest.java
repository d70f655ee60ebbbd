package com.app.jianguyu.jiangxidangjian.cc.party.module.todo;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.EventMeetingActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork.FocusWorkDealtActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.app.jianguyu.jiangxidangjian.ui.remind.NewRemindActivity;
import com.app.jianguyu.jiangxidangjian.ui.task.CreateTaskActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The todo card of the work tab opens "我的提醒"; a todo is read there, removed after a
 * look at its co-processors; the "+" menu starts a new piece of work.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** The todo list shows the user's todos; opening one marks it read on the server. */
    @Test
    public void aTodoOpenedFromTheListIsRead() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TodoActivity todo = openTodos(server);
            Screen.shown(todo, "当前待办(2)");
            Screen.tap(todo, "完成十月党费缴纳");
            Screen.next(FocusWorkDealtActivity.class);
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            assertNotNull(waitFor(() -> readState(server, token, "5002") == 155921 ? true : null));
        }
    }

    /** The work tab's first todo, a meeting's approval, opens the meeting at its approval step. */
    @Test
    public void aMeetingApprovalOpensItsMeeting() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "审批：第一党支部十月组织生活会");
            EventMeetingActivity meeting = Screen.next(EventMeetingActivity.class);
            Screen.shown(meeting, "第一党支部十月组织生活会");
            Screen.shown(meeting, "议题审批");
        }
    }

    /** The co-processors of a todo are listed; the user then removes it from their list. */
    @Test
    public void aTodoIsRemovedAfterLookingAtItsCoprocessors() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TodoActivity todo = openTodos(server);
            Screen.tap(todo, "移出");
            Screen.tap(todo, "查看协同处理人");
            CoprocessorActivity coprocessors = Screen.next(CoprocessorActivity.class);
            Screen.shown(coprocessors, "该条待办共有2位协同处理人");
            Screen.shown(coprocessors, "王芳");
            coprocessors.finish();

            Screen.tap(todo, "移出");
            Screen.tap(todo, "确认移出");
            assertNotNull(waitFor(() -> Screen.texts(todo).contains("当前待办(1)") ? true : null));
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            assertEquals(-1, readState(server, token, "5001"));
        }
    }

    /** A co-processor is reminded: the remind screen opens with that member picked. */
    @Test
    public void aCoprocessorIsRemindedByName() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TodoActivity todo = openTodos(server);
            Screen.tap(todo, "移出");
            Screen.tap(todo, "查看协同处理人");
            CoprocessorActivity coprocessors = Screen.next(CoprocessorActivity.class);
            Screen.tap(coprocessors, "提醒");
            NewRemindActivity remind = Screen.next(NewRemindActivity.class);
            Screen.shown(remind, "王芳");
        }
    }

    /** The work tab's "+" menu lists the activity types and work items; a work item opens its page. */
    @Test
    public void aWorkItemChosenOpensItsPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NeedDoActivity needDo = openNeedDo(server);
            Screen.shown(needDo, "党员大会");
            Screen.tap(needDo, "工作任务");
            Screen.tap(needDo, "确定");
            Screen.next(CreateTaskActivity.class);
        }
    }

    /** Nothing chosen, the confirm button only asks for a choice. */
    @Test
    public void nothingChosenIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NeedDoActivity needDo = openNeedDo(server);
            Screen.shown(needDo, "工作任务");
            Screen.tap(needDo, "确定");
            assertEquals("你尚未选中任何栏目,请确认!", ShadowToast.getTextOfLatestToast());
        }
    }

    private static TodoActivity openTodos(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "当前待办（2）");
        return Screen.next(TodoActivity.class);
    }

    private static NeedDoActivity openNeedDo(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        // the "+" opens its menu once the server's menu has come
        View plus = main.findViewById(R.id.iv_right);
        assertNotNull(waitFor(() -> {
            if (!Screen.texts(main).contains("新增发布")) plus.performClick();
            return Screen.texts(main).contains("新增发布") ? true : null;
        }));
        Screen.tap(main, "新增发布");
        return Screen.next(NeedDoActivity.class);
    }

    /** The read state of one of the user's todos as the server keeps it, -1 when it is not theirs. */
    static int readState(BackendServer server, String token, String id) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                    + "saas/msg/api/systask/system-task-user/list/app/task?page=1&pageSize=50").openConnection();
            c.setRequestProperty("Authorization", "bearer " + token);
            try (InputStream in = c.getInputStream()) {
                JsonObject body = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                for (JsonElement t : body.getAsJsonObject("result").getAsJsonArray("records")) {
                    if (id.equals(t.getAsJsonObject().get("id").getAsString())) return t.getAsJsonObject().get("readState").getAsInt();
                }
                return -1;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
