package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.branch.BranchCommitteeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.chat.UnitPeopleActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: the older 我的 tab's "我的组织" (/old/myBranch): a member of a branch under a
 * committee sees the unit's name and the upper-unit entry only; 组织概况 opens the unit's record,
 * which a member without a post sees read-only; 委员会成员 lists those doing the branch's party work and 本单位通讯录 its members.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMyBranchJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void branchShowsItsUpperUnitOnlyAndOpensUnitInfo() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MyBranchActivity activity = openMyBranch(server);
            View up = activity.findViewById(R.id.tv_contacts_up);
            OldSession.waitFor(() -> up.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, up.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_contacts_down).getVisibility());
            assertEquals("示例市直机关第二党支部", ((TextView) activity.findViewById(R.id.tv_contacts_company)).getText().toString());

            tap(activity, "组织概况");
            PartyUnitInfoActivity info = next(PartyUnitInfoActivity.class);
            TextView name = info.findViewById(R.id.et_unit_name);
            OldSession.waitFor(() -> name.getText().length() > 0);
            assertEquals("示例市直机关第二党支部", name.getText().toString());
            assertEquals(View.GONE, info.findViewById(R.id.tv_edit).getVisibility());
            assertEquals(View.GONE, info.findViewById(R.id.tv_confirm).getVisibility());
        }
    }

    @Test
    public void theCommitteeListsThoseDoingPartyWork() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(openMyBranch(server), "委员会成员");
            BranchCommitteeActivity committee = next(BranchCommitteeActivity.class);
            // 王芳, the branch's 组织委员, elected when the term now ended began
            View row = (View) shown(committee, "王芳").getParent();
            assertEquals("组织委员", ((TextView) row.findViewById(R.id.post)).getText().toString());
        }
    }

    @Test
    public void theBranchesAddressBookListsItsMembers() throws Exception {
        try (BackendServer server = new BackendServer()) {
            tap(openMyBranch(server), "本单位通讯录");
            UnitPeopleActivity people = next(UnitPeopleActivity.class);
            shown(people, "王芳");
            shown(people, "赵强");
        }
    }

    /** The older 我的 tab's 我的组织. */
    private static MyBranchActivity openMyBranch(BackendServer server) throws Exception {
        return OldSession.openTile(server, "我的", "我的组织", MyBranchActivity.class);
    }
}
