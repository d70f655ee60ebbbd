/*
 * Walks a member of the older flow from logging in at the launcher, through the "+" choice of
 * 党员大会, to the new activity form. From the form it opens the place-and-sign screen, turns sign-in
 * on, and picks a site with the map-search helper shared with the newer flow's test, then
 * confirms. answer hands the place screen's result back to the form. The form must then show the
 * site's address and the 需签到 mark.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.answer;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.sign.SignSiteJobTest;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.CreateHuodongActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.HuodongSetPlaceAndSignActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.task.NeedDoWorkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: from the older work tab's "+" a member sets up a 党员大会, turns sign-in on and
 * picks its site on the map by searching a place; the address shows on the form, marked 需签到.
 */
@RunWith(RobolectricTestRunner.class)
public class OldSignSiteJobTest {

    @After
    public void tearDown() {
        // This test sets no location, so only the server property needs clearing.
        System.clearProperty("app.server");
    }

    @Test
    public void memberPicksTheSignInSiteOnTheMap() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            OldSession.tapAddTask(main);
            NeedDoWorkActivity needDo = next(NeedDoWorkActivity.class);
            tap(needDo, "党员大会");
            tap(needDo, "确定");
            CreateHuodongActivity form = next(CreateHuodongActivity.class);
            // The place-and-sign field is clicked by its view id rather than by text.
            form.findViewById(R.id.tv_select_place_and_sign).performClick();

            HuodongSetPlaceAndSignActivity place = next(HuodongSetPlaceAndSignActivity.class);
            // Sign-in is turned on before the site is picked; the 需签到 check at the end depends on
            // it.
            tap(place, "需要签到");
            SignSiteJobTest.pickSite(place, "第一中学", "示例市第一中学");
            tap(place, "确定");
            // Passes the place screen's result back to the form that opened it; both checks below
            // rely on it.
            answer(form, place);
            // The expected text is a street address, neither the search term nor the place name
            // given to pickSite.
            shown(form, "南昌市东湖区豫章街道阳明路20号");
            shown(form, "需签到");
        }
    }
}
