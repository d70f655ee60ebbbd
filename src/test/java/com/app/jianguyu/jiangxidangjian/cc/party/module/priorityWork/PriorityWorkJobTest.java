package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * J104/J105: the issuer urges the liable person of a priority work from the work tab's tile; the
 * liable person reaches their work from the todo list and reports progress on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriorityWorkJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** J104: 李明 issued the work; his urge reaches 王芳, who is liable for it. */
    @Test
    public void theIssuerUrgesTheLiablePerson() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "重点工作");
            FocusWorkActivity list = Screen.next(FocusWorkActivity.class);
            Screen.tap(list, "推进基层党建示范点建设");
            FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
            Screen.shown(detail, "ZD2026001");
            Screen.tap(detail, "督办");
            Screen.tap(detail, "确定");
            MainScreen.waitFor(() -> "督办成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("督办成功", ShadowToast.getTextOfLatestToast());
            try (InputStream in = new URL(server.baseUrl() + "push/poll?alias=1002").openStream()) {
                String pushes = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(pushes, pushes.contains("请尽快完成重点工作：推进基层党建示范点建设"));
            }
        }
    }

    /** J105: 李明 is liable for the dues work; his progress report shows on the work's detail. */
    @Test
    public void theLiablePersonReportsProgress() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkProcessActivity process = openReport(server);
            ((EditText) process.findViewById(R.id.et_process_input)).setText("已收齐八成党员的十月党费");
            Screen.tap(process, "否");
            Screen.tap(process, "提交");
            MainScreen.waitFor(() -> process.isFinishing() ? true : null);
            assertTrue(process.isFinishing());
            // the work opened again shows the stored report
            Screen.tap(dealt, "完成十月党费缴纳");
            FocusWorkDetailActivity again = Screen.next(FocusWorkDetailActivity.class);
            Screen.shown(again, "已收齐八成党员的十月党费");
        }
    }

    /** J105: a report without content is not sent. */
    @Test
    public void anEmptyReportIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkProcessActivity process = openReport(server);
            Screen.tap(process, "否");
            Screen.tap(process, "提交");
            MainScreen.waitFor(() -> "请填写汇报内容".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("请填写汇报内容", ShadowToast.getTextOfLatestToast());
            assertFalse(process.isFinishing());
        }
    }

    private FocusWorkDealtActivity dealt;

    /** From the launcher: the todo of the dues work, the priority-work todo list, the work, its report page. */
    private FocusWorkProcessActivity openReport(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "当前待办（2）");
        TodoActivity todo = Screen.next(TodoActivity.class);
        Screen.tap(todo, "完成十月党费缴纳");
        dealt = Screen.next(FocusWorkDealtActivity.class);
        Screen.tap(dealt, "完成十月党费缴纳");
        FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
        Screen.tap(detail, "汇报进展情况");
        return Screen.next(FocusWorkProcessActivity.class);
    }
}
