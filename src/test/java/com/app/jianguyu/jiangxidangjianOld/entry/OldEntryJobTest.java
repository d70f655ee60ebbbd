package com.app.jianguyu.jiangxidangjianOld.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.base.Component;
import com.evverio.component.view.bottom.BottomBar;
import com.google.gson.JsonArray;
import com.netease.nim.uikit.api.NimUIKit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Map;

/**
 * The older way: a fresh install opens from its launcher on the login form; 13800000004, whom
 * the server keeps on the older version, logs in with the password; the entry switch hands the
 * login to the older login, whose IM login (refused for want of a token) fetches one through the
 * older client (OldNimInit), and which opens the older main screen: its calls carry the session that
 * login got, so the party-affairs tab shows its tiles and no expiry message, and the day's sign-in
 * is kept for the member.
 */
@RunWith(RobolectricTestRunner.class)
public class OldEntryJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void anOlderVersionMemberLogsInToTheOlderMainScreen() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
            Robolectric.buildActivity(SplashActivity.class, launch).setup();

            Intent login = nextScreen(app);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((EditText) screen.findViewById(R.id.et_userName)).setText("13800000004");
            ((EditText) screen.findViewById(R.id.et_userPassword)).setText("Zhao1975");
            screen.findViewById(R.id.btn_action_1).performClick();

            Intent main = nextScreen(app);
            assertFalse(Component.getInstance().isBpVersion());
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // the older login's answer for this member (joined in 1998) reaches the main screen
            assertEquals(1998, main.getIntExtra("joinYear", 0));
            // the IM login, refused for want of a token, got one from the older server and went on
            assertEquals("1004", NimUIKit.getAccount());
            // the older main screen opens on its three tabs: news, party affairs, me
            Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ((BottomBar) home.findViewById(R.id.bottomBar)).getTabs().size());
            Screen.shown(home, "组织工作");
            Screen.shown(home, "谈心谈话");
            assertFalse(Screen.texts(home).toString(), Screen.texts(home).contains("您的账号、密码已过期，请重新登录"));
            assertNotEquals("该Token已经过期，请重新登录！", ShadowToast.getTextOfLatestToast());

            // the main screen's sign-in went out with the member's session and is kept for today
            String token = SignedInApp.token(server, "13800000004", "Zhao1975");
            assertNotNull(MainScreen.waitFor(() -> {
                try {
                    JsonArray day = SignedInApp.call(server, "saas/uc/api/cosign/getDaySignList", token,
                            "{\"signTime\":\"" + LocalDate.now() + " 00:00:00\"}").getAsJsonArray("result");
                    return day.size() == 1 ? day : null;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }));
        }
    }

    /** The password typed at the older login is not kept on the phone. */
    @Test
    public void theOlderLoginKeepsNoPassword() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            OldSession.logInFromLauncher("13800000004", "Zhao1975");
            Map<String, ?> kept = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getAll();
            assertFalse(kept.toString(), kept.containsValue("Zhao1975"));
        }
    }

    private static Intent nextScreen(Application app) throws InterruptedException {
        OldSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
