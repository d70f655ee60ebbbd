/*
 * Checks that BeiPingSession stores tokens and user info and that UserSession reads role, unit and
 * phone from them. INFO describes a user with two units, and the unit whose id equals unitId
 * decides the unit-dependent answers. Each test starts from a logged-out session after Component
 * is initialised.
 */
package com.app.jianguyu.jiangxidangjian.common.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.evverio.component.base.Component;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeiPingSessionTest {

    /**
     * unitId '2' selects the second unit, which has postType 3, partyWork, leaf and pid set, and
     * whose parentId '1' points at the first unit.
     */
    private static final String INFO = "{userId:'u1',name:'张三',mobile:'13800000000',unitId:'2',unitName:'旧名',"
            + "unitList:[{id:'1',name:'一支部',postType:0,parentId:'0'},"
            + "{id:'2',name:'二支部',postType:3,partyWork:true,leaf:true,parentId:'1',pid:'A0057D'}]}";

    @Before
    public void setUp() {
        // What BaseApplication.onCreate does first.
        Component.init(RuntimeEnvironment.getApplication(), "full_version", "formal", false, "dangjian");
        // Clears any login left by the previous test so each one starts logged out.
        BeiPingSession.getInstance().logout();
    }

    @Test
    public void currentUnitDecidesRoleAndName() {
        // Tokens and user info are both set, which is what isLoggedIn needs below.
        BeiPingSession.getInstance().saveTokens("Bearer", "a1", "r1");
        BeiPingSession.getInstance().setUserInfo(new Gson().fromJson(INFO, BeiPingUserInfo.class));

        UserSession user = UserSession.getInstance();
        assertTrue(user.isLoggedIn());
        assertEquals("二支部", user.getUnitName());
        assertTrue(user.isPartyWork());
        assertTrue(user.isPartyOrLeader());
        assertTrue(user.isLeafUnit());
        assertTrue(user.isNonTopUnit());
        assertEquals("A0057D", user.getPid());
        // The role type is the selected unit's postType, 3.
        assertEquals(3, user.getRoleType());
    }

    @Test
    public void unitOutsideTheListFallsBackToTheInfo() {
        // Id '9' matches no unit in the list, so the unit-dependent answers come from the info's
        // own fields or fall back to false.
        BeiPingSession.getInstance().setUserInfo(new Gson().fromJson(INFO.replace("unitId:'2'", "unitId:'9'"), BeiPingUserInfo.class));

        // The info's own unitName is used when no listed unit matches.
        assertEquals("旧名", BeiPingSession.getInstance().getUnitName());
        assertFalse(BeiPingSession.getInstance().isPartyWork());
        assertFalse(UserSession.getInstance().hasPostType());
    }

    @Test
    public void logoutForgetsTheLoginButKeepsThePhone() {
        BeiPingSession.getInstance().saveTokens("Bearer", "a1", "r1");
        BeiPingSession.getInstance().setUserInfo(new Gson().fromJson(INFO, BeiPingUserInfo.class));
        BeiPingSession.getInstance().logout();

        assertFalse(BeiPingSession.ensureInstance().isLoggedIn());
        assertFalse(BeiPingSession.getInstance().hasRefreshToken());
        // After logout the user id is the empty string, not null.
        assertEquals("", BeiPingSession.getInstance().getUserId());
        // The phone survives logout and is the info's mobile field.
        assertEquals("13800000000", UserSession.getInstance().getUserPhone());
    }

    @Test
    public void userInfoOutlivesTheProcess() {
        BeiPingSession.getInstance().setUserInfo(new Gson().fromJson(INFO, BeiPingUserInfo.class));
        // Nulling the static field drops the in-memory copy while the stored copy stays, as in a
        // restarted process.
        BeiPingSession.userInfo = null; // a new process

        // ensureInstance reloads the user info from storage, so the id and unit come back.
        assertEquals("u1", BeiPingSession.ensureInstance().getUserId());
        assertEquals("2", BeiPingSession.getInstance().getUnitId());
    }
}
