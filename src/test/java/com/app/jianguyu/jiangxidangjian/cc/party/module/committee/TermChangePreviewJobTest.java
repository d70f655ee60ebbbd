package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CommonApprovalActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OfficerSelectionActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The secretary fills the request report of the next term, picks its form and sends it to
 * the unit above; its preview shows the report as sent, waiting (撤回 offered). The approver of the
 * unit above (李明, 委员 of the 工委 and the flow's approver) finds a branch's report among his todos
 * and approves it; the preview then waits for the reply and the step is stored so. A report with no
 * form is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TermChangePreviewJobTest {

    private static final String TITLE = "关于示例市直机关第一党支部换届的请示";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** Sends the form to the unit above (李明 picked as approver) and returns the preview it opens. */
    static TermChangePreviewActivity send(Activity form) throws InterruptedException {
        tap(form, "提交");
        OfficerSelectionActivity approver = Screen.next(OfficerSelectionActivity.class);
        tap(approver, "李明");
        tap(approver, "确定");
        Screen.answer(form, approver);
        return Screen.next(TermChangePreviewActivity.class);
    }

    /** The unit's next term started and its request report filled and sent to 李明 by the token's user; its id. */
    static String sent(BackendServer server, String token, String unit, int term) throws Exception {
        SignedInApp.call(server, "saas/lt/api/lstrans/lt-leadership-transition/insert", token, "{\"unitId\":\"" + unit + "\",\"termNum\":" + term + "}");
        String id = SignedInApp.call(server, "saas/lt/api/lstrans/lt-transition-application/insert", token,
                "{\"transId\":\"" + unit + "-" + term + "\",\"termNum\":" + term + "}").get("result").getAsString();
        SignedInApp.call(server, "saas/lt/api/lstrans/lt-transition-application/update/" + id, token,
                "{\"transForm\":\"151921\",\"transTime\":\"2026-06-30\",\"secretaryCount\":1,\"deputyCount\":1,\"committeeCount\":3,\"term\":36}");
        SignedInApp.call(server, "saas/wf/api/wfprocess/start", token, "{\"key\":\"hjqsbg\",\"buCategory\":150003,\"buId\":\""
                + id + "\",\"nextUsers\":[{\"userId\":\"1001\",\"unitId\":\"2001\"}]}");
        return id;
    }

    /** The request report of the branch's next term, loaded. */
    private static RequestReportActivity report(ChangeTermTaskListActivity steps) throws InterruptedException {
        tap(steps, "换届请示报告");
        RequestReportActivity report = Screen.next(RequestReportActivity.class);
        shown(report, "示例市直机关第一党支部");
        return report;
    }

    @Test
    public void theReportIsSentAndPreviewed() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = ThoughtWorkJobTest.steps(server);
            RequestReportActivity report = report(steps);
            report.findViewById(R.id.tv_form_name).performClick();
            SelectEnumActivity form = Screen.next(SelectEnumActivity.class);
            tap(form, "召开党员大会选举");
            Screen.answer(report, form);
            shown(report, "召开党员大会选举");

            TermChangePreviewActivity preview = send(report);
            shown(preview, TITLE);
            shown(preview, "本组织上次换届于2023年12月");
            shown(preview, "撤回");
            shown(ThoughtWorkJobTest.again(steps), "进行中");
        }
    }

    @Test
    public void aSavedSingleCandidateElectionIsKept() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = ThoughtWorkJobTest.steps(server);
            RequestReportActivity report = report(steps);
            report.findViewById(R.id.tv_form_name).performClick();
            SelectEnumActivity form = Screen.next(SelectEnumActivity.class);
            tap(form, "召开党员大会选举");
            Screen.answer(report, form);
            tap(report, "差额选举");
            tap(report, "等额选举");
            tap(report, "保存");
            Screen.next(TermChangePreviewActivity.class);
            // opened again, the report shows the type it was saved with
            shown(report(ThoughtWorkJobTest.again(steps)), "等额选举");
        }
    }

    @Test
    public void aReportWithNoFormIsNotSent() throws Exception {
        try (BackendServer server = new BackendServer()) {
            RequestReportActivity report = report(ThoughtWorkJobTest.steps(server));
            tap(report, "提交");
            assertEquals("请选择换届选举形式", ShadowToast.getTextOfLatestToast());
            assertFalse(report.isFinishing());
        }
    }

    @Test
    public void theUnitAboveApprovesTheReport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // 王芳, 组织委员 of the second branch, sends its report to the 工委's approver
            String token = SignedInApp.token(server, "13800000002", "Pass1234");
            sent(server, token, "2003", 5);

            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "当前待办（3）");
            tap(Screen.next(TodoActivity.class), "上级党组织审批：王芳提交的换届选举请示报告");
            TermChangePreviewActivity preview = Screen.next(TermChangePreviewActivity.class);
            shown(preview, "关于示例市直机关第二党支部换届的请示");
            shown(preview, "委员会设5名");
            tap(preview, "审批");
            CommonApprovalActivity approval = Screen.next(CommonApprovalActivity.class);
            tap(approval, "同意");
            assertTrue(waitFor(approval::isFinishing));
            Screen.answer(preview, approval);
            shown(preview, "待批复");

            JsonObject report = new Gson().fromJson(SignedInApp.get(server, "saas/lt/api/lstrans/lt-leadership-transition/transitionList/2003-5",
                    token), JsonObject.class).getAsJsonArray("result").get(0).getAsJsonObject();
            assertEquals("151005", report.get("businessState").getAsString());
        }
    }
}
