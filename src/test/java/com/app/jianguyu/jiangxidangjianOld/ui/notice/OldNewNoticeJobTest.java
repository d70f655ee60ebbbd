/*
 * Robolectric tests of the older notice form, sharing one setUp that logs in from the launcher and
 * opens the form through the work tab's "+" and 通知公告. The setUp also picks the notice time before
 * any test runs. The server, main screen and form are fields, so each test continues from that
 * state. tearDown closes the server itself. One test fills in and sends a notice, then finds it in
 * the received list; the other sends without a title.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.NeedDoWorkActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: a member picks 通知公告 under the older work tab's "+", writes a notice, sets
 * its time and sends it to all party members; it is then among the notices he receives. Without a
 * title nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldNewNoticeJobTest {

    /**
     * Opened in setUp and closed in tearDown, because no try block owns it here.
     */
    private BackendServer server;
    private MainActivity main;
    private NewNoticeActivity form;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
        main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
        // Opens the add-task picker from the main screen.
        OldSession.tapAddTask(main);
        NeedDoWorkActivity needDo = next(NeedDoWorkActivity.class);
        tap(needDo, "通知公告");
        tap(needDo, "确定");
        form = next(NewNoticeActivity.class);
        // Waiting for the branch's name shows the form has loaded its unit before anything is
        // tapped.
        shown(form, "示例市直机关第二党支部");
        // the time is picked first: it lets the form be sent
        tap(form, "通知时间");
        NoticeTimeActivity time = next(NoticeTimeActivity.class);
        tap(time, "开始时间");
        tap(time, "确定");
        tap(time, "保存");
        // Returns to the form with the time that the time screen saved.
        answer(form, time);
    }

    @After
    public void tearDown() throws Exception {
        // Runs pending main-looper work before the server closes, so queued callbacks do not reach
        // a closed server.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void memberSendsANoticeToAllPartyMembers() throws Exception {
        ((EditText) form.findViewById(R.id.et_notice_name)).setText("关于缴纳党费的通知");
        ((EditText) form.findViewById(R.id.et_notice_detail_desc)).setText("请于月底前缴纳本季度党费");
        tap(form, "通知范围");
        NoticeSettingActivity range = next(NoticeSettingActivity.class);
        // The range screen states the member's rule: a member may notify all party members or
        // chosen people only.
        shown(range, "党员只能通知全体党员或指定人员");
        range.findViewById(R.id.switch_app_join).performClick();
        tap(range, "确定");
        answer(form, range);

        // The form finishes only after the server accepts the notice, so the toast is read after
        // the wait.
        tap(form, "确定");
        MainScreen.waitFor(form::isFinishing);
        assertEquals("新增通知成功", ShadowToast.getTextOfLatestToast());
        // The new notice must appear in the member's received notices.
        tap(main, "通知公告");
        shown(next(NoticeListActivity.class), "关于缴纳党费的通知");
    }

    @Test
    public void aNoticeWithoutATitleIsNotSent() throws Exception {
        tap(form, "确定");
        // The title check runs on the tap itself, so the toast can be read without waiting.
        assertEquals("请输入通知公告标题", ShadowToast.getTextOfLatestToast());
    }
}
