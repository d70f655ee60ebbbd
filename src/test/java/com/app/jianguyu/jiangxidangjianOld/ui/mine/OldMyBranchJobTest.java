package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.PartyUnitInfoActivity;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Older me tab -> "我的组织" (/old/myBranch): a member of a branch under a committee sees the unit's
 * name and the upper-unit entry only; the party information entry opens the unit info screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OldMyBranchJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void branchShowsItsUpperUnitOnlyAndOpensUnitInfo() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");

            MyBranchActivity activity = Robolectric.buildActivity(MyBranchActivity.class).setup().get();
            View up = activity.findViewById(R.id.tv_contacts_up);
            OldSession.waitFor(() -> up.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, up.getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_contacts_down).getVisibility());
            assertEquals("示例市直机关第二党支部", ((TextView) activity.findViewById(R.id.tv_contacts_company)).getText().toString());

            activity.findViewById(R.id.tv_party_information).performClick();
            assertEquals(PartyUnitInfoActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
