/*
 * Exercises the secretary's manual sign-in of a participant in the older flow. Both tests share
 * openActivity, which points the app at a local backend, signs in and walks from the main screen
 * through 三会一课 to one activity's detail. They also share openManager, which opens that activity's
 * sign-in list through openSignList, checks that one participant is unsigned, and moves on to
 * 签到管理. One test selects the participant and submits, then reopens the list to count two signed.
 * The other submits with nobody selected and expects a refusal, with the screen left open.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewActivityDetailActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.NewOrganizeLifeActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.party.ParticipantDetailsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: the branch secretary opens an activity from the older work tab's 三会一课, its
 * menu's sign-in list, and under 签到管理 marks a participant who has not signed as signed; the
 * list then counts her among the signed. Submitting nobody is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSignInManagerJobTest {

    @After
    public void tearDown() {
        // Runs the main looper's queued work before the server and location properties are
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty("app.server");
        System.clearProperty("app.location");
    }

    @Test
    public void theSecretaryMarksAParticipantSigned() throws Exception {
        try (BackendServer server = new BackendServer()) {
            NewActivityDetailActivity detail = openActivity(server);
            SignInManagerActivity manager = openManager(detail);
            // Selects the unsigned participant. Without this selection the submit below meets the
            // same empty-selection refusal that the second test checks.
            tap(manager, "王芳");
            tap(manager, "签到");
            assertEquals("签到成功", waitFor(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()) ? "签到成功" : null));
            // Waits for the manager screen to close, so the list is reopened only after the
            // submission has finished.
            waitFor(manager::isFinishing);

            // The same detail opens a fresh sign-in list. That list must now count two signed,
            // with the participant who was unsigned moved over.
            shown(openSignList(detail), "已签到 (2)");
        }
    }

    @Test
    public void signingNobodyIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SignInManagerActivity manager = openManager(openActivity(server));
            tap(manager, "签到");
            assertEquals("请选择签到人员", waitFor(() -> ShadowToast.showedToast("请选择签到人员") ? "请选择签到人员" : null));
            // The refused submit must leave the manager open, unlike the successful one, which
            // closes it.
            assertFalse(manager.isFinishing());
        }
    }

    /** The first branch's secretary, signed in the older way, opens the activity from 三会一课. */
    private static NewActivityDetailActivity openActivity(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        System.setProperty("app.location", "28.681,115.895");
        OldSession.signIn("13800000001", "Abc123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, "三会一课");
        NewOrganizeLifeActivity list = next(NewOrganizeLifeActivity.class);
        tap(list, "支部委员会：学习新党章");
        return next(NewActivityDetailActivity.class);
    }

    /** The activity menu's sign-in icon (the menu's icons carry no words). */
    private static ParticipantDetailsActivity openSignList(NewActivityDetailActivity detail) throws Exception {
        ViewGroup menu = detail.findViewById(R.id.satelliteMenu);
        // Waits until the menu is on screen and a view found under that id exists, because the
        // icons have no text to tap by.
        waitFor(() -> menu.isShown() && detail.findViewById(R.drawable.old_sign_circle) != null);
        // Clicks the menu's last child first. The sign icon is clicked only after that.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        View sign = detail.findViewById(R.drawable.old_sign_circle);
        sign.performClick();
        return next(ParticipantDetailsActivity.class);
    }

    private static SignInManagerActivity openManager(NewActivityDetailActivity detail) throws Exception {
        ParticipantDetailsActivity people = openSignList(detail);
        // One unsigned participant is the starting state both tests rely on.
        shown(people, "未签到 (1)");
        tap(people, "签到管理");
        SignInManagerActivity manager = next(SignInManagerActivity.class);
        // The manager's own heading, written without a space, repeats the single unsigned
        // participant.
        shown(manager, "未签到(1)");
        return manager;
    }
}
