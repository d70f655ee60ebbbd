package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.todo.TodoActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The first branch's request report, approved by the unit above, waits for its reply. The
 * handler of the unit above (李明) finds it among his todos, writes the reply, previews it and
 * gives it; the branch's secretary then sees the reply in the report's preview from the term's
 * steps. A reply with no matter is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJobTest {

    private static final String REPLY = "关于示例市直机关第一党支部换届请示的批复";
    private static final String MATTER = "同意你支部按期召开党员大会进行换届选举。";

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    private MainActivity main;

    /** The branch's report sent, approved and put to the unit above for its reply; the reply page opened from the todo. */
    private SuperiorApprovalActivity reply(BackendServer server) throws Exception {
        String token = SignedInApp.token(server, "13800000001", "Abc123");
        String id = TermChangePreviewJobTest.sent(server, token, "2002", 6);
        String task = SignedInApp.call(server, "saas/wf/api/wftask/flowInfo", token, "{\"buId\":\"" + id + "\",\"assignee\":\"1001\"}")
                .getAsJsonArray("result").get(0).getAsJsonObject().get("id").getAsString();
        SignedInApp.call(server, "saas/wf/api/wftask/complete", token, "{\"id\":\"" + task + "\",\"action\":100382}");
        SignedInApp.call(server, "saas/wf/api/wfprocess/start", token, "{\"key\":\"hjqspf\",\"buCategory\":150003,\"buId\":\""
                + id + "\",\"nextUsers\":[{\"userId\":\"1001\",\"unitId\":\"2001\"}]}");

        main = SignedInApp.open(server, "13800000001", "Abc123");
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        tap(main, "当前待办（4）");
        tap(Screen.next(TodoActivity.class), "上级党组织批复：李明提交的换届选举请示报告");
        TermChangePreviewActivity preview = Screen.next(TermChangePreviewActivity.class);
        shown(preview, "关于示例市直机关第一党支部换届的请示");
        // the bar offers the reply once the flow's task is loaded
        View bar = preview.findViewById(R.id.bottomBar);
        ArrayList<View> tabs = new ArrayList<>();
        assertTrue(waitFor(() -> {
            bar.findViewsWithText(tabs, "批复", View.FIND_VIEWS_WITH_TEXT);
            return !tabs.isEmpty();
        }));
        tap(preview, "批复");
        SuperiorApprovalActivity page = Screen.next(SuperiorApprovalActivity.class);
        shown(page, REPLY);
        return page;
    }

    /** The text field of the reply's row with the label. */
    private static EditText field(SuperiorApprovalActivity page, String label) {
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.tv_approval_name)).getText())) {
                return row.findViewById(R.id.tv_approval_key);
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void theReplyIsWrittenAndTheBranchSeesIt() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuperiorApprovalActivity page = reply(server);
            shown(page, "批复事项1");
            field(page, "批复事项1").setText(MATTER);
            tap(page, "预览");
            ReplyPreviewActivity preview = Screen.next(ReplyPreviewActivity.class);
            shown(preview, REPLY);
            shown(preview, MATTER);

            Screen.letTapsThrough();
            tap(page, "通过");
            assertTrue(waitFor(page::isFinishing));

            // the branch's secretary opens the report from the term's steps
            tap(main, "工作");
            tap(main, "换届管理");
            CommitteeManageActivity manage = Screen.next(CommitteeManageActivity.class);
            shown(manage, "2023-12-20");
            // the term change under way: its button (no words) leads to its steps
            manage.findViewById(R.id.tv_trans).performClick();
            ChangeTermTaskListActivity steps = Screen.next(ChangeTermTaskListActivity.class);
            shown(steps, "已结束");
            tap(steps, "换届请示报告");
            TermChangePreviewActivity report = Screen.next(TermChangePreviewActivity.class);
            shown(report, REPLY);
            shown(report, MATTER);
        }
    }

    @Test
    public void aReplyWithNoMatterIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SuperiorApprovalActivity page = reply(server);
            shown(page, "批复事项1");
            tap(page, "预览");
            assertTrue(waitFor(() -> "请填写批复标题和批复事项".equals(ShadowToast.getTextOfLatestToast())));
            // nothing is kept
            String kept = SignedInApp.get(server, "saas/lt/api/lstrans/lt-transition-approval/detail?businessId=" + page.businessId,
                    SignedInApp.token(server, "13800000001", "Abc123"));
            assertTrue(new Gson().fromJson(kept, JsonObject.class).get("result").isJsonNull());
        }
    }
}
