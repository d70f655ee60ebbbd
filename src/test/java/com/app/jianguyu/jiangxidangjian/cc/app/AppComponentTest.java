/*
 * Calls ComponentAPP directly through CC and checks what each action leaves behind: a started
 * download service with its extras, a started login activity after logout, and an error code for
 * an unknown action. Each test first checks by reflection that the classes its path loads exist.
 * If they don't, assumeTrue skips the test, so a build without them reports it as skipped rather
 * than failed.
 */
package com.app.jianguyu.jiangxidangjian.cc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.jianguyu.jiangxidangjian.service.DownloadApkService;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ComponentAPP as BaseApplication registers it (the tests' application runs BaseApplication); each test runs once the classes its path needs are in the build. */
@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {

    /**
     * Returns true only when every name loads; the first missing class leaves the loop and gives
     * false. Called with no names, it returns true.
     */
    private static boolean inBuild(String... classNames) {
        try {
            for (String name : classNames) Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void downloadApkStartsTheDownloadOfThatVersion() {
        assumeTrue(inBuild("com.app.jianguyu.jiangxidangjian.cc.app.AppComponent"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // call() answers synchronously, so the test reads the started service right after it
        // returns, with no waiting.
        CCResult result = CC.obtainBuilder("ComponentAPP").setActionName("downloadApk")
                .addParam("code", 120).addParam("url", "http://files.example/app-120.apk")
                .setContext(activity).build().call();

        assertTrue(result.isSuccess());
        // The intent is taken from the application's shadow. The three extras checked carry the
        // url and code params and an install flag set to true.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://files.example/app-120.apk", started.getStringExtra("downUrl"));
        assertEquals(120, started.getIntExtra("newVersionCode", 0));
        assertTrue(started.getBooleanExtra("isInstallAPk", false));
    }

    @Test
    public void logOutOpensTheLoginScreen() throws Exception {
        assumeTrue(inBuild("com.app.jianguyu.jiangxidangjian.cc.app.AppComponent",
                "com.app.jianguyu.jiangxidangjian.cc.user.component.UserComponent"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCResult result = CC.obtainBuilder("ComponentAPP").setContext(activity).setActionName("logOut").build().call();
        assertTrue(result.isSuccess());

        // The server logout answers off the main thread; the way to login runs on it afterwards.
        Intent next = MainScreen.waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertNotNull(next);
        assertEquals("com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void anUnknownActionIsRefused() {
        assumeTrue(inBuild("com.app.jianguyu.jiangxidangjian.cc.app.AppComponent"));
        // Built without a context; the result must still be a failure carrying CC's
        // unsupported-action code.
        CCResult result = CC.obtainBuilder("ComponentAPP").setActionName("reboot").build().call();
        assertFalse(result.isSuccess());
        assertEquals(CCResult.CODE_ERROR_UNSUPPORTED_ACTION_NAME, result.getCode());
    }
}
