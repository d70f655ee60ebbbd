/*
 * Both tests sign in as the same user, use open to reach a list from a work-tab tile, and use
 * rowView to find the icon in a given item's row. Each test then deletes the item and waits for
 * the 删除成功 toast. The clue test checks that the list drops the deleted row and keeps the other
 * one. The two-reports test checks the server's record count through a direct API call.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.app.jianguyu.jiangxidangjian.cc.party.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.party.BpPartyAffairsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The unit's petition clues (信访举报) and two-reports-one-commitment records (两报告一承诺)
 * from the work tab's tiles; the secretary deletes one of each.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theSecretaryDeletesAClue() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // open is generic, so each test gets back the exact list activity it expects.
            LetterReportActivity clues = open(server, "13800000001", "Abc123", "信访举报", LetterReportActivity.class);
            // The row's more icon opens the menu that holds the delete action.
            rowView(clues, "反映低保评定不公问题", R.id.iv_more).performClick();
            Screen.tap(clues, "删除此内容");
            // Deleting a clue needs a second confirmation, which the two-reports list does not ask
            // for.
            Screen.tap(clues, "确认");
            // The lambda yields null rather than false until the toast shows, so the wait only has
            // a value once the delete has gone through.
            MainScreen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            // Waits until the list has reloaded without the deleted row.
            MainScreen.waitFor(() -> Screen.texts(clues).contains("反映低保评定不公问题") ? null : true);
            Screen.shown(clues, "反映某村干部优亲厚友问题");
        }
    }

    @Test
    public void theSecretaryDeletesATwoReportsRecord() throws Exception {
        try (BackendServer server = new BackendServer()) {
            TwoReportOneCommitActivity records = open(server, "13800000001", "Abc123", "两报一承诺", TwoReportOneCommitActivity.class);
            // Waits for the list to show before looking for a row in it.
            Screen.shown(records, "无事后");
            // This row's delete icon is img_delete, not the more icon used for clues.
            rowView(records, "对象姓名: 孙明", R.id.img_delete).performClick();
            Screen.tap(records, "删除此内容");
            MainScreen.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) ? true : null);
            assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
            String token = SignedInApp.token(server, "13800000001", "Abc123");
            // After the delete, the server reports a single record on the first page's total,
            // which shows the deletion reached the backend.
            assertEquals(1, SignedInApp.call(server, "saas/nc/api/ncsasac/nc-two-report/selectTwoReport?page=1&pageSize=20", token, "{}")
                    .getAsJsonObject("result").get("total").getAsInt());
        }
    }

    /**
     * Signs in, switches to the work tab, taps the named tile and returns the screen it opens.
     */
    private static <T extends Activity> T open(BackendServer server, String user, String password, String tile, Class<T> screen) throws Exception {
        Activity main = SignedInApp.open(server, user, password);
        MainScreen.tab(main, BpPartyAffairsFragment.class);
        Screen.tap(main, tile);
        return Screen.next(screen);
    }

    /** A view of the list row that shows the text (its more / delete icon). */
    private static View rowView(Activity screen, String text, int id) {
        // Walks up from the view showing the text to the first ancestor whose subtree holds the
        // id. That is the row's own container, so it stops before reaching a parent that holds the
        // icons of other rows too.
        for (View v = Screen.shown(screen, text); v != null; v = (View) v.getParent()) {
            if (v.findViewById(id) != null) return v.findViewById(id);
        }
        throw new AssertionError(text);
    }
}
