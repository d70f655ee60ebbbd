/*
 * Walks a member from the forgot-password screen into the identity-check form and checks what that
 * form reports, using a local BackendServer set through "app.server". verifyForm drives login,
 * reset and the server's prompt dialog and returns the open form. fill types into the form and
 * submits it, and result opens the screen the submission started. One test completes the check and
 * logs in with the new number. The other submits three times on one form: a wrong code, an unknown
 * ID card, and an empty field.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.loggedInAs;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.open;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.openLogin;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.type;
import static com.app.jianguyu.jiangxidangjian.cc.user.AccountFlow.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.app.jianguyu.jiangxidangjian.testing.BackendServer;
import com.app.jianguyu.jiangxidangjian.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.VerificationResultActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.VerifyInformationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A member whose new phone number no account knows resets the password from the login screen,
 * is sent to verify who she is (ID card, SMS code to the new number), and then logs in with the new number.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyInfoJobTest {

    /**
     * One server serves the whole class and is shut down after the last test.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BackendServer();
        System.setProperty("app.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("app.server");
        server.close();
    }

    /**
     * Idles the main looper after the click so the work it posts has run before the caller looks
     * at toasts or started activities.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Login -> forgot password with an unknown number -> the server asks for the identity check -> its form. */
    private static Activity verifyForm(String phone) throws InterruptedException {
        Activity login = openLogin();
        click(login, R.id.tv_forget_password);
        Activity reset = open(shadowOf(login).getNextStartedActivity(), ResetPasswordActivity.class);
        type(reset, R.id.et_phone, phone);
        click(reset, R.id.tv_verification_code);
        assertTrue(waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        // The server accepts the last six digits of the number as its code, for example
        // "13900000003" gives "000003".
        type(reset, R.id.et_verification_code, phone.substring(5));
        type(reset, R.id.et_id_card, "360102199503033456");
        type(reset, R.id.et_password, "New12345");
        Thread.sleep(1100);
        click(reset, R.id.tv_confirm);
        // The predicate returns null until a dialog is showing that has the confirm button, and
        // waitFor returns the first non-null value.
        Dialog ask = waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_dialog_enter) != null ? d : null;
        });
        assertNotNull(ask);
        // Confirming the prompt makes the reset screen start the identity form, which is opened
        // from the next started intent.
        ask.findViewById(R.id.tv_dialog_enter).performClick();
        return open(waitFor(() -> shadowOf(reset).getNextStartedActivity()), VerifyInformationActivity.class);
    }

    /**
     * Each call submits the same form again, so the fields are retyped every time and a new code
     * request is made first.
     */
    private static void fill(Activity form, String phone, String code, String idCard, String password) {
        type(form, R.id.register_phone_et, phone);
        ShadowToast.reset(); // the reset screen's request showed the same toast
        click(form, R.id.get_verify_code_button);
        // The toast was cleared just above, so this waits for the form's own code request and not
        // for the earlier one.
        assertTrue(waitFor(() -> "验证码请求成功".equals(ShadowToast.getTextOfLatestToast())));
        type(form, R.id.register_verify_code_et, code);
        type(form, R.id.register_id_et, idCard);
        type(form, R.id.password_et, password);
        click(form, R.id.verify_button);
    }

    /**
     * Waits for the form to start its next activity and opens it as the result screen, failing if
     * the class differs.
     */
    private static Activity result(Activity form) {
        Intent next = waitFor(() -> shadowOf(form).getNextStartedActivity());
        return open(next, VerificationResultActivity.class);
    }

    /**
     * Reads a view's current text, assuming the id belongs to a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void verifyIdentityWithTheNewNumberThenLogInWithIt() throws InterruptedException {
        Activity form = verifyForm("13900000003");
        // The code "000003" matches the new number, and the ID card is the one given on the reset
        // screen.
        fill(form, "13900000003", "000003", "360102199503033456", "New12345");
        Activity done = result(form);
        assertEquals("验证成功!", text(done, R.id.tv_verification));

        Activity again = openLogin();
        type(again, R.id.et_userName, "13900000003");
        type(again, R.id.et_userPassword, "New12345");
        click(again, R.id.btn_action_1);
        // Logging in with the verified new number reaches the same account by name.
        assertEquals("陈静", loggedInAs("陈静"));
        // the login ends when the main screen opens (the user is stored before its last call answers)
        assertEquals(MainActivity.class.getName(), waitFor(() -> shadowOf(again).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeMayBeRetriedAnUnknownIdCardMustCallTheStaffAndAnEmptyFieldSendsNothing() throws InterruptedException {
        Activity form = verifyForm("13900000005");
        // "123456" is not the number's last six digits, so this submission is refused with a
        // retryable failure.
        fill(form, "13900000005", "123456", "360102199503033456", "New12345");
        Activity retry = result(form);
        assertEquals("验证失败!", text(retry, R.id.tv_verification));
        assertEquals("重新验证", text(retry, R.id.tv_confirm_action));

        // The code is now correct, but the ID card is not one the server knows, so the offered
        // action is to call the staff.
        fill(form, "13900000005", "000005", "360102200001019999", "New12345");
        Activity staff = result(form);
        assertEquals("联系工作人员", text(staff, R.id.tv_confirm_action));

        // Clearing one field is enough for the form to refuse to send.
        type(form, R.id.register_id_et, "");
        click(form, R.id.verify_button);
        // The form reports missing fields in a dialog and not in a toast.
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请您填写完整的信息", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        // No result screen was started, which shows nothing was sent for the incomplete form.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
