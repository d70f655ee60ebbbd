/*
 * Drives the meeting form's place and sign-in settings from a real notification. setUp signs the
 * secretary in, has the backend send the 三会一课 reminder, waits for the notification and fires its
 * content intent, then walks from the reminder to the meeting form and the place page with sign-in
 * ticked. Each test starts on that place page: one picks a site on the map through pickSite and
 * checks that the address reaches the form, and the other confirms without a site and expects the
 * refusal toast.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.activity.CreateHuodongActivity;
import com.app.jianguyu.jiangxidangjian.ui.activity.ShykRemindActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.HuodongSetPlaceAndSignActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.sign.SelectTaskSiteActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The secretary holds a meeting from the 三会一课 reminder, turns sign-in on for it and picks
 * its sign-in site on the map by searching a place; the address of the place shows on the form,
 * marked 需签到.
 */
@RunWith(RobolectricTestRunner.class)
public class SignSiteJobTest {

    /**
     * Created fresh in setUp and closed in tearDown, so no backend state carries over from one
     * test to the next.
     */
    private BackendServer server;
    private CreateHuodongActivity form;
    private HuodongSetPlaceAndSignActivity place;

    /** The reminder's 党小组会 opens the meeting form; its place opens the place and sign-in settings, sign-in on. */
    @Before
    public void setUp() throws Exception {
        server = new BackendServer();
        SignedInApp.open(server, "13800000001", "Abc123");
        SignedInApp.call(server, "schedule/shykRemind", null, "{}");
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
        // Idles up to 40 rounds of 500 ms (about 20 s) for the reminder to post; get(0) on the
        // next line throws if no notification ever came.
        for (int i = 0; i < 40 && notifications.size() == 0; i++) SignedInApp.idle(500);
        // Sending the content PendingIntent does what a tap on the notification does, so the
        // reminder screen opens through the same path as for the user.
        notifications.getAllNotifications().get(0).contentIntent.send();
        tap(next(ShykRemindActivity.class), "党小组会");
        form = next(CreateHuodongActivity.class);
        form.findViewById(R.id.tv_select_place_and_sign).performClick();
        place = next(HuodongSetPlaceAndSignActivity.class);
        tap(place, "需要签到");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    @Test
    public void secretaryPicksTheSignInSiteOnTheMap() throws Exception {
        pickSite(place, "八一", "八一广场");
        shown(place, "南昌市东湖区豫章街道八一大道358号");
        tap(place, "确定");
        // The address shows on the form only after the place page's result has been handed back to
        // it through answer.
        answer(form, place);
        shown(form, "南昌市东湖区豫章街道八一大道358号");
        shown(form, "需签到");
    }

    /** On the map page: touches the search field, types, taps the suggested place and confirms it. */
    public static void pickSite(HuodongSetPlaceAndSignActivity place, String typed, String row) throws Exception {
        tap(place, "选择签到地点");
        SelectTaskSiteActivity site = next(SelectTaskSiteActivity.class);
        EditText search = site.findViewById(R.id.et_site_detail);
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_DOWN at (10, 10) is sent, standing in for the user's touch on the search
        // field before the text is typed.
        search.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        search.setText(typed);
        tap(site, row);
        tap(site, "确定");
        answer(place, site);
    }

    @Test
    public void signInWithoutASiteIsRefused() throws Exception {
        tap(place, "确定");
        assertEquals("你还没有填写详情活动地址,请确认!", ShadowToast.getTextOfLatestToast());
    }
}
