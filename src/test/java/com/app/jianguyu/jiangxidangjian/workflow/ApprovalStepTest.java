/*
 * Runs one approval step end to end. The approver signs in, and the sending member starts a
 * workflow through the API. ARouter navigates to the report preview, which is built from the
 * captured start intent. The test taps 审批 on the workflow bar and collects for-result starts until
 * the approval page appears. It builds that page, types an opinion, taps pass, waits for the page
 * to finish and feeds its result back. The bar must then show 待批复 without 审批, and the opinions
 * list must hold two entries.
 */
package com.app.jianguyu.jiangxidangjian.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkflowComment;
import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.TermChangePreviewActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.committee.adapter.WfTaskCommentAdapter;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.CommonApprovalActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.evverio.component.view.bottom.BottomWorkflowBar;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * 李明 opens a report sent to him for approval (the todo item's route), approves it from
 * the workflow bar, and the bar then shows the step done, with his opinion listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalStepTest {

    @After
    public void tearDown() {
        // Clears the backend address so a later test cannot use this test's closed server.
        System.clearProperty("app.server");
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals the given string.
     * contentEquals compares characters, so styled text matches too. Returns null if no view
     * matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the adapter of the first RecyclerView, depth-first, whose adapter is a
     * WfTaskCommentAdapter. The loop condition checks for ViewGroup first, so other views go
     * straight to null.
     */
    private static WfTaskCommentAdapter opinionsOf(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof WfTaskCommentAdapter) {
            return (WfTaskCommentAdapter) ((RecyclerView) view).getAdapter();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WfTaskCommentAdapter found = opinionsOf(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Polls find up to 40 rounds, with SignedInApp.idle(250) between rounds, so pending work can
     * update the view. Returns the view, or null if the text never appeared.
     */
    private static TextView await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 40 && find(root, text) == null; i++) {
            SignedInApp.idle(250);
        }
        return find(root, text);
    }

    @Test
    public void approvingFromTheWorkflowBarEndsTheStep() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Opening the app here signs in the approver, so the screens below act as him. The
            // sender's token is used only for the API call.
            SignedInApp.open(server, "13800000001", "Abc123");
            // 王芳 (1002) sends her unit's term-change request report (150003) to 李明 for approval.
            SignedInApp.call(server, "saas/wf/api/wfprocess/start", SignedInApp.token(server, "13800000002", "Pass1234"),
                    "{\"buId\":61,\"buCategory\":150003,\"key\":\"hjqsbg\",\"nextUsers\":[{\"userId\":\"1001\",\"unitId\":\"2001\"}]}");

            // The todo item opens the report as WorkFlowNavigator routes a "wf.lt." task of type 150003.
            ARouter.getInstance().build("/party/TermChangePreview")
                    .withInt("businessType", 150003).withString("unitId", "2001").withString("businessId", "61").navigation();
            // The router only records the start; awaitStart waits with a timeout of 5000 for that
            // intent, and the activity is built from it.
            ActivityController<TermChangePreviewActivity> report = Robolectric.buildActivity(TermChangePreviewActivity.class,
                    SignedInApp.awaitStart(TermChangePreviewActivity.class, 5000)).setup();
            BottomWorkflowBar bar = report.get().findViewById(R.id.bottomBar);
            // The bar shows 审批 only after loading the task, so the test waits for the button
            // before clicking it.
            await(bar, "审批").performClick();

            ShadowActivity shadow = shadowOf(report.get());
            Intent approval = null;
            // Each round idles, then drains every queued for-result start. It keeps the one aimed
            // at CommonApprovalActivity and discards the rest, for up to 40 rounds.
            for (int i = 0; i < 40 && approval == null; i++) {
                SignedInApp.idle(250);
                for (ShadowActivity.IntentForResult next; approval == null && (next = shadow.getNextStartedActivityForResult()) != null; ) {
                    if (CommonApprovalActivity.class.getName().equals(next.intent.getComponent().getClassName())) approval = next.intent;
                }
            }
            assertNotNull("the bar's approval opens the approval page", approval);
            Activity page = Robolectric.buildActivity(CommonApprovalActivity.class, approval).setup().get();
            ((EditText) page.findViewById(R.id.et_comment)).setText("同意上报");
            page.findViewById(R.id.tv_pass).performClick();
            // Passing the step is asynchronous; the page finishing marks its completion, and the
            // wait is bounded at 40 rounds.
            for (int i = 0; i < 40 && !page.isFinishing(); i++) {
                SignedInApp.idle(250);
            }
            // Returns the approval page's result code and intent to the report under the same
            // request intent, as the system would on return.
            shadow.receiveResult(approval, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

            // 待批复 appears once the report reloads after the result, and 审批 must be gone with it.
            assertNotNull("the bar shows the step done", await(bar, "待批复"));
            assertNull(find(bar, "审批"));
            // The opinions list: her sending, then his approval with its opinion.
            List<WorkflowComment> opinions = opinionsOf(report.get().getWindow().getDecorView()).getData();
            assertEquals(2, opinions.size());
            assertEquals("李明", opinions.get(1).getAssigneeUserName());
            // 100382 is the action the presenter names 通过 in WorkflowRulesTest.
            assertEquals(100382, opinions.get(1).getAction());
            assertEquals("同意上报", opinions.get(1).getComment());
        }
    }
}
