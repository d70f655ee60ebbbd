/*
 * Covers 党员管理, reached by logging in from the launcher and tapping 党务 and then 党员管理. The first
 * test checks the branch's counts (two in all, two full, none on probation) and one member's phone
 * line. It then taps 王芳 and checks that her record shows the branch name and two dates. The second
 * test opens the unit picker with 切换 and closes it with 取消, without choosing a unit.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.letTapsThrough;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: 党员管理 on the older 党务 tab counts the branch's people by kind and lists
 * each kind on its tab; a member tapped opens the member's record.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMemberManageJobTest {

    @After
    public void tearDown() {
        // Cleared so that a later test does not reach for this test's closed server.
        System.clearProperty("app.server");
    }

    @Test
    public void theBranchesMembersAreCountedListedAndOpened() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Set before logging in, so the session and screens use this test's server.
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            tap(main, "党员管理");
            MemberManageActivity members = next(MemberManageActivity.class);
            // the second branch: 王芳 and 赵强, both full members
            shown(members, "正式党员");
            // The counts arrive after the screen shows. It waits for the total of 2, then reads
            // the other two counts, taking them to be filled by then.
            OldSession.waitFor(() -> "2".equals(((TextView) members.findViewById(R.id.tv_all_menber)).getText().toString()));
            assertEquals("2", ((TextView) members.findViewById(R.id.tv_official_menber)).getText().toString());
            assertEquals("0", ((TextView) members.findViewById(R.id.tv_probationary_menber)).getText().toString());
            shown(members, "联系电话：13800000002");
            // Tapping the member's name opens the record screen checked next.
            tap(members, "王芳");

            // Branch name and two dates from her record.
            MemberInfoActivity info = next(MemberInfoActivity.class);
            shown(info, "示例市直机关第二党支部");
            shown(info, "1990-02-02");
            shown(info, "2012-06-18");
        }
    }

    @Test
    public void changingTheUnitOpensThePicker() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            tap(main, "党员管理");
            MemberManageActivity members = next(MemberManageActivity.class);
            shown(members, "正式党员");
            // Called ahead of the 切换 tap in this test only.
            letTapsThrough();
            tap(members, "切换");
            // 确定 appearing is taken as the picker being open. 取消 then closes it without a choice.
            shown(members, "确定");
            tap(members, "取消");
        }
    }
}
