package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J80 (older version): the party-affairs entry "组织架构" opens the structure of the member's own
 * unit; a branch without sub-units goes straight on to the unit's page, which shows its name and
 * member count from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OldUnitStructureJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void aBranchWithoutSubUnitsOpensItsUnitPage() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.signIn("13800000004", "Zhao1975");
            Application app = RuntimeEnvironment.getApplication();
            Intent open = new Intent(app, UnitStructureActivity.class)
                    .putExtra("unitId", UserSessionManager.getInstance().getUnitId()).putExtra("type", 3).putExtra("title", "组织架构");
            Robolectric.buildActivity(UnitStructureActivity.class, open).setup();
            OldSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(UnitStatusActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("2003", next.getStringExtra("unitId"));

            UnitStatusActivity unit = Robolectric.buildActivity(UnitStatusActivity.class, next).setup().get();
            TextView members = unit.findViewById(R.id.tv_member_title);
            OldSession.waitFor(() -> members.getText().length() > 0);
            assertEquals("党组织成员(2)", members.getText().toString());
            assertEquals("示例市直机关第二党支部", ((TextView) unit.findViewById(com.gtlm.app.comm.R.id.tv_unit_name)).getText().toString());
        }
    }
}
