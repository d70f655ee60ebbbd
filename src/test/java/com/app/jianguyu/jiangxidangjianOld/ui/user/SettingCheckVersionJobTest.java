/*
 * Robolectric tests of the older settings screen: a version check against a local BackendServer,
 * the same check against a closed port, and logout after a full sign-in from the launcher. Each
 * test clears the "app.server" property in its own finally block, because this class has no @After
 * method. Screens are reached with the Screen helpers tap, shown and next, and asynchronous
 * results are awaited with MainScreen.waitFor.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static com.app.jianguyu.jiangxidangjian.testing.Screen.next;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.shown;
import static com.app.jianguyu.jiangxidangjian.testing.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older version: in Settings the member taps "check version"; the server knows no newer
 * build, so the app says it is up to date. From the same screen he logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCheckVersionJobTest {

    @Test
    public void upToDateIsReported() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(R.id.checkVersion).performClick();
            // The dialog must be showing and must carry android.R.id.message, the message view of
            // a standard alert dialog, before it is used.
            Dialog dialog = MainScreen.waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null ? d : null;
            });
            TextView message = dialog.findViewById(android.R.id.message);
            // Only the end of the message is fixed, so endsWith leaves any leading text free.
            assertTrue(message.getText().toString().endsWith("已是最新版本"));
        } finally {
            System.clearProperty("app.server");
        }
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; the socket closes when the try block ends, so
        // nothing listens there and the version request cannot connect.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("app.server", "http://localhost:" + port + "/");
        try {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(R.id.checkVersion).performClick();
            // Waits for any toast at all, then checks that it carries the failure text.
            MainScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("检查失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("app.server");
        }
    }

    /** 我的 -> 设置 shows its entries; 退出登录 -> 退出当前账号 forgets the user and opens the login screen. */
    @Test
    public void logoutOpensTheLogin() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            // Unlike the tests above, this one signs in through the launcher, so the main screen
            // is reached the way a member reaches it.
            MainActivity main = OldSession.logInFromLauncher("13800000004", "Zhao1975");
            tap(main, "我的");
            tap(main, "设置");
            SettingActivity setting = next(SettingActivity.class);
            for (String entry : new String[] {"修改密码", "检查更新", "关于我们", "隐私政策", "消息通知"}) {
                shown(setting, entry);
            }
            tap(setting, "退出登录");
            // The first tap opens a confirmation and this second tap confirms the logout.
            tap(setting, "退出当前账号");
            next(LoginActivity.class);
            // The session must also forget the user, not only show the login screen.
            assertFalse(UserSessionManager.getInstance().isLoggedIn());
        } finally {
            System.clearProperty("app.server");
        }
    }
}
