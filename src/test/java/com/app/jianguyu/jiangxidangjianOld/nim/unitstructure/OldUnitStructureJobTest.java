package com.app.jianguyu.jiangxidangjianOld.nim.unitstructure;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitGroupActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.unit.UnitStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older version: the party-affairs entry "组织架构" opens the structure of the member's own
 * unit; a branch without sub-units goes straight on to the unit's page, which shows its name and
 * member count from the server, and its party group opens with the group's members.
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
            OldSession.openTile(server, "党务", "组织架构", UnitStructureActivity.class);
            // the member's branch has no units below: its own page opens
            UnitStatusActivity unit = next(UnitStatusActivity.class);
            shown(unit, "党组织成员(2)");
            shown(unit, "示例市直机关第二党支部");
            // its party group, and the group's members
            tap(unit, "党小组：第一党小组(2)");
            UnitGroupActivity group = next(UnitGroupActivity.class);
            shown(group, "党小组成员（2）");
            shown(group, "党小组组长");
            shown(group, "王芳");
        }
    }
}
