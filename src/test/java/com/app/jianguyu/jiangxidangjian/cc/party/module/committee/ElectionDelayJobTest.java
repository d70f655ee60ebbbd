package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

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
 * From 换届管理 the secretary asks to hold the election three months later, with a reason,
 * and sends it to the unit above; the request's page shows it. A request with no months is refused.
 * The approver of the unit above finds a request among his todos and approves it. An early
 * election (提前换届) asked the same way reaches its approver's todos.
 */
@RunWith(RobolectricTestRunner.class)
public class ElectionDelayJobTest {

    @After
    public void tearDown() {
        // Idles the main looper so queued work runs before the property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    /** The 延期换届 (or 提前换届) page of the request form, from the work tab. */
    private static View delayForm(BackendServer server, ElectionDelayedApplyActivity[] opened, String kind) throws Exception {
        MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "换届管理");
        CommitteeManageActivity term = Screen.next(CommitteeManageActivity.class);
        shown(term, "示例市直机关第一党支部");
        tap(term, "延期/提前换届");
        opened[0] = Screen.next(ElectionDelayedApplyActivity.class);
        tap(opened[0], kind + "换届");
        // The form is reached by climbing three parents up from the time label's view, so this
        // depends on that nesting in the layout.
        View form = (View) shown(opened[0], kind + "时间").getParent().getParent().getParent();
        // the attachment list is set up once the request's new id has come
        waitFor(() -> ((RecyclerView) form.findViewById(R.id.rv_file)).getAdapter());
        return form;
    }

    @Test
    public void aDelayIsAskedOfTheUnitAbove() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ElectionDelayedApplyActivity[] apply = new ElectionDelayedApplyActivity[1];
            View form = delayForm(server, apply, "延期");
            ((EditText) form.findViewById(R.id.et_month)).setText("3");
            ((EditText) form.findViewById(R.id.et_opinion)).setText("支部书记外出学习，暂缓换届");
            form.findViewById(R.id.tv_submit).performClick();
            // Submitting with months and a reason opens the approver picker, whose choice is
            // handed back to the request screen through Screen.answer.
            OfficerSelectionActivity approver = Screen.next(OfficerSelectionActivity.class);
            tap(approver, "李明");
            tap(approver, "确定");
            Screen.answer(apply[0], approver);

            // The new request's detail shows the reason, the month count as 3个月, and a withdraw
            // action.
            ElectionDelayedDetailActivity detail = Screen.next(ElectionDelayedDetailActivity.class);
            shown(detail, "支部书记外出学习，暂缓换届");
            shown(detail, "3个月");
            shown(detail, "撤回");
        }
    }

    @Test
    public void anEarlyElectionReachesTheApproversTodos() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ElectionDelayedApplyActivity[] apply = new ElectionDelayedApplyActivity[1];
            View form = delayForm(server, apply, "提前");
            ((EditText) form.findViewById(R.id.et_month)).setText("2");
            ((EditText) form.findViewById(R.id.et_opinion)).setText("班子成员调整，提前换届");
            form.findViewById(R.id.tv_submit).performClick();
            OfficerSelectionActivity approver = Screen.next(OfficerSelectionActivity.class);
            tap(approver, "李明");
            tap(approver, "确定");
            Screen.answer(apply[0], approver);
            shown(Screen.next(ElectionDelayedDetailActivity.class), "提前换届详情");

            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "当前待办（3）");
            tap(Screen.next(TodoActivity.class), "上级审批：李明提交的提前换届申请");
            shown(Screen.next(ElectionDelayedDetailActivity.class), "班子成员调整，提前换届");
        }
    }

    @Test
    public void aRequestWithNoMonthsIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ElectionDelayedApplyActivity[] apply = new ElectionDelayedApplyActivity[1];
            View form = delayForm(server, apply, "延期");
            form.findViewById(R.id.tv_submit).performClick();
            assertEquals("月不能为空", ShadowToast.getTextOfLatestToast());
            assertFalse(apply[0].isFinishing());
        }
    }

    @Test
    public void theUnitAboveApprovesARequest() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Sets up a request without the UI: a fresh id is fetched, then a postponement is
            // inserted for unit 2002 and term change 2002-5 with three months and a reason. An
            // approval process is then started for that id, naming user 1001 of unit 2001 as the
            // next user.
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            String id = new Gson().fromJson(SignedInApp.get(server, "saas/uc/api/sys/id/get", token), JsonObject.class)
                    .get("result").getAsString();
            SignedInApp.call(server, "saas/lt/api/lstrans/lt-postpone-application/insert", token, "{\"id\":\"" + id
                    + "\",\"unitId\":\"2002\",\"transId\":\"2002-5\",\"monthPeriod\":\"3\",\"reason\":\"支部书记外出学习，暂缓换届\"}");
            SignedInApp.call(server, "saas/wf/api/wfprocess/start", token, "{\"key\":\"ychjsq\",\"buCategory\":150002,\"buId\":\""
                    + id + "\",\"nextUsers\":[{\"userId\":\"1001\",\"unitId\":\"2001\"}]}");

            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            tap(main, "当前待办（3）");
            tap(Screen.next(TodoActivity.class), "上级审批：李明提交的延期换届申请");
            ElectionDelayedDetailActivity detail = Screen.next(ElectionDelayedDetailActivity.class);
            shown(detail, "支部书记外出学习，暂缓换届");
            tap(detail, "审批");
            CommonApprovalActivity approval = Screen.next(CommonApprovalActivity.class);
            tap(approval, "同意");
            // Agreeing closes the approval screen.
            assertTrue(waitFor(approval::isFinishing));

            // A fresh token is fetched for the read-back, and the request's state must be 151003
            // once approved.
            JsonObject request = new Gson().fromJson(SignedInApp.get(server, "saas/lt/api/lstrans/lt-postpone-application/detail/2002/2002-5",
                    SignedInApp.token(server, "13800000001", "Abc123")), JsonObject.class);
            assertEquals(151003, request.getAsJsonObject("result").get("state").getAsInt());
        }
    }
}
