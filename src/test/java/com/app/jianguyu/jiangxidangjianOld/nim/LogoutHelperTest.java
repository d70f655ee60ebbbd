/*
 * Writes the older version's "jiangxidangjian" preferences directly and checks UserSessionManager
 * against them. The session counts as logged in only once token and userId are stored. After
 * LogoutHelper.logout, the session and user id are cleared but loginName is left in the
 * preferences.
 */
package com.app.jianguyu.jiangxidangjianOld.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.evverio.component.base.Component;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Logging out of the older version forgets the session but keeps the login name for the next
 * login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LogoutHelperTest {

    @Test
    public void logoutForgetsTheSessionButKeepsTheLoginName() {
        Context app = RuntimeEnvironment.getApplication();
        Component.init(app, "full_version", "formal", false, "dangjian");
        SharedPreferences sp = app.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        sp.edit().putString("loginName", "13800000004").putString("userphone", "13800000004").apply();
        UserSessionManager session = UserSessionManager.getInstance();
        // loginName and userphone alone don't make a session; isLoggedIn stays false until token
        // and userId are written next. The test expects the instance it already holds to see that
        // later write without reloading.
        assertFalse(session.isLoggedIn());
        sp.edit().putString("token", "t1").putString("userId", "1004").apply();
        assertTrue(session.isLoggedIn());
        assertEquals("1004", session.getUserId());

        LogoutHelper.logout();

        assertFalse(session.isLoggedIn());
        // After logout the user id reads back as an empty string, not null.
        assertEquals("", session.getUserId());
        assertEquals("13800000004", sp.getString("loginName", ""));
    }
}
