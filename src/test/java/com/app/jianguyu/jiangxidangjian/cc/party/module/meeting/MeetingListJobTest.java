package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListSearchGDActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The work tab's 三会一课 tile opens the meeting list, whose pages come from the
 * /party/OrganizeLifeFragment route (one tab per meeting type, each a /party/OrganizeLifeChildFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingListJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void theTileListsTheBranchMeetingsByType() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            // the 全部 page holds both meetings of the branch
            shown(list, "支部党员大会：学习新修订的党章");
            shown(list, "支部委员会：研究发展党员工作");
            // a type's page holds only its meetings: the branch held no 党小组会
            ((View) shown(list, "党小组会").getParent()).performClick();
            shown(list, "暂无组织生活");
        }
    }

    @Test
    public void theKeyboardsDoneKeyLeavesTheSearchOpen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000002", "Pass1234");
            MeetingSteps.click(list, R.id.rl_right);
            OrganizeLifeListSearchGDActivity search = Screen.next(OrganizeLifeListSearchGDActivity.class);
            EditText query = search.findViewById(R.id.et_search);
            query.setText("发展党员");
            // a soft keyboard's done key sends its action with no key event
            query.onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertFalse(search.isFinishing());
            tap(search, "搜索");
            shown(search, "支部委员会：研究发展党员工作");
        }
    }
}
