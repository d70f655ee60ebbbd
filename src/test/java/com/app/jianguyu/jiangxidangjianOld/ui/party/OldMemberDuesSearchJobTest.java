package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.OldBranchDuesJobTest;
import com.app.jianguyu.jiangxidangjianOld.ui.pay.PartyDuesPaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older way: a post holder's 党费缴纳 on the older 党务 tab opens the branch's dues; its search
 * finds a member's dues by name: the month paid up to and the sum owed.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMemberDuesSearchJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aMembersDuesAreFoundByName() throws Exception {
        try (BackendServer server = new BackendServer()) {
            PartyDuesPaymentActivity dues = OldBranchDuesJobTest.dues(server);
            shown(dues, "赵强");
            dues.findViewById(R.id.rll_search).performClick();

            SearchMemberActivity search = next(SearchMemberActivity.class);
            ((EditText) search.findViewById(R.id.et_search)).setText("王芳");
            tap(search, "个人");
            // the member found: her number, the month she has paid up to
            View row = (View) shown(search, "13800000002").getParent();
            assertEquals("2025.06", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        }
    }
}
