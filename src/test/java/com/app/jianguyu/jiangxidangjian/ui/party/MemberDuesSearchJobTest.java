/*
 * Tests the secretary's search for a member's dues by name. The path runs from the main screen's
 * 党费缴纳 to the dues screen, its search button and the search screen's 个人 tab. One search finds a
 * member and checks the row's paid-up month, amount owed and unit. The other matches no one and
 * expects the empty text. Each test runs its own server in a try block, and tearDown only clears
 * the address property.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import static com.app.jianguyu.jiangxidangjian.ui.home.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.pay.PartyDuesPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;
import java.time.temporal.ChronoUnit;

/** The branch secretary looks up a member's dues by name from the dues screen's search. */
@RunWith(RobolectricTestRunner.class)
public class MemberDuesSearchJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    private static SearchMemberActivity searchDues(BackendServer server, String name) throws Exception {
        Screen.tap(SignedInApp.open(server, "13800000001", "Abc123"), "党费缴纳");
        PartyDuesPaymentActivity dues = Screen.next(PartyDuesPaymentActivity.class);
        // rl_right is the search control, which is clicked only once it is shown and has been laid
        // out with a width.
        View search = dues.findViewById(R.id.rl_right);
        assertNotNull(waitFor(() -> search.isShown() && search.getWidth() > 0));
        search.performClick();
        SearchMemberActivity find = Screen.next(SearchMemberActivity.class);
        ((EditText) find.findViewById(R.id.et_search)).setText(name);
        Screen.tap(find, "个人");
        return find;
    }

    /**
     * Depth-first check for a TextView that is shown and whose text equals text; hidden views
     * never count as a match.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void aMembersDuesAreFoundByName() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SearchMemberActivity find = searchDues(server, "王");
            // Three getParent steps up from the name's TextView reach the row holding the date,
            // amount and unit views, so this depends on the row layout's nesting.
            View row = (View) Screen.shown(find, "王芳").getParent().getParent().getParent();
            // paid up to 2025-06, owing 10.00 a month since
            long months = ChronoUnit.MONTHS.between(YearMonth.of(2025, 6), YearMonth.now());
            assertEquals("2025-06", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
            assertEquals(months * 10 + "元", ((TextView) row.findViewById(R.id.tv_pay_num)).getText().toString());
            assertEquals("示例市直机关第一党支部", ((TextView) row.findViewById(R.id.tv_unit)).getText().toString());
        }
    }

    @Test
    public void aNameOfNoMemberFindsNothing() throws Exception {
        try (BackendServer server = new BackendServer()) {
            SearchMemberActivity find = searchDues(server, "赵");
            // Reads the SearchMemberFragment's view through MainScreen.tab, waits for the empty
            // text, then checks that neither known member shows.
            View members = MainScreen.tab(find, SearchMemberFragment.class).getView();
            assertTrue(waitFor(() -> shows(members, "暂无数据")));
            assertTrue(!shows(members, "王芳") && !shows(members, "李明"));
        }
    }
}
