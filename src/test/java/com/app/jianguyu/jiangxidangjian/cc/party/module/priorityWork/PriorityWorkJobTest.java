package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The issuer urges the liable person of a priority work from the work tab's tile, who
 * distributes it to an executor; the liable person reaches their work from the todo list and reports
 * progress on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PriorityWorkJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    /** 李明 issued the work; his urge reaches 王芳, who is liable for it. */
    @Test
    public void theIssuerUrgesTheLiablePerson() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkDetailActivity detail = openWork(server, "13800000001", "Abc123");
            Screen.tap(detail, "督办");
            Screen.tap(detail, "确定");
            MainScreen.waitFor(() -> "督办成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("督办成功", ShadowToast.getTextOfLatestToast());
            // Polls the push queue the server keeps for alias 1002; the assertion message prints
            // everything queued there if the urge text is missing.
            try (InputStream in = new URL(server.baseUrl() + "push/poll?alias=1002").openStream()) {
                String pushes = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(pushes, pushes.contains("请尽快完成重点工作：推进基层党建示范点建设"));
            }
        }
    }

    /** 王芳, liable for the work, distributes it to 李明, whom she picks as its executor. */
    @Test
    public void theLiablePersonDistributesTheWork() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkDetailActivity detail = openWork(server, "13800000002", "Pass1234");
            View add = detail.findViewById(R.id.img_add_distribute);
            // Checks the add button is both shown and laid out with a width, since performClick
            // alone would also fire on a view the user cannot see.
            assertTrue(add.isShown() && add.getWidth() > 0);
            add.performClick();
            DistributorSelectionActivity distribute = Screen.next(DistributorSelectionActivity.class);
            Screen.tap(distribute, "执行人员");
            OfficerSelectionActivity officers = Screen.next(OfficerSelectionActivity.class);
            Screen.tap(officers, "李明");
            Screen.tap(officers, "确定");
            // Robolectric does not deliver an activity's result to the one that opened it on its
            // own; this hand-over is what puts the picked officer on the distribution screen.
            Screen.answer(distribute, officers);
            // Same parent means the 已选择1人 count sits in the executor row itself, not in another
            // role's row.
            assertSame(Screen.shown(distribute, "执行人员").getParent(), Screen.shown(distribute, "已选择1人").getParent());
            Screen.shown(distribute, "李明 (示例市直机关第一党支部)");
            // The cb_app box is ticked before confirming, in both distribution tests.
            distribute.findViewById(R.id.cb_app).performClick();
            Screen.tap(distribute, "确定");
            MainScreen.waitFor(() -> "分发工作成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertTrue(distribute.isFinishing());
            // the work now has 李明 as an executor
            JsonArray impls = new Gson().fromJson(SignedInApp.get(server, "saas/gzw/api/prioritywork/detail/8001",
                    SignedInApp.token(server, "13800000002", "Pass1234")), JsonObject.class)
                    .getAsJsonObject("result").getAsJsonArray("priorityWorkImplList");
            // Read back with the liable person's token: the work must now hold exactly one
            // executor record, carrying implUserId 1001.
            assertEquals(1, impls.size());
            assertEquals("1001", impls.get(0).getAsJsonObject().get("implUserId").getAsString());
        }
    }

    /** With 李明 already its executor, confirming the distribution without adding one sends nothing. */
    @Test
    public void aDistributionWithoutNewExecutorsIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Distributes the work through the API first, so an executor already exists and the
            // screen is then confirmed with nothing new picked.
            SignedInApp.call(server, "saas/gzw/api/prioritywork/distribute", SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"id\":\"8001\",\"addList\":[{\"implUserId\":\"1001\",\"distributionContent\":\"\"}]}");
            FocusWorkDetailActivity detail = openWork(server, "13800000002", "Pass1234");
            detail.findViewById(R.id.img_add_distribute).performClick();
            DistributorSelectionActivity distribute = Screen.next(DistributorSelectionActivity.class);
            distribute.findViewById(R.id.cb_app).performClick();
            Screen.tap(distribute, "确定");
            // Waits for either the refusal or the success toast, so the wait ends whichever answer
            // the screen gives and the assertion below decides.
            MainScreen.waitFor(() -> "请选择执行人员".equals(ShadowToast.getTextOfLatestToast())
                    || "分发工作成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("请选择执行人员", ShadowToast.getTextOfLatestToast());
            assertFalse(distribute.isFinishing());
        }
    }

    /** 王芳 returns the executor's report that had the only file; the reloaded list offers no attachments. */
    @Test
    public void aReturnedReportTakesItsAttachmentsAlong() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Setup through the API: the liable person distributes with content, the executor's
            // record id is read from the work's detail, and the executor files two reports, the
            // second carrying the only file.
            String liable = SignedInApp.token(server, "13800000002", "Pass1234");
            SignedInApp.call(server, "saas/gzw/api/prioritywork/distribute", liable,
                    "{\"id\":\"8001\",\"addList\":[{\"implUserId\":\"1001\",\"distributionContent\":\"负责选址\"}]}");
            String implId = new Gson().fromJson(SignedInApp.get(server, "saas/gzw/api/prioritywork/detail/8001", liable), JsonObject.class)
                    .getAsJsonObject("result").getAsJsonArray("priorityWorkImplList").get(0).getAsJsonObject().get("id").getAsString();
            String executor = SignedInApp.token(server, "13800000001", "Abc123");
            SignedInApp.call(server, "saas/gzw/api/prioritywork/priorityWorkReport/add", executor,
                    "{\"businessId\":\"" + implId + "\",\"reportType\":155912,\"progressInfo\":\"已联系施工方\",\"completeStatus\":0}");
            SignedInApp.call(server, "saas/gzw/api/prioritywork/priorityWorkReport/add", executor,
                    "{\"businessId\":\"" + implId + "\",\"reportType\":155912,\"progressInfo\":\"示范点选址完成\",\"completeStatus\":0,"
                            + "\"reportFileList\":[{\"name\":\"选址方案.pdf\",\"path\":\"files/选址方案.pdf\",\"size\":\"1024\"}]}");
            FocusWorkDetailActivity detail = openWork(server, "13800000002", "Pass1234");
            Screen.tap(detail, "执行人完成情况");
            // The executor list under this tab loads after the tap, so the wait holds until a 详情
            // entry appears.
            MainScreen.waitFor(() -> Screen.texts(detail).contains("详情") ? true : null);
            Screen.tap(detail, "详情");
            CompletionStatusActivity completion = Screen.next(CompletionStatusActivity.class);
            // The link reads （1） while the report holding the attachment is still listed.
            MainScreen.waitFor(() -> Screen.texts(completion).contains("查看所有附件（1）") ? true : null);
            Screen.shown(completion, "查看所有附件（1）");
            Screen.tap(completion, "退回");
            FocusWorkReturnActivity back = Screen.next(FocusWorkReturnActivity.class);
            ((EditText) back.findViewById(R.id.et_process_input)).setText("附件不全");
            back.findViewById(R.id.rl_right).performClick();
            Screen.tap(back, "确定");
            MainScreen.waitFor(() -> back.isFinishing() ? true : null);
            // Once the return screen has closed, its result is handed to the completion screen so
            // that screen can react to the return.
            Screen.answer(completion, back);
            // One report left: the returned one, which held the file, is gone and the earlier one
            // stays, so the attachment link must vanish with it.
            MainScreen.waitFor(() -> completion.adapter.getData().size() == 1 ? true : null);
            Screen.shown(completion, "已联系施工方");
            assertFalse(Screen.texts(completion).toString(), Screen.texts(completion).contains("查看所有附件（1）"));
        }
    }

    /** 李明 is liable for the dues work; his progress report shows on the work's detail. */
    @Test
    public void theLiablePersonReportsProgress() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Types content, answers 否 and submits; the form closing is the sign the report was
            // accepted.
            FocusWorkProcessActivity process = openReport(server);
            ((EditText) process.findViewById(R.id.et_process_input)).setText("已收齐八成党员的十月党费");
            Screen.tap(process, "否");
            Screen.tap(process, "提交");
            MainScreen.waitFor(() -> process.isFinishing() ? true : null);
            assertTrue(process.isFinishing());
            // the work opened again shows the stored report
            Screen.tap(dealt, "完成十月党费缴纳");
            // Tapping the work again in the list screen kept by openReport opens a new detail
            // screen, and the report text must appear on it.
            FocusWorkDetailActivity again = Screen.next(FocusWorkDetailActivity.class);
            Screen.shown(again, "已收齐八成党员的十月党费");
        }
    }

    /** A report without content is not sent. */
    @Test
    public void anEmptyReportIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            FocusWorkProcessActivity process = openReport(server);
            // No text is entered; only 否 is chosen before submitting.
            Screen.tap(process, "否");
            Screen.tap(process, "提交");
            MainScreen.waitFor(() -> "请填写汇报内容".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("请填写汇报内容", ShadowToast.getTextOfLatestToast());
            assertFalse(process.isFinishing());
        }
    }

    /**
     * Set by openReport and read by theLiablePersonReportsProgress; JUnit makes a new test
     * instance for each test method, so it never carries over between tests.
     */
    private FocusWorkDealtActivity dealt;

    /** From the launcher: the todo of the dues work, the priority-work todo list, the work, its report page. */
    private FocusWorkProcessActivity openReport(BackendServer server) throws Exception {
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "当前待办（2）");
        TodoActivity todo = Screen.next(TodoActivity.class);
        Screen.tap(todo, "完成十月党费缴纳");
        // Kept in the field so the test can go back to this list after the report form closes.
        dealt = Screen.next(FocusWorkDealtActivity.class);
        Screen.tap(dealt, "完成十月党费缴纳");
        FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
        Screen.tap(detail, "汇报进展情况");
        return Screen.next(FocusWorkProcessActivity.class);
    }

    /** From the launcher: 工作 -> 重点工作 -> the seeded work's detail. */
    private static FocusWorkDetailActivity openWork(BackendServer server, String phone, String password) throws Exception {
        Activity main = SignedInApp.open(server, phone, password);
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, "重点工作");
        FocusWorkActivity list = Screen.next(FocusWorkActivity.class);
        Screen.tap(list, "推进基层党建示范点建设");
        FocusWorkDetailActivity detail = Screen.next(FocusWorkDetailActivity.class);
        // Checks the work's number is shown, so the detail has loaded before the caller taps
        // anything.
        Screen.shown(detail, "ZD2026001");
        return detail;
    }
}
