/*
 * Robolectric tests of the older password change, reached from the me tab through Settings against
 * a local BackendServer. openFromMeTab signs in and walks from the main screen to SettingActivity
 * and then to ModifyPasswordActivity, building each screen from the intent that the previous one
 * recorded. submit fills and sends the form; type and click are small view helpers that
 * OldVerifyInformationJobTest also imports. logsIn checks the outcome at the server by calling the
 * older login endpoint directly, so each test proves which password the server now accepts and
 * which one it refuses.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.testing.Screen;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.testing.OldSession;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.evverio.component.view.bottom.BottomBar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: me tab -> 设置 -> 修改密码; the member asks for a code to her number, enters it
 * and a new password; afterwards the new password logs in and the old one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class OldModifyPasswordJobTest {

    @After
    public void tearDown() {
        // Clears the server address after each test, because openFromMeTab sets it but never
        // clears it.
        System.clearProperty("app.server");
    }

    /** The older main screen's me tab -> 设置 -> 修改密码, signed in as the older user. */
    static ModifyPasswordActivity openFromMeTab(BackendServer server) throws Exception {
        System.setProperty("app.server", server.baseUrl());
        OldSession.signIn("13800000004", "Zhao1975");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomBar) main.findViewById(R.id.bottomBar)).setCurrentItem(2);
        // Runs the work queued by the tab switch, so the settings row exists before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_setting).performClick();
        // MainScreen.waitFor is handed the application's recorded next intent, so it keeps asking
        // until the click has produced one.
        Intent next = MainScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.modifyPassword).performClick();
        // The settings screen started the password screen, so that intent sits in the settings
        // screen's own shadow, not in the application's.
        next = MainScreen.waitFor(() -> shadowOf(setting).getNextStartedActivity());
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ModifyPasswordActivity.class, next).setup().get();
    }

    /** Asks for a code to phone, then submits code and the new password twice. */
    static void submit(ModifyPasswordActivity screen, String phone, String code, String password) {
        type(screen, R.id.register_phone_number, phone);
        click(screen, R.id.get_verificaion_code_button);
        // The code must be requested before it is typed; waiting for the success toast keeps the
        // submit from reaching the server before a code was issued.
        assertNotNull(MainScreen.waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        type(screen, R.id.register_validate_code, code);
        type(screen, R.id.register_passwd_Et, password);
        // The same password goes into both fields, so a mismatch between them cannot be what stops
        // the submit.
        type(screen, R.id.register_passwd_confirm_Et, password);
        click(screen, R.id.sign_up_button);
    }

    /**
     * Casting to TextView covers EditText too, since EditText is a subclass, so one helper fills
     * any text field.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper after the click so that work posted by the click handler, such as
     * toasts and dialogs, has run by the time the caller checks.
     */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The older login call, as the older login screen makes it: true when the server lets the member in. */
    static boolean logsIn(String phone, String password) throws Exception {
        // The password is passed through Base64Codec.convert and then Base64Cipher.crypt, in that
        // order, as the login screen sends it; the other arguments are fixed values, and the
        // result is the "status" field of the JSON reply.
        return new JSONObject(RetrofitClient.getInstance().getHttpInterface()
                .login(phone, Base64Cipher.crypt(Base64Codec.convert(password)), "Android", 2, 1, "14", "test", 0, 0)
                .toBlocking().first().string()).getBoolean("status");
    }

    @Test
    public void theNewPasswordLogsInAndTheOldIsRefused() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ModifyPasswordActivity screen = openFromMeTab(server);
            assertEquals("修改密码", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            Screen.shown(screen, "获取验证码");
            // 000004 is the code this test expects the server to accept for this number; the next
            // test uses 123456 as a wrong one.
            submit(screen, "13800000004", "000004", "Zhao2026");
            assertNotNull(MainScreen.waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
            // The screen closes only after the server has confirmed the change.
            assertTrue(screen.isFinishing());
            // After the change the app sends the member to the newer package's login screen.
            Intent login = MainScreen.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(com.app.jianguyu.jiangxidangjian.cc.user.LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue(logsIn("13800000004", "Zhao2026"));
            // The old password must now fail, which shows that the change replaced it rather than
            // adding a second one.
            assertFalse(logsIn("13800000004", "Zhao1975"));
        }
    }

    @Test
    public void aWrongCodeIsRefusedAndThePasswordStays() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ModifyPasswordActivity screen = openFromMeTab(server);
            submit(screen, "13800000004", "123456", "Zhao2026");
            // The lambda gives null until a dialog is actually showing, so waitFor keeps polling
            // past any earlier dialog that is already closed.
            Dialog refused = MainScreen.waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() ? d : null;
            });
            assertEquals("验证码错误或已失效", ((TextView) refused.findViewById(R.id.tv_dialog_message)).getText().toString());
            assertFalse(screen.isFinishing());
            // The refused code leaves the old password working and the new one unknown to the
            // server.
            assertTrue(logsIn("13800000004", "Zhao1975"));
            assertFalse(logsIn("13800000004", "Zhao2026"));
        }
    }
}
