/*
 * Signs in as the secretary, switches the main screen to the work tab and opens the pairing list
 * from its tile in two scenarios. In one, a pairing is deleted through its row's delete icon, a
 * menu entry and a confirm dialog, then the list is reopened to show the deletion held on the
 * server. In the other, the activity is recreated as on rotation, the pairing is deleted directly
 * on the backend as the page opened from the header would do, and a RESULT_OK handed back to the
 * recreated activity must reload its lists without that pairing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.twinHelp;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The user's pairings from the work tab's 结对帮扶 tile; the secretary deletes one of them. */
@RunWith(RobolectricTestRunner.class)
public class TwinHelpJobTest {

    /**
     * Clears the server property after each test, whether it passed or failed, so that no other
     * test class talks to a closed server.
     */
    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aPairingIsListedAndDeleted() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "结对帮扶");
            TwinHelpActivity pairings = Screen.next(TwinHelpActivity.class);
            Screen.shown(pairings, "帮扶对象：脱贫户张建国");
            Screen.shown(pairings, "已帮扶3次");
            View row = Screen.shown(pairings, "帮扶对象：独居老人刘秀英");
            while (row.findViewById(R.id.img_delete) == null) row = (View) row.getParent();
            row.findViewById(R.id.img_delete).performClick();
            // Deleting takes two steps: an entry in the menu the icon opens, then confirmation in
            // a dialog.
            Screen.tap(pairings, "删除此内容");
            Screen.tap(pairings, "确认");
            // The lambda yields null while the label is still shown and true once it is gone, so
            // the wait ends only after the list has reloaded.
            MainScreen.waitFor(() -> Screen.texts(pairings).contains("帮扶对象：独居老人刘秀英") ? null : true);
            // opened again from the tile, the pairing stays deleted
            pairings.finish();
            Screen.tap(main, "结对帮扶");
            TwinHelpActivity again = Screen.next(TwinHelpActivity.class);
            Screen.shown(again, "帮扶对象：脱贫户张建国");
            assertFalse(Screen.texts(again).contains("帮扶对象：独居老人刘秀英"));
        }
    }

    @Test
    public void aPageDoneAfterARotationReloadsTheLists() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            MainScreen.tab(main, BpPartyAffairsFragment.class);
            Screen.tap(main, "结对帮扶");
            // The activity is built from the intent the tile started, waited for with a limit of
            // 45000, and setup takes it to resumed before it is recreated.
            ActivityController<TwinHelpActivity> screen = Robolectric.buildActivity(TwinHelpActivity.class,
                    SignedInApp.awaitStart(TwinHelpActivity.class, 45000)).setup();
            // turned: the pages come back from the saved state
            screen.recreate();
            // After recreate the controller holds a new instance, and every later check must use
            // it.
            TwinHelpActivity pairings = screen.get();
            Screen.shown(pairings, "帮扶对象：独居老人刘秀英");
            // The header's right-hand button starts the page for a result.
            pairings.findViewById(R.id.rl_right).performClick();
            // the page that opens deletes the pairing in the user's session and closes with success
            SignedInApp.get(server, "saas/ua/api/pairing/assistance/delete/TH2", BeiPingSession.getInstance().getAccessToken());
            // Only an activity started for a result that carries a url extra is accepted, and any
            // other is passed over while the wait goes on.
            ShadowActivity.IntentForResult web = MainScreen.waitFor(() -> {
                ShadowActivity.IntentForResult next = shadowOf(pairings).getNextStartedActivityForResult();
                return next != null && next.intent.hasExtra("url") ? next : null;
            });
            // Handing RESULT_OK back to the recreated instance is what must trigger the reload;
            // the pairing was already deleted before this.
            shadowOf(pairings).receiveResult(web.intent, Activity.RESULT_OK, null);
            MainScreen.waitFor(() -> Screen.texts(pairings).contains("帮扶对象：独居老人刘秀英") ? null : true);
            // The other pairing must still be listed, so the reload did not come back empty.
            Screen.shown(pairings, "帮扶对象：脱贫户张建国");
            assertFalse(Screen.texts(pairings).contains("帮扶对象：独居老人刘秀英"));
        }
    }
}
