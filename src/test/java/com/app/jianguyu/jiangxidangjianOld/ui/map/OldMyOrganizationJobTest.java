package com.app.jianguyu.jiangxidangjianOld.ui.map;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
 * The older way: the monthly statistics on the older 党务 tab open 我的组织, the branch's
 * overview: its name, its members by kind and by age, and the month in words.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMyOrganizationJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theBranchesOverviewIsShown() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "党务");
            tap(main, "签到考勤");
            MyOrganizationActivity org = next(MyOrganizationActivity.class);
            shown(org, "示例市直机关第二党支部");
            // 王芳 (36) and 赵强 (51), both full members
            TextView members = (TextView) ((View) shown(org, "党员数量：").getParent()).findViewById(R.id.tv_member_num);
            assertEquals("2", members.getText().toString());
            assertEquals("50%", ((TextView) org.findViewById(R.id.tv_56_60)).getText().toString());
            shown(org, "示例市直机关第二党支部本月数据如下。");
        }
    }
}
