/*
 * Drives the committee module's screens against a local BackendServer, moving from screen to
 * screen with the Screen helpers and reusing ThoughtWorkJobTest.steps to reach the term change
 * steps list. The candidate tests go from that list to the candidate list and its add screen. They
 * check the submission's toast, whether the list closes, and the step's state on the reopened
 * steps list. The last test walks from the work tab to a new member's detail and its way-of-office
 * picker.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
 * In the term change's steps the secretary opens 委员候选人, nominates a branch member, gives
 * the basis and hands the list in; the steps list shows it ended. Handing in no candidate is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CandidatesJobTest {

    @After
    public void tearDown() {
        // Runs anything still queued on the main looper before the server property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void aMemberIsNominated() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ChangeTermTaskListActivity steps = ThoughtWorkJobTest.steps(server);
            tap(steps, "委员候选人");
            CandidatesListActivity list = Screen.next(CandidatesListActivity.class);
            tap(list, "添加候选人");
            AddCandidateActivity add = Screen.next(AddCandidateActivity.class);
            tap(add, "王芳");
            tap(add, "下一步");
            // The add screen's pick is handed back to the list, after which the nominee must
            // appear there.
            Screen.answer(list, add);
            shown(list, "王芳");
            ((EditText) list.findViewById(R.id.et_content)).setText("经党员推荐、支委会研究提出");
            tap(list, "提交");
            // A successful submission closes the list and raises the success toast.
            assertTrue(waitFor(list::isFinishing));
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

            // The steps list is opened again so it reloads, and the candidates step must now read
            // as ended.
            shown(ThoughtWorkJobTest.again(steps), "已结束");
        }
    }

    @Test
    public void aListWithNoCandidateIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(ThoughtWorkJobTest.steps(server), "委员候选人");
            CandidatesListActivity list = Screen.next(CandidatesListActivity.class);
            // Submitting an empty list gives a toast asking for a candidate and leaves the screen
            // open.
            tap(list, "提交");
            assertEquals("请添加候选人", ShadowToast.getTextOfLatestToast());
            assertFalse(list.isFinishing());
        }
    }

    @Test
    public void aNewMembersWayOfOfficeCanBePicked() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            tap(main, "工作");
            tap(main, "换届管理");
            CommitteeManageActivity term = Screen.next(CommitteeManageActivity.class);
            shown(term, "2026-12-20");
            // The member count opens the member list, and its right-hand control opens the detail
            // of a new member.
            term.findViewById(R.id.tv_member_num).performClick();
            CommitteeMemberActivity members = Screen.next(CommitteeMemberActivity.class);
            members.findViewById(R.id.rl_right).performClick();
            CommitteeMemberDetailActivity detail = Screen.next(CommitteeMemberDetailActivity.class);
            // a new member has no way of office yet: its field opens the list to pick one
            detail.findViewById(R.id.tv_way_name).performClick();
            Screen.next(SelectEnumActivity.class);
        }
    }
}
