/*
 * Robolectric test of the older appeal path, reusing OldModifyPasswordJobTest's helpers to reach
 * the password screen from the me tab. Submitting a number that no account holds makes the server
 * answer with a prompt dialog. The dialog's enter button opens VerifyInformationActivity, and its
 * filled-in form leads to VerificationResultActivity. The outcome is checked at the server by
 * logging in with the new number and with the old one.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import static com.app.jianguyu.jiangxidangjianOld.ui.user.OldModifyPasswordJobTest.click;
import static com.app.jianguyu.jiangxidangjianOld.ui.user.OldModifyPasswordJobTest.logsIn;
import static com.app.jianguyu.jiangxidangjianOld.ui.user.OldModifyPasswordJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older way: on 修改密码 (me tab -> 设置) the member enters her new number, which no account
 * knows; the server asks her to verify who she is, and her appeal (ID card, a code to the new number,
 * a password) binds the new number and password to her account.
 */
@RunWith(RobolectricTestRunner.class)
public class OldVerifyInformationJobTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server");
    }

    @Test
    public void theAppealBindsTheNewNumberToTheAccount() throws Exception {
        try (BackendServer server = new BackendServer()) {
            ModifyPasswordActivity reset = OldModifyPasswordJobTest.openFromMeTab(server);
            // The number 13900000099 belongs to no account here, which is what makes the server
            // ask for verification.
            OldModifyPasswordJobTest.submit(reset, "13900000099", "000099", "Zhao2026");
            Dialog ask = MainScreen.waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // Requiring the tv_dialog_enter view picks out the verification prompt rather than
                // any other dialog that may be showing.
                return d != null && d.isShowing() && d.findViewById(R.id.tv_dialog_enter) != null ? d : null;
            });
            assertEquals("该手机号未登记在任何账号下，请验证个人信息", ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
            ask.findViewById(R.id.tv_dialog_enter).performClick();
            // The password screen starts the form, so the password screen's shadow holds the
            // intent.
            Intent next = MainScreen.waitFor(() -> shadowOf(reset).getNextStartedActivity());
            VerifyInformationActivity form = Robolectric.buildActivity(VerifyInformationActivity.class, next).setup().get();

            type(form, R.id.register_phone_et, "13900000099");
            click(form, R.id.get_verify_code_button);
            assertNotNull(MainScreen.waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
            // As on the password form, the code is typed only after the success toast above.
            type(form, R.id.register_verify_code_et, "000099");
            type(form, R.id.register_id_et, "360102197504044567");
            type(form, R.id.password_et, "Zhao2026");
            click(form, R.id.verify_button);
            next = MainScreen.waitFor(() -> shadowOf(form).getNextStartedActivity());
            VerificationResultActivity done = Robolectric.buildActivity(VerificationResultActivity.class, next).setup().get();
            assertEquals("验证成功!", ((TextView) done.findViewById(R.id.tv_verification)).getText().toString());
            // The form finishes once it has handed over to the result screen.
            assertTrue(form.isFinishing());

            assertTrue(logsIn("13900000099", "Zhao2026"));
            // The old number with the old password no longer logs in, so the appeal moved the
            // account to the new number rather than creating a new account.
            assertFalse(logsIn("13800000004", "Zhao1975"));
        }
    }
}
