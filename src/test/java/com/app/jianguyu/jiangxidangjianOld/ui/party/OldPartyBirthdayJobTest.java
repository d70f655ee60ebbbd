package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/**
 * J84 the older way: the work tab's 政治生日 tile (/old/birthDay) shows the member's joining date,
 * his full years in the party and a card for each party birthday he has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class OldPartyBirthdayJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void memberSeesHisPartyYearsAndBirthdayCards() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Joined on 1998-10-01 (seed).
            OldSession.signIn("13800000004", "Zhao1975");
            LocalDate today = LocalDate.now();
            int years = today.getYear() - 1998 - (today.isBefore(LocalDate.of(today.getYear(), 10, 1)) ? 1 : 0);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main, "党务");
            tap(main, "政治生日");

            DangRiActivity screen = next(DangRiActivity.class);
            shown(screen, "您的入党时间：1998-10-01");
            shown(screen, "您已入党 " + years + " 周年");
            // The newest card first, dated on that party birthday; one card a year.
            shown(screen, (1998 + years) + "年-10-01  入党" + years + "周年");
            assertEquals(years, ((RecyclerView) screen.findViewById(R.id.rv_birth)).getAdapter().getItemCount());
        }
    }
}
