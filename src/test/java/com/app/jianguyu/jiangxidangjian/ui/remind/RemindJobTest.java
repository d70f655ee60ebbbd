/*
 * Drives the reminder screen through Robolectric against a local BackendServer. Each test signs
 * in, builds NewRemindActivity from the extras the exam page would pass, and acts on it with
 * clicks and touch events. It then checks one outcome: a written reminder reaching the member's
 * push poll, a refusal when the receiver list is empty, or a paused voice recording that keeps its
 * pause after its bar is moved. The app.server property is cleared after each test, so a server
 * address set during a test does not carry into the next.
 */
package com.app.jianguyu.jiangxidangjian.ui.remind;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.SelectUserBean;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.util.AudioPlayer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Reminders: the secretary reminds a member who has not yet taken a test; the
 * reminder reaches her phone as a push notification.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void pushReminderReachesTheMember() throws Exception {
        // try-with-resources closes the backend server when the test ends, including when an
        // assertion fails.
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // The one member to remind, marked selected; the list of one matches the totalCount of
            // 1 passed below.
            SelectUserBean member = new SelectUserBean();
            member.setUserId("1002");
            member.setUserName("王芳");
            member.setUnitId("2002");
            member.setSelected(true);
            ArrayList<SelectUserBean> users = new ArrayList<>();
            users.add(member);
            // The intent ARouter builds for /base/newRemind from the exam page's "remind" action.
            Intent open = new Intent(main, NewRemindActivity.class).putExtra("businessType", 3)
                    .putParcelableArrayListExtra("userBeans", users).putExtra("testId", "T1").putExtra("testName", "党章知识测试")
                    .putExtra("type", 0).putExtra("totalCount", 1);
            NewRemindActivity remind = Robolectric.buildActivity(NewRemindActivity.class, open).setup().get();
            assertNotNull(waitFor(() -> ((TextView) remind.findViewById(R.id.tv_people)).getText().toString().contains("王芳") ? true : null));
            // The screen opens in voice mode; the secretary writes the reminder instead.
            remind.findViewById(R.id.tv_word).performClick();
            assertNotNull(waitFor(() -> remind.findViewById(R.id.cl_record).getVisibility() == View.GONE ? true : null));
            ((EditText) remind.findViewById(R.id.et_content)).setText("请尽快参加党章知识测试");
            // rl_right is the title bar's right button from the component library, which sends the
            // reminder; the screen finishing is taken as the sign it was sent.
            remind.findViewById(com.evverio.component.R.id.rl_right).performClick();
            assertNotNull("sent", waitFor(remind::isFinishing));
            // What the push stand-in on 王芳's phone receives.
            try (InputStream in = new URL(server.baseUrl() + "push/poll?alias=1002").openStream()) {
                // The whole poll body is passed as the assertion message, so a failure shows what
                // did arrive.
                String pushes = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(pushes, pushes.contains("请尽快参加党章知识测试"));
            }
        }
    }

    @Test
    public void nothingIsSentWithoutReceivers() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            // No receivers: an empty user list and a totalCount of 0, with the same text as the
            // first test.
            Intent open = new Intent(main, NewRemindActivity.class).putExtra("businessType", 3)
                    .putParcelableArrayListExtra("userBeans", new ArrayList<SelectUserBean>()).putExtra("testId", "T1")
                    .putExtra("testName", "党章知识测试").putExtra("type", 0).putExtra("totalCount", 0);
            NewRemindActivity remind = Robolectric.buildActivity(NewRemindActivity.class, open).setup().get();
            remind.findViewById(R.id.tv_word).performClick();
            ((EditText) remind.findViewById(R.id.et_content)).setText("请尽快参加党章知识测试");
            remind.findViewById(com.evverio.component.R.id.rl_right).performClick();
            // The toast and the still-open screen together show the send was stopped before the
            // reminder left.
            assertEquals("请选择接收人", ShadowToast.getTextOfLatestToast());
            assertFalse(remind.isFinishing());
        }
    }

    /** The secretary records a voice reminder, plays it, pauses it and moves its bar: it stays paused. */
    @Test
    public void aPausedRecordingStaysPausedWhenItsBarIsMoved() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = MainScreen.open(server, "13800000001", "Abc123");
            Intent open = new Intent(main, NewRemindActivity.class).putExtra("businessType", 3)
                    .putParcelableArrayListExtra("userBeans", new ArrayList<SelectUserBean>()).putExtra("testId", "T1")
                    .putExtra("testName", "党章知识测试").putExtra("type", 0).putExtra("totalCount", 0);
            NewRemindActivity remind = Robolectric.buildActivity(NewRemindActivity.class, open).setup().get();
            // the phone's player: a recording plays for 10 s
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
            View record = remind.findViewById(R.id.iv_record);
            // A press and release on the record button, 100 ms apart in event time with a real 100
            // ms wait between them, records a short clip.
            record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            Thread.sleep(100);
            record.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 1, 1, 0));
            SeekBar bar = remind.findViewById(R.id.sb_play);
            // A max of 10 matches the 10000 ms duration set above, so the bar counts in seconds.
            assertNotNull(waitFor(() -> bar.getMax() == 10 ? true : null));
            remind.findViewById(R.id.iv_play).performClick();
            // Play state 1 follows the first click on play; the second click below pauses it.
            assertNotNull(waitFor(() -> AudioPlayer.getInstance().getPlayState() == 1 ? true : null));
            remind.findViewById(R.id.iv_play).performClick();
            // setProgress alone does not reach the stop-tracking callback, so the listener is
            // called as a user's release of the bar would call it.
            bar.setProgress(5);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            // Two seconds of main-looper time let any playback updates run; play state 2, the play
            // icon and a progress still at 5 show the recording stayed paused.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(2, AudioPlayer.getInstance().getPlayState());
            assertEquals(R.drawable.ic_audio_message_play, shadowOf(((ImageView) remind.findViewById(R.id.iv_play)).getDrawable()).getCreatedFromResId());
            assertEquals(5, bar.getProgress());
        }
    }
}
