/*
 * Checks the sign overview's counts against a backend holding one member's sign for the day. The
 * member's sign is posted straight to the API, the secretary's session is set up through
 * SignScreensTest.login, and the activity is built with Robolectric from a plain intent. The test
 * then polls until the signed count fills in and reads both counts and the title.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The branch secretary opens the sign overview (route /base/signManager) and sees who of the
 * branch has signed today.
 */
@RunWith(RobolectricTestRunner.class)
public class SignManagerCountTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void secretarySeesTodaysSignCounts() throws Exception {
        try (BackendServer server = new BackendServer()) {
            // Set before the screen is built so the app's own calls reach this test server;
            // tearDown clears it after each test.
            System.setProperty("app.server", server.baseUrl());
            // 王芳 (branch 2002) signs on her own phone.
            SignedInApp.call(server, "saas/uc/api/cosign/log", SignedInApp.token(server, "13800000002", "Pass1234"), "{\"unitId\":\"2002\"}");
            SignScreensTest.login(server, "13800000001", "Abc123");
            Application app = RuntimeEnvironment.getApplication();
            // The intent ARouter builds for /base/signManager.
            SignManagerActivity screen = Robolectric.buildActivity(SignManagerActivity.class, new Intent(app, SignManagerActivity.class)).setup().get();
            TextView signed = screen.findViewById(R.id.tv_has_sign);
            // Idles up to 60 rounds of 200 ms (about 12 s) while the count is still empty; if it
            // never fills, the assertion below fails on the empty text.
            for (int i = 0; i < 60 && signed.getText().length() == 0; i++) SignedInApp.idle(200);
            assertEquals("1", signed.getText().toString());
            assertEquals("1", ((TextView) screen.findViewById(R.id.tv_un_has_sign)).getText().toString());
            assertEquals("签到管理", ((TextView) screen.findViewById(R.id.tv_bar_title)).getText().toString());
        }
    }
}
