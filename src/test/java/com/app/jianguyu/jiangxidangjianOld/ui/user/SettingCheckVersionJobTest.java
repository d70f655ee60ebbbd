package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J11 (older version): in Settings the member taps "check version"; the server knows no newer
 * build, so the app says it is up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingCheckVersionJobTest {

    @Test
    public void upToDateIsReported() throws Exception {
        try (BackendServer server = new BackendServer()) {
            System.setProperty("app.server", server.baseUrl());
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(R.id.checkVersion).performClick();
            Dialog dialog = null;
            for (int i = 0; i < 100 && !(dialog != null && dialog.isShowing()); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                dialog = ShadowDialog.getLatestDialog();
            }
            TextView message = dialog.findViewById(android.R.id.message);
            assertTrue(message.getText().toString().endsWith("已是最新版本"));
        } finally {
            System.clearProperty("app.server");
        }
    }

    @Test
    public void unreachableServerIsReported() throws Exception {
        int port;
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            port = free.getLocalPort();
        }
        System.setProperty("app.server", "http://localhost:" + port + "/");
        try {
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            activity.findViewById(R.id.checkVersion).performClick();
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("检查失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("app.server");
        }
    }
}
