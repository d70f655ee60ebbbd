/*
 * Collects a phone number, SMS code, ID number and password, checks them locally, passes them to
 * the presenter and opens the result screen for the code the presenter reports. Requesting a code
 * validates the phone and calls the presenter. When onPhoneCodeSent is called, a countdown starts:
 * a Timer thread posts one message per second to CountdownHandler, which updates the code button
 * on the main thread. startCountdown and onDestroy cancel the timer. The handler holds the
 * activity only weakly, so queued messages do not keep it alive. Submitting runs the field checks
 * in a fixed order and calls complain only when all of them pass.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.ui.user.presenter.VerifyInfoPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.VerifyInfoContract;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FormattedEditText;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.view.round.RoundLinearLayout;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyInformationActivity extends BaseActivity<VerifyInfoPresenter> implements VerifyInfoContract.VerifyInfoView {
    // 15- or 18-digit resident ID number
    String idCardRegex = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
    // 11-digit mobile number
    String phoneRegex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    @BindView(com.gtlm.app.comm.R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.register_phone_et)
    FormattedEditText registerPhoneEt;
    @BindView(R.id.register_phone_clear)
    ImageView registerPhoneClear;
    @BindView(R.id.rll_register_phone)
    RoundLinearLayout rllRegisterPhone;
    @BindView(R.id.register_verify_code_et)
    EditText registerVerifyCodeEt;
    @BindView(R.id.get_verify_code_button)
    TextView verifyCodeButton;
    @BindView(R.id.rll_register_validate_code)
    RoundLinearLayout rllRegisterValidateCode;
    @BindView(R.id.register_id_et)
    EditText registerIdEt;
    @BindView(R.id.rll_register_id)
    RoundLinearLayout rllRegisterId;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.iv_visible_password)
    ImageView ivVisiblePassword;
    @BindView(R.id.rll_password)
    RoundLinearLayout rllPassword;
    @BindView(R.id.verify_button)
    TextView verifyButton;

    /**
     * Replaced each time a countdown starts, and read by CountdownHandler through
     * getCountdownTimer().
     */
    private Timer countdownTimer;
    /**
     * Created in initView on the main thread, so messages sent from the timer thread are handled
     * on the main thread.
     */
    private Handler uiHandler;

    /**
     * CountdownHandler uses these accessors, because it reaches the activity only through its weak
     * reference.
     */
    public TextView getVerifyCodeButton() {
        return verifyCodeButton;
    }

    public Timer getCountdownTimer() {
        return countdownTimer;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvConfirm.setVisibility(View.GONE);
        // The handler must exist before any countdown starts, because startCountdown uses it
        // without a null check.
        uiHandler = new CountdownHandler(this);
        bindFocusHighlight(registerPhoneEt, rllRegisterPhone);
        bindFocusHighlight(registerVerifyCodeEt, rllRegisterValidateCode);

        tvTitle.setText("验证个人信息");
        verifyButton.setText("提交验证");

        bindFocusHighlight(registerIdEt, rllRegisterId);
        // Limits the ID field to digits and X or x, the only characters idCardRegex accepts, while
        // asking for a phone-style keypad.
        registerIdEt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        // The field starts masked and the eye icon unselected; from then on the icon's selected
        // state tracks whether the password is shown.
        passwordEt.setTransformationMethod(new PasswordMaskTransformation());
        ivVisiblePassword.setSelected(false);
        bindFocusHighlight(passwordEt, rllPassword);
    }

    // Colours the surrounding layout's stroke while the field has focus
    private void bindFocusHighlight(EditText editText, RoundLinearLayout layout) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The null checks skip the highlight when there is no layout or delegate. Gaining
                // focus sets the highlight stroke, and losing it restores the fixed neutral
                // stroke.
                if (layout != null && layout.getDelegate() != null) {
                    if (hasFocus) {
                        layout.getDelegate().setStrokeColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    } else {
                        layout.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                    }
                }
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_verify_information;
    }

    @Override
    public void onPhoneCodeSent() {
        ToastUtils.showToast(this, "验证码请求成功");
        // The countdown starts only after the presenter reports success, so the button stays
        // usable if the request fails.
        startCountdown();
    }

    @Override
    public void onComplainResult(int result, String message) {
        // Code 0 opens the success screen and closes this form. 20001 and 20003 open a failure
        // screen that can go back, leaving this form open for a retry. 20002 opens a failure
        // screen without going back and closes this form. Any other code only shows the message in
        // a dialog.
        switch (result) {
            case 0: {
                Intent i = new Intent(this, VerificationResultActivity.class);
                i.putExtra("result", 1);
                startActivity(i);
                finish();
            }
            break;
            case 20001:
            case 20003: {
                Intent i = new Intent(this, VerificationResultActivity.class);
                i.putExtra("result", 0);
                i.putExtra("message", message);
                i.putExtra("canBack", true);
                startActivity(i);
            }
            break;
            case 20002: {
                Intent i = new Intent(this, VerificationResultActivity.class);
                i.putExtra("result", 0);
                i.putExtra("message", message);
                i.putExtra("canBack", false);
                startActivity(i);
                finish();
            }
            break;
            default: {
                BaseCustomDialog dialog = new BaseCustomDialog(this, "无法提交",
                        message, "确定", null);
                dialog.show();
            }
            break;
        }

    }

    private void sendVerifyCode() {
        // Spaces are removed before checking, so digits shown in groups are matched as one plain
        // number.
        String phone = registerPhoneEt.getText().toString().replace(" ", "");
        // Only a non-empty number that matches phoneRegex reaches the presenter; every other case
        // stops here with a toast or a dialog.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else {
            if (!phone.matches(phoneRegex)) {
                BaseCustomDialog dialog = new BaseCustomDialog(this, "无法提交",
                        "请输入正确的手机号", "确定", null);
                dialog.show();
            } else {
                mPresenter.sendPhoneCode(phone, 5);
            }
        }
    }


    // Posts the remaining seconds to the handler once per second
    private void startCountdown() {
        // Cancelling the old timer and clearing queued messages stops an earlier countdown from
        // overwriting the new one when a code is requested again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        uiHandler.removeCallbacksAndMessages(null);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            // Ticks start at 90 and the first fires after one second, so the button counts from 90
            // down to 0. The 92nd tick, about 92 seconds in, sends -1, which resets the button and
            // cancels the timer.
            int tempTick = 90;

            @Override
            public void run() {
                // The task runs on the timer's own thread, so it only posts the value and leaves
                // view changes to the handler.
                Message message = new Message();
                message.what = tempTick--;
                uiHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }


    @Override
    protected void onDestroy() {
        // Stops the timer thread so that no more ticks are posted after the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Declared static so it holds no hidden reference to the activity; the weak reference lets the
     * activity be collected while messages are still queued.
     */
    public static class CountdownHandler extends Handler {
        WeakReference<VerifyInformationActivity> activityRef;

        CountdownHandler(VerifyInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }

            // A null button or timer means there is nothing to update, so late messages are
            // ignored.
            if (activityRef.get().getVerifyCodeButton() == null || activityRef.get().getCountdownTimer() == null) {
                return;
            }

            // Zero and above show the remaining seconds and block clicks; a negative value ends
            // the countdown and makes the button clickable again.
            if (msg.what >= 0) {
                activityRef.get().getVerifyCodeButton().setText(MessageFormat.format("再次获取({0}s)", msg.what));

                activityRef.get().getVerifyCodeButton().setClickable(false);
                activityRef.get().getVerifyCodeButton().setBackgroundResource(R.drawable.old_check_code_bg_gray);
            } else {
                activityRef.get().getVerifyCodeButton().setText("重新获取");

                activityRef.get().getVerifyCodeButton().setClickable(true);
                activityRef.get().getVerifyCodeButton().setBackgroundResource(R.drawable.old_check_code_bg_blue);

                activityRef.get().getCountdownTimer().cancel();
            }
        }
    }

    @OnTextChanged({R.id.register_phone_et})
    void onTextChanged() {
        // The clear icon shows only while the phone field has text.
        if (!registerPhoneEt.getText().toString().equals("")) {
            registerPhoneClear.setVisibility(View.VISIBLE);
        } else {
            registerPhoneClear.setVisibility(View.GONE);
        }
    }

    @OnClick({com.gtlm.app.comm.R.id.iv_back, R.id.verify_button, R.id.iv_visible_password, R.id.register_phone_clear, R.id.get_verify_code_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verify_code_button:
                sendVerifyCode();
                break;
            case R.id.register_phone_clear:
                registerPhoneEt.setText("");
                break;
            case R.id.iv_visible_password:
                // Each toggle swaps the transformation, then focuses the field and puts the cursor
                // back at the end so typing continues after the last character.
                if (ivVisiblePassword.isSelected()) {
                    ivVisiblePassword.setSelected(false);
                    passwordEt.setTransformationMethod(new PasswordMaskTransformation());
                    passwordEt.requestFocus();
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    ivVisiblePassword.setSelected(true);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEt.requestFocus();
                    passwordEt.setSelection(passwordEt.getText().length());
                }
                break;
            case R.id.verify_button:
                submit();
                break;
            case com.gtlm.app.comm.R.id.iv_back:
                finish();
                break;
        }
    }

    public void submit() {
        String password = passwordEt.getText().toString();
        String idcard = registerIdEt.getText().toString();
        // Only the phone has its spaces removed before checking.
        String phone = registerPhoneEt.getText().toString().replace(" ", "");
        String code = registerVerifyCodeEt.getText().toString();
        // The checks run in order: any empty field, then the ID format, then the phone format. The
        // first failure shows its dialog and nothing is sent.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(idcard) || TextUtils.isEmpty(password) || TextUtils.isEmpty(phone)) {
            BaseCustomDialog dialog = new BaseCustomDialog(this, "无法提交",
                    "请您填写完整的信息", "确定", null);
            dialog.show();
        } else if (!idcard.matches(idCardRegex)) {
            BaseCustomDialog dialog = new BaseCustomDialog(this, "无法提交",
                    "请输入正确的身份证号", "确定", null);
            dialog.show();
        } else if (!phone.matches(phoneRegex)) {
            BaseCustomDialog dialog = new BaseCustomDialog(this, "无法提交",
                    "请输入正确的手机号", "确定", null);
            dialog.show();
        } else {
            mPresenter.complain(phone, idcard, password, code);
        }

    }

    // Masks every character of the password as '*'
    private class PasswordMaskTransformation extends PasswordTransformationMethod {

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // A new wrapper over the live text is returned each time, so the masked text keeps the
            // same length as the real input.
            return new MaskedCharSequence(source);
        }

        private class MaskedCharSequence implements CharSequence {
            private CharSequence source;

            MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return 42;
            }
        }
    }
}
