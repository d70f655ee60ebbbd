package com.app.jianguyu.jiangxidangjian.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * J84: 我的 → 政治生日 shows the member's joining date, his full years in the party, a card for
 * each party birthday he has passed and, to a party worker, the members of his branch with theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyBirthdayJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void secretarySeesHisPartyYearsCardsAndTheBranchMembers() throws Exception {
        try (BackendServer server = new BackendServer()) {
            Activity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "我的");
            Screen.tap(main, "政治生日");
            DangRiActivity screen = Screen.next(DangRiActivity.class);
            // joined on 2005-07-01 (seed)
            LocalDate today = LocalDate.now();
            int years = today.getYear() - 2005 - (today.isBefore(LocalDate.of(today.getYear(), 7, 1)) ? 1 : 0);
            shown(screen, "您的入党时间：2005-07-01");
            shown(screen, "您已入党 " + years + " 周年");
            // the newest card first, dated on that party birthday; one card a year
            shown(screen, (2005 + years) + "年-07-01  入党" + years + "周年");
            assertEquals(years, ((RecyclerView) screen.findViewById(R.id.rv_birth)).getAdapter().getItemCount());
            // 王芳 of his branch, with her joining date
            shown(screen, "王芳");
            shown(screen, "2012-06-18");
        }
    }
}
