/*
 * Follows the older app's red-heart points. Signing in and opening the main screen counts as the
 * daily login. The 我的 tab's 红心积分 page then shows that task as done, and clicking the balance opens
 * the history, where the login is recorded as +1. Each row is found through the parent of its
 * shown label, and that parent holds the state or score view.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.integral;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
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

/**
 * The older way: the older main screen's daily login earns its red heart; the 我的 tab's 红心积分
 * shows the task done today and the balance, and the balance opens the heart history with the heart.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRedHeartJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theDailyLoginEarnsAHeartThatTheHistoryLists() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "我的");
            tap(main, "红心积分");
            IntegralActivity hearts = next(IntegralActivity.class);
            // The task label and its state share a parent row, so the state is looked up from the
            // label's parent.
            View task = (View) shown(hearts, "每日登录").getParent();
            assertEquals("已完成", ((TextView) task.findViewById(R.id.tv_task_state)).getText().toString());

            TextView balance = hearts.findViewById(R.id.tv_integral_point);
            // The balance is filled in after the page loads. The lambda returns the view only once
            // its text ends with 个, so the click lands on the loaded value.
            waitFor(() -> balance.getText().toString().endsWith("个") ? balance : null).performClick();
            // the march stage his 20 seeded hearts reach (始发瑞金) shows its picture
            assertEquals(R.drawable.old_heart_ruijin, shadowOf(((ImageView) hearts.findViewById(R.id.iv_changzheng)).getDrawable()).getCreatedFromResId());
            HeartDetailActivity history = next(HeartDetailActivity.class);
            View record = (View) shown(history, "每日登录").getParent();
            // The daily login adds one heart, shown signed as +1.
            assertEquals("+1", ((TextView) record.findViewById(R.id.tv_score)).getText().toString());
        }
    }
}
