/*
 * Checks the older task list opened from the work tab's 工作任务 tile. One test signs in directly,
 * builds the main screen, and expects this month's task together with the branch that started it.
 * The other test logs in from the launcher and taps the current year label to open the year list.
 * It then picks the year before and waits until the label shows that year and stays visible.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.task;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * The older way: a member opens the older work tab's 工作任务 tile and sees this month's task
 * he is to carry out, with the branch that started it.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMineTaskJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesHisTasksOfTheMonth() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "工作任务");
            MineTaskActivity tasks = next(MineTaskActivity.class);
            shown(tasks, "报送支部年度工作总结");
            shown(tasks, "发起支部：中共示例市直机关工委");
        }
    }

    /** The year above the month tabs shows and opens its list; a year picked there becomes the year shown. */
    @Test
    public void memberPicksTheYearOfHisTasks() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "工作任务");
            MineTaskActivity tasks = next(MineTaskActivity.class);
            // The current year from the device clock in the default zone. It is tapped as plain
            // digits, and the previous year is tapped with 年 appended.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            tap(tasks, String.valueOf(year));
            tap(tasks, (year - 1) + "年");
            TextView label = tasks.findViewById(R.id.tv_year_select);
            // Waits on the label instead of asserting at once, so a choice that reaches the label
            // after the tap returns is still caught.
            OldSession.waitFor(() -> label.getText().toString().equals(String.valueOf(year - 1)));
            assertEquals(String.valueOf(year - 1), label.getText().toString());
            // Beyond its text, the label must also be visible and laid out with a width.
            assertTrue(label.isShown() && label.getWidth() > 0);
        }
    }
}
