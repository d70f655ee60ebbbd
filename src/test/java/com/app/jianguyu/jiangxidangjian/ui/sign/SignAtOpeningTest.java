package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import java.time.LocalDate;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opening the work page signs the member in for the day; her sign page (签到 on the work page)
 * shows today's record at opening, and again when she comes back from the next month.
 */
@RunWith(RobolectricTestRunner.class)
public class SignAtOpeningTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesTodaysSignAtOpeningAndBackFromNextMonth() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // opening the work page signed 王芳 in for the day
            tap(SignedInApp.open(server, "13800000002", "Pass1234"), "签到");
            SignMemberActivity screen = next(SignMemberActivity.class);
            View calendar = screen.findViewById(R.id.fl_container);
            LocalDate now = LocalDate.now();
            String today = String.format(Locale.getDefault(), "%d年%d月%d日", now.getYear(), now.getMonthValue(), now.getDayOfMonth());
            // the date line and the day's record below the calendar, without touching the arrows
            todayShown(screen, calendar, today);
            // → (a later month: no record that day), then ← brings this month back with today selected
            Screen.letTapsThrough();
            calendar.findViewById(R.id.img_cal_right).performClick();
            shown(screen, "当天没有打卡记录");
            Screen.letTapsThrough();
            calendar.findViewById(R.id.img_cal_left).performClick();
            todayShown(screen, calendar, today);
        }
    }

    private static void todayShown(SignMemberActivity screen, View calendar, String today) {
        TextView date = calendar.findViewById(R.id.tv_sign_date);
        assertEquals(today, MainScreen.waitFor(() -> today.contentEquals(date.getText()) ? today : null));
        View time = shown(screen, "签到时间：");
        assertTrue(((RecyclerView) calendar.findViewById(R.id.recyclerView)).findContainingItemView(time).getHeight() > 0);
    }
}
