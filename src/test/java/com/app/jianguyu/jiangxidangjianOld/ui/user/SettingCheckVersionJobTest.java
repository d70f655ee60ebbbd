package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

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
            Dialog dialog = MainScreen.waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(android.R.id.message) != null ? d : null;
            });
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
            MainScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("检查失败", ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("app.server");
        }
    }
}
