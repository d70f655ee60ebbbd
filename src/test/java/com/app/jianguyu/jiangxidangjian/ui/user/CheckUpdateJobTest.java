/*
 * Signs in, taps 我的 then 设置中心, and continues on the SettingActivity started next. There it taps
 * 检查更新 and expects 已是最新版本, because no newer version is seeded. It then takes the latest dialog and
 * checks that its checkbox and detail line are not shown, so an answer with nothing extra to offer
 * leaves those rows hidden.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 我的 → 设置中心 → 检查更新: the server's answer shows (no newer version is seeded). */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateJobTest {

    @After
    public void tearDown() {
        // Clears the backend address so a later test cannot use this test's closed server.
        System.clearProperty("app.server");
    }

    @Test
    public void theUpdateCheckAnswers() throws Exception {
        try (BackendServer server = new BackendServer()) {
            MainActivity main = SignedInApp.open(server, "13800000001", "Abc123");
            Screen.tap(main, "我的");
            Screen.tap(main, "设置中心");
            SettingActivity settings = Screen.next(SettingActivity.class);
            Screen.tap(settings, "检查更新");
            Screen.shown(settings, "已是最新版本");
            // the tip dialog shows no empty checkbox or detail line
            Dialog tip = ShadowDialog.getLatestDialog();
            // isShown is false when the view or any ancestor is not visible, so these assertions
            // hold whether the row itself or its container is hidden.
            assertFalse(tip.findViewById(R.id.cb_check).isShown());
            assertFalse(tip.findViewById(R.id.tv_dialog_detail).isShown());
        }
    }
}
