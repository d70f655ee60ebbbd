/*
 * Tests creating an activity on the older version. signIn points the app at a BackendServer and
 * signs in a secretary holding a post. newActivity goes from the work tab's add icon, through the
 * kind list, to the form. The time, place and participant are each set on their own picker screen.
 * After each picker finishes, back hands the picker's result code and intent to the form by hand.
 * aRefusedStartIsNotReturned needs no server: it builds the time screen straight from an intent
 * carrying both times.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.SelectExecutorActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.NeedDoWorkActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitUserActivity;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way, a new activity: the branch secretary picks 党员大会 under the older work tab's
 * "+", writes the description, sets the time, the place and a participant on their screens and
 * submits; the older 三会一课 lists the activity and opens it. Without a time it is not sent, and a
 * start picked after the end is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMeetingCreateJobTest {

    @After
    public void tearDown() {
        // Runs the main looper's leftover tasks before the property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryStartsAnActivity() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = signIn(server);
            CreateHuodongActivity form = newActivity(main);
            ((EditText) form.findViewById(R.id.et_detail_desc)).setText("学习新修订的支部工作条例。");

            // the time: the start an hour back (late at night the end an hour on), the end now
            tap(form, "活动时间");
            HuodongSetTimeActivity time = next(HuodongSetTimeActivity.class);
            tap(time, "开始时间");
            OldSession.turnHour(false);
            tap(time, "确定");
            tap(time, "结束时间");
            OldSession.turnHour(true);
            tap(time, "确定");
            // This third 确定 closes the time screen itself, after the two confirms for the start
            // and end dialogs.
            tap(time, "确定");
            back(form, time);

            form.findViewById(R.id.tv_select_place_and_sign).performClick();
            HuodongSetPlaceAndSignActivity place = next(HuodongSetPlaceAndSignActivity.class);
            ((EditText) place.findViewById(R.id.et_no_sign_location)).setText("第一党支部学习室");
            tap(place, "确定");
            back(form, place);
            // Checked only after back, since the place reaches the form only through the result
            // passed to it.
            shown(form, "第一党支部学习室");

            tap(form, "参加人员");
            SelectExecutorActivity join = next(SelectExecutorActivity.class);
            tap(join, "人员");
            PartyUnitUserActivity people = next(PartyUnitUserActivity.class);
            tap(people, "王芳");
            tap(people, "确定");
            // The count on join updates once people closes. join stays open until its own 确定.
            shown(join, "已选择1人");
            tap(join, "确定");
            back(form, join);

            tap(form, "提交");
            // showedToast matches any toast shown so far, not only the latest, so a later toast
            // cannot hide the success. waitFor polls until the request has returned.
            assertEquals("发起活动成功", waitFor(() -> ShadowToast.showedToast("发起活动成功") ? "发起活动成功" : null));

            tap(main, "三会一课");
            NewOrganizeLifeActivity list = next(NewOrganizeLifeActivity.class);
            // The new activity is found by its kind 党员大会. Its detail must show the description and
            // place typed above.
            tap(list, "党员大会");
            NewActivityDetailActivity detail = next(NewActivityDetailActivity.class);
            shown(detail, "学习新修订的支部工作条例。");
            shown(detail, "第一党支部学习室");
        }
    }

    @Test
    public void noTimeIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            CreateHuodongActivity form = newActivity(signIn(server));
            ((EditText) form.findViewById(R.id.et_detail_desc)).setText("学习新修订的支部工作条例。");
            tap(form, "提交");
            assertEquals("请选择活动时间", waitFor(ShadowToast::getTextOfLatestToast));
            // The refused form stays open so a time can still be added.
            assertFalse(form.isFinishing());
        }
    }

    @Test
    public void aRefusedStartIsNotReturned() {
        // Start 09:00 and end 11:00 on the same day. The screen is then told 12:00 as the new
        // start, which falls after the end.
        Intent times = new Intent().putExtra("start_time", "2026-03-02 09:00").putExtra("end_time", "2026-03-02 11:00");
        HuodongSetTimeActivity time = Robolectric.buildActivity(HuodongSetTimeActivity.class, times).setup().get();
        // onSelectDate is called directly with the millis that StringUtils2 parses from the
        // pattern, skipping the date dialog.
        time.onSelectDate(StringUtils2.dateToMillis("2026-03-02 12:00", "yyyy-MM-dd HH:mm"));
        assertEquals("开始时间必须早于截止时间", ShadowToast.getTextOfLatestToast());
        tap(time, "确定");
        // The result still carries 09:00, so the refused 12:00 was not kept.
        assertEquals("2026-03-02 09:00", shadowOf(time).getResultIntent().getStringExtra("start_time"));
    }

    private static MainActivity signIn(BackendServer server) throws Exception {
        // Set before the sign-in so its requests reach this test's server.
        System.setProperty("app.server", server.baseUrl());
        OldSession.signInHoldingPost("13800000001", "Abc123");
        // MainActivity is built directly, after the session already exists, instead of from the
        // launcher.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The work tab's "+" and the kind 党员大会 open the new activity's form. */
    private static CreateHuodongActivity newActivity(MainActivity main) throws Exception {
        // Polled until the icon exists, is shown and has been laid out with a width, so the click
        // lands on a visible icon.
        View add = waitFor(() -> {
            View v = main.findViewById(R.id.img_add_task);
            return v != null && v.isShown() && v.getWidth() > 0 ? v : null;
        });
        add.performClick();
        NeedDoWorkActivity kinds = next(NeedDoWorkActivity.class);
        tap(kinds, "党员大会");
        tap(kinds, "确定");
        CreateHuodongActivity form = next(CreateHuodongActivity.class);
        // The form must show the chosen kind before it is returned.
        shown(form, "党员大会");
        return form;
    }

    /** The picker's answer goes back to the form that asked for it, once the picker closes. */
    private static void back(Activity form, Activity picker) {
        waitFor(picker::isFinishing);
        // receiveResult delivers what the picker set to the form, matched by the intent that
        // started the picker.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
