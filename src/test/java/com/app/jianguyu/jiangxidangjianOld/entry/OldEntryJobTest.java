package com.app.jianguyu.jiangxidangjianOld.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.SplashActivity;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.evverio.component.base.Component;
import com.evverio.component.view.bottom.BottomBar;
import com.evverio.component.storage.SharedStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J1-J3 the older way: the phone last used by 13800000004, whom the server keeps on the older
 * version, opens the app from its launcher; the entry switch hands the start to the older splash,
 * which goes to login; the password login runs the older login and opens the older main screen
 * with its tabs.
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
            // kept from the member's last session on this phone
            SharedStorage.getInstance().put("userphone", (Object) "13800000004");
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
            Robolectric.buildActivity(SplashActivity.class, launch).setup();

            Intent login = nextScreen(app);
            assertFalse(Component.getInstance().isBpVersion());
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
            ((EditText) screen.findViewById(R.id.et_userName)).setText("13800000004");
            ((EditText) screen.findViewById(R.id.et_userPassword)).setText("Zhao1975");
            screen.findViewById(R.id.btn_action_1).performClick();

            Intent main = nextScreen(app);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            // the older login's answer for this member (joined in 1998) reaches the main screen
            assertEquals(1998, main.getIntExtra("joinYear", 0));
            // the older main screen opens on its three tabs: news, party affairs, me
            Activity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(3, ((BottomBar) home.findViewById(R.id.bottomBar)).getTabs().size());
        }
    }

    private static Intent nextScreen(Application app) throws InterruptedException {
        OldSession.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
