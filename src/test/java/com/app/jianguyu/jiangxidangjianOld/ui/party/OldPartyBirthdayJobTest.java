package com.app.jianguyu.jiangxidangjianOld.ui.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void memberSeesHisPartyYearsAndBirthdayCards() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Joined on 1998-10-01 (seed).
            OldSession.signIn("13800000004", "Zhao1975");
            LocalDate today = LocalDate.now();
            int years = today.getYear() - 1998 - (today.isBefore(LocalDate.of(today.getYear(), 10, 1)) ? 1 : 0);

            // The screen as the tile's route /old/birthDay starts it.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DangRiActivity.class);
            DangRiActivity screen = Robolectric.buildActivity(DangRiActivity.class, intent).setup().get();
            View root = screen.getWindow().getDecorView();
            OldSession.waitFor(() -> shows(root, "您已入党 " + years + " 周年") && shows(root, "入党" + years + "周年"));
            assertTrue(shows(root, "您的入党时间：1998-10-01"));
            assertTrue(shows(root, "您已入党 " + years + " 周年"));
            // The newest card first, dated on that party birthday; one card a year.
            assertTrue(shows(root, (1998 + years) + "年-10-01  入党" + years + "周年"));
            assertEquals(years, ((RecyclerView) root.findViewById(R.id.rv_birth)).getAdapter().getItemCount());
        }
    }
}
