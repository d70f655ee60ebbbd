package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * The branch's first secretary opens 工作 -> 签到 -> 书记签到, reads his sign rule, and signs
 * at his post; the sign is then on record for the day. A second tap within a minute is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SecretarySignJobTest {

    private BackendServer server;
    private SignManagerSJActivity sign;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        System.setProperty("app.location", "28.6921,115.8485");
        Activity main = SignedInApp.open(server, "13800000001", "Abc123");
        tap(main, "工作");
        tap(main, "签到");
        SignManagerActivity manager = next(SignManagerActivity.class);
        tap(manager, "书记签到");
        sign = next(SignManagerSJActivity.class);
        shown(sign, "示例市直机关第一党支部活动室");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.location");
        System.clearProperty("app.server");
        server.close();
    }

    /** Taps 签到 once the location is in, and waits for the answer. */
    private void signIn() {
        MainScreen.waitFor(() -> sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rtv_sign).isEnabled());
        tap(sign, "签到");
        MainScreen.waitFor(() -> sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.rtv_sign).isEnabled());
    }

    @Test
    public void secretarySignsAtHisPostUnderHisRule() throws Exception {
        tap(sign, "签到规则");
        shown(next(SJSignRuleActivity.class), "考勤日期为周一、三、五");

        signIn();
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // the day's secretary signs on record hold it, at the place the phone reported
        JsonObject day = SignedInApp.call(server, "saas/uc/api/cosign/getDaySignList", SignedInApp.token(server, "13800000001", "Abc123"),
                "{\"type\":1,\"signTime\":\"" + LocalDate.now() + " 00:00:00\"}");
        assertEquals(1, day.getAsJsonArray("result").size());
        assertEquals(((TextView) sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_location)).getText().toString(),
                day.getAsJsonArray("result").get(0).getAsJsonObject().get("address").getAsString());
    }

    @Test
    public void aSecondSignWithinAMinuteIsRefused() throws Exception {
        signIn();
        tap(sign, "签到");
        assertEquals("你刚刚签到过了，请不要频繁签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTappedDayListsItsSignBelowTheCalendar() throws Exception {
        signIn();
        // the screen is drawn (the calendar sizes its day cells then), and today's cell is tapped where it shows
        View screen = sign.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        View days = ((ViewGroup) sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.calendarView)).getChildAt(1);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // six weeks from the Sunday on or before the 1st
        int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        int w = days.getWidth() / 7, h = days.getHeight() / 6;
        // the page scrolls the cell into view, as a user would
        days.requestRectangleOnScreen(new Rect(cell % 7 * w, cell / 7 * h, (cell % 7 + 1) * w, (cell / 7 + 1) * h), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        days.getLocationInWindow(at);
        float x = at[0] + (cell % 7 + 0.5f) * w, y = at[1] + (cell / 7 + 0.5f) * h;
        assertTrue("today shows on the screen", y < screen.getHeight());
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // the day's list below the calendar shows the sign just made, at the place the phone reported
        View time = shown(sign, "签到时间：");
        RecyclerView list = sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.recyclerView);
        View row = list.findContainingItemView(time);
        assertNotNull("the sign's row is in the day's list", row);
        assertTrue(row.getHeight() > 0);
        assertEquals(((TextView) sign.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_location)).getText().toString(),
                ((TextView) row.findViewById(com.app.jianguyu.jiangxidangjian.R.id.tv_info)).getText().toString());
    }
}
