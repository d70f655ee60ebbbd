package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The work tab's 换届管理 tile shows the branch's term in force; 换届 starts the next term,
 * whose steps are listed, and its first step opens the request report filed for that term.
 */
@RunWith(RobolectricTestRunner.class)
public class TermChangeJobTest {

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void aTermChangeStartsWithItsRequestReport() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "工作");
            tap(main, "换届管理");
            CommitteeManageActivity term = Screen.next(CommitteeManageActivity.class);
            shown(term, "示例市直机关第一党支部");
            shown(term, "2026-12-20");
            tap(term, "换届");
            ChangeTermTaskListActivity steps = Screen.next(ChangeTermTaskListActivity.class);
            shown(steps, "第6届");
            tap(steps, "换届请示报告");
            RequestReportActivity report = Screen.next(RequestReportActivity.class);
            // the report of the sixth term, filed for it on the server
            shown(report, "6");
        }
    }

    @Test
    public void aClearedCountIsAskedForAgain() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "工作");
            tap(main, "换届管理");
            CommitteeManageActivity term = Screen.next(CommitteeManageActivity.class);
            // 换届 does nothing until the term in force has loaded (its 加载中... is over it till then)
            shown(term, "2026-12-20");
            tap(term, "换届");
            tap(Screen.next(ChangeTermTaskListActivity.class), "换届请示报告");
            RequestReportActivity report = Screen.next(RequestReportActivity.class);
            shown(report, "6");
            report.findViewById(R.id.tv_secretaryCount_name).performClick();
            FillNumActivity count = Screen.next(FillNumActivity.class);
            ((EditText) count.findViewById(R.id.et_num)).setText("");
            tap(count, "保存");
            assertEquals("请输入有效的数值", ShadowToast.getTextOfLatestToast());
            assertFalse(count.isFinishing());
        }
    }
}
