package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ActivityNumActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.ActivityStatisticsActivity;
import com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity.OrganizeLifeListActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 三会一课's 统计 (in the secretary's right-corner menu) counts the meetings each branch held in the
 * month picked; a branch's row opens its meetings of that month.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityStatisticsJobTest {

    @After
    public void tearDown() {
        MeetingSteps.settle();
        System.clearProperty("app.server");
    }

    @Test
    public void aBranchRowListsItsMeetingsOfTheMonthPicked() throws Exception {
        try (BackendServer server = new BackendServer()) {
            OrganizeLifeListActivity list = MeetingSteps.openList(server, "13800000001", "Abc123");
            MeetingCreateJobTest.openMenu(list);
            tap(list, "统计");
            ActivityNumActivity branches = Screen.next(ActivityNumActivity.class);
            shown(branches, "示例市直机关第一党支部");
            // the picker's wheels turned to April 2027: the branch holds one 支部委员会 then
            MeetingSteps.click(branches, R.id.img_bar_right);
            List<NumberPicker> wheels = wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
            wheels.get(0).setValue(2027);
            wheels.get(1).setValue(4);
            tap(branches, "确定");
            shown(branches, "1");
            tap(branches, "示例市直机关第一党支部");
            ActivityStatisticsActivity unit = Screen.next(ActivityStatisticsActivity.class);
            shown(unit, "支部委员会：研究年度党费使用");
            // the branch's meeting of March 2027, next in the list of all its meetings, is not listed
            assertFalse(Screen.texts(unit).toString(), Screen.texts(unit).contains("支部党员大会：学习新修订的党章"));
        }
    }

    /** The wheels of the date picker, in their order (year, month). */
    private static List<NumberPicker> wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
