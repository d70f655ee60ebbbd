/*
 * Collects an ID card number, phone number, SMS code and password, checks them locally, and hands
 * them to the presenter for verification. The phone field drives the code flow:
 * checkPhoneAndSendCode asks the presenter for a code, and the onPhoneCodeSent callback then calls
 * startCountdown. startCountdown runs a Timer whose ticks pass through CountdownHandler to lock
 * and relabel the code button. submitVerification validates all four fields before calling
 * mPresenter.complain. showComplainResult turns the returned code into either a dialog or a
 * VerificationResultActivity launch.
 */
package com.app.jianguyu.jiangxidangjian.ui.user;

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
import com.app.jianguyu.jiangxidangjian.ui.user.presenter.VerifyInfoPresenter;
import com.app.jianguyu.jiangxidangjian.ui.user.verify.VerifyInfoContract.VerifyInfoView;
import com.app.jianguyu.jiangxidangjian.views.FormattedEditText;
import com.app.jianguyu.jiangxidangjian.views.dialog.CustomCenterDialog;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundLinearLayout;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

public class VerifyInformationActivity extends BaseActivity<VerifyInfoPresenter> implements VerifyInfoView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.register_id_et)
    EditText registerIdEt;
    @BindView(R.id.rll_register_id)
    RoundLinearLayout rllRegisterId;

    @BindView(R.id.register_phone_et)
    FormattedEditText registerPhoneEt;
    @BindView(R.id.rll_register_phone)
    RoundLinearLayout rllRegisterPhone;

    @BindView(R.id.register_verify_code_et)
    EditText registerVerifyCodeEt;
    @BindView(R.id.get_verify_code_button)
    TextView verifyCodeButton;
    @BindView(R.id.rll_register_validate_code)
    RoundLinearLayout rllRegisterValidateCode;
    @BindView(R.id.register_phone_clear)
    ImageView registerPhoneClear;

    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.iv_visible_password)
    ImageView ivVisiblePassword;
    @BindView(R.id.rll_password)
    RoundLinearLayout rllPassword;
    @BindView(R.id.verify_button)
    TextView verifyButton;

    /**
     * Accepts two forms. The first is 18 characters: a nonzero digit and five more digits, a year
     * starting 18, 19 or 20, month 01-12, day 01-31, three digits, then a digit or X/x. The second
     * is 15 digits with a two-digit year and no trailing letter.
     */
    String idCardPattern =
            "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";
    /**
     * Matches exactly 11 digits whose first three come from the listed 13x-19x prefixes, followed
     * by eight more digits. For example, 138 followed by eight digits passes, while any number
     * starting with 12 fails. Callers remove spaces first because the pattern allows none.
     */
    String phonePattern =
            "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";

    /**
     * Replaced by each startCountdown and cancelled by the handler once the count passes zero, and
     * again in onDestroy. The handler only updates the button while this is non-null.
     */
    private Timer countdownTimer;

    /**
     * Bound to the looper of the thread that runs initView, so the Timer's background ticks are
     * posted back there before any view is touched.
     */
    private Handler handler;

    /**
     * Both getters serve CountdownHandler, which reaches the activity only through a weak
     * reference.
     */
    public TextView getVerifyCodeButton() { return verifyCodeButton; }

    public Timer getCountdownTimer() { return countdownTimer; }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        tvConfirm.setVisibility(View.GONE);
        // Created before any countdown can start, because startCountdown and its timer task both
        // post to it.
        handler = new CountdownHandler(this);
        bindFocusHighlight(registerPhoneEt, rllRegisterPhone);
        bindFocusHighlight(registerVerifyCodeEt, rllRegisterValidateCode);

        tvTitle.setText("验证个人信息");
        verifyButton.setText("提交验证");
        bindFocusHighlight(registerIdEt, rllRegisterId);
        // Limits ID input to digits and X/x, matching the final check character that idCardPattern
        // allows. getInputType asks for a phone-class keyboard.
        registerIdEt.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_PHONE;
            }
        });
        // Starts masked with the eye icon unselected. The two must stay in step because the
        // visibility toggle reads isSelected to decide which way to switch.
        passwordEt.setTransformationMethod(new PasswordMaskTransformation());
        ivVisiblePassword.setSelected(false);
        bindFocusHighlight(passwordEt, rllPassword);
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_verify_information;
    }


    /**
     * Presenter callback after a code request succeeds. The countdown starts only here, not when
     * the button is pressed, so a failed request leaves the button usable.
     */
    @Override
    public void onPhoneCodeSent() {
        ToastUtils.showToast(this, "验证码请求成功");

        startCountdown();
    }

    @Override
    public void showComplainResult(int ret, String message) {
        // Explicit cases are matched before default regardless of where it sits. Code 0 opens the
        // success screen and closes this one. Codes 20001 and 20003 open a failure screen with
        // canBack true and keep this activity open, so finishing there returns here. Code 20002
        // sends canBack false and closes this one. Any other code shows message in a dialog.
        switch (ret) {
            case 0:
                Intent intent = new Intent(this, VerificationResultActivity.class);
                intent.putExtra("result", 1);
                startActivity(intent);
                finish();
                break;
            default:
                CustomCenterDialog dialog = new CustomCenterDialog(this,
                        "无法提交", message, "确定", null);
                dialog.show();
                break;
            case 20001:
                Intent intent1 = new Intent(this, VerificationResultActivity.class);
                intent1.putExtra("result", 0);
                intent1.putExtra("message", message);
                intent1.putExtra("canBack", true);
                startActivity(intent1);
                break;
            case 20002:
                Intent intent2 = new Intent(this, VerificationResultActivity.class);
                intent2.putExtra("result", 0);
                intent2.putExtra("message", message);
                intent2.putExtra("canBack", false);
                startActivity(intent2);
                finish();
                break;
            case 20003:
                Intent intent3 = new Intent(this, VerificationResultActivity.class);
                intent3.putExtra("result", 0);
                intent3.putExtra("message", message);
                intent3.putExtra("canBack", true);
                startActivity(intent3);
                break;
        }
    }

    @OnTextChanged(R.id.register_phone_et)
    void onTextChanged() {
        // Shows the clear icon only while the phone field holds text.
        if (!registerPhoneEt.getText().toString().equals("")) {
            registerPhoneClear.setVisibility(View.VISIBLE);
        } else {
            registerPhoneClear.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.get_verify_code_button, R.id.register_phone_clear, R.id.verify_button, R.id.iv_visible_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.get_verify_code_button:
                checkPhoneAndSendCode();
                break;
            case R.id.register_phone_clear:
                registerPhoneEt.setText("");
                break;
            case R.id.verify_button:
                submitVerification();
                break;
            case R.id.iv_visible_password:
                // Selected means the password is currently shown. Each branch swaps the
                // transformation, refocuses the field and puts the cursor back at the end of the
                // text.
                if (ivVisiblePassword.isSelected()) {
                    //切换成隐藏密码
                    ivVisiblePassword.setSelected(false);
                    passwordEt.setTransformationMethod(new PasswordMaskTransformation());
                    passwordEt.requestFocus();
                    passwordEt.setSelection(passwordEt.getText().length());
                } else {
                    //切换成显示密码
                    ivVisiblePassword.setSelected(true);
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEt.requestFocus();
                    passwordEt.setSelection(passwordEt.getText().length());
                }

                break;
        }
    }

    private void checkPhoneAndSendCode() {
        // Spaces are stripped before the empty and pattern checks, so a field holding only spaces
        // counts as empty.
        String phone = registerPhoneEt.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else if (!phone.matches(phonePattern)) {
            CustomCenterDialog customCenterDialog = new CustomCenterDialog(this,
                    "无法提交", "请输入正确的手机号", "确定", null);
            customCenterDialog.show();
        } else {
            mPresenter.sendPhoneCode(phone, 5);
        }
    }

    /** 验证码倒计时开始 */
    private void startCountdown() {
        // Cancelling the previous timer and clearing queued messages keeps an older countdown's
        // ticks from overwriting the new one.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            // The first tick comes after one second and posts 90, then one per second down to 0 at
            // about 91 seconds. The tick posting -1, at about 92 seconds, makes the handler
            // re-enable the button and cancel this timer.
            int i = 90;

            @Override
            public void run() {
                Message message = new Message();
                // Posts the current value and then decrements, so the first message carries 90
                // rather than 89.
                message.what = i--;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks once the screen is being destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    public void submitVerification() {
        String password = passwordEt.getText().toString();
        String id = registerIdEt.getText().toString();
        String phone = registerPhoneEt.getText().toString().replace(" ", "");
        String code = registerVerifyCodeEt.getText().toString();
        // Checks run in order: any empty field, then the ID pattern, then the phone pattern. Only
        // the first failure is reported in a dialog. The password and code are checked for
        // emptiness only.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(id) || TextUtils.isEmpty(password) || TextUtils.isEmpty(
                phone)) {
            CustomCenterDialog customCenterDialog = new CustomCenterDialog(this,
                    "无法提交", "请您填写完整的信息", "确定", null);
            customCenterDialog.show();
        } else if (!id.matches(idCardPattern)) {
            CustomCenterDialog customCenterDialog = new CustomCenterDialog(this,
                    "无法提交", "请输入正确的身份证号", "确定", null);
            customCenterDialog.show();
        } else if (!phone.matches(phonePattern)) {
            CustomCenterDialog customCenterDialog = new CustomCenterDialog(this,
                    "无法提交", "请输入正确的手机号", "确定", null);
            customCenterDialog.show();
        } else {
            mPresenter.complain(phone, id, password, code);
        }
    }

    /**
     * Static, with a weak reference, so queued countdown messages do not keep a finished activity
     * reachable. Each message is ignored once the activity, its code button or its timer is gone.
     */
    public static class CountdownHandler extends Handler {
        WeakReference<VerifyInformationActivity> activityRef;

        CountdownHandler(VerifyInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (null == activityRef.get()) {
                return;
            }
            if (activityRef.get().getVerifyCodeButton() == null) {
                return;
            }
            if (activityRef.get().getCountdownTimer() == null) {
                return;
            }

            // Values from 90 down to 0 show the remaining seconds on a grey, unclickable button. A
            // negative value restores the clickable blue state and cancels the timer.
            if (msg.what >= 0) {
                activityRef.get().getVerifyCodeButton().setText(MessageFormat.format("再次获取({0}s)", msg.what));
                activityRef.get().getVerifyCodeButton().setClickable(false);
                activityRef.get().getVerifyCodeButton().setBackgroundResource(R.drawable.check_code_bg_gray);
            } else {
                activityRef.get().getVerifyCodeButton().setText("重新获取");
                activityRef.get().getVerifyCodeButton().setClickable(true);
                activityRef.get().getVerifyCodeButton().setBackgroundResource(R.drawable.check_code_bg_blue);
                activityRef.get().getCountdownTimer().cancel();
            }
        }
    }

    /**
     * Colours the surrounding rounded layout's border blue while the field has focus and light
     * grey otherwise. Setting this listener replaces any earlier focus listener on the field.
     */
    private void bindFocusHighlight(final EditText editText, final RoundLinearLayout roundLayout) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (null == roundLayout || null == roundLayout.getDelegate()) {
                    return;
                }
                if (hasFocus) {
                    roundLayout.getDelegate().setStrokeColor(getResources().getColor(R.color.bp_color_5b8ef2));
                } else {
                    roundLayout.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                }
            }
        });
    }

    /**
     * 用于密码隐藏转换
     */
    private class PasswordMaskTransformation extends PasswordTransformationMethod {
        /**
         * Wraps the text so that every character reads as '*' while the real length is kept, so
         * the field shows one asterisk per typed character.
         */
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private class MaskedCharSequence implements CharSequence {
            private CharSequence text;

            MaskedCharSequence(CharSequence source) {
                this.text = source;
            }

            @Override
            public int length() {
                return this.text.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return this.text.subSequence(start, end);
            }

            @Override
            public char charAt(int index) {
                return '*';
            }
        }
    }
}
