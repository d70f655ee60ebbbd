/*
 * Runs a screen that collects a name, ID card number, phone number and SMS code. It asks the
 * presenter for a code and, once that succeeds, runs a 90-second resend countdown. A
 * java.util.Timer ticks on its own thread and posts each remaining-second value to a Handler,
 * which updates the send-code label on the thread where the handler was created. The timer field
 * is the shared state: while it is non-null, phone edits keep the send button disabled. Confirm
 * checks the four fields in a fixed order and stops at the first check that fails.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

@Route(path = "/user/VerifyPersonalInfo")
public class VerifyPersonalInformationActivity extends BaseActivity<UserPresenter> implements UserContact.VerificationCodeView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.rll_verification_code)
    RoundConstraintLayout rllVerificationCode;
    @BindView(R.id.rll_id_card)
    RoundConstraintLayout rllIdCard;
    @BindView(R.id.rll_phone)
    RoundConstraintLayout rllPhone;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rll_name)
    RoundConstraintLayout rllName;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.iv_verification_code_clear)
    ImageView ivVerificationCodeClear;
    @BindView(R.id.iv_id_card_clear)
    ImageView ivIdCardClear;
    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    /**
     * Created in initView with the no-argument Handler constructor, so its messages are handled on
     * the thread that ran initView.
     */
    private CountdownHandler handler;

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_verify_personal_information;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler = new CountdownHandler(this);
    }

    /*Activity结束*/
    @Override
    protected void onDestroy() {
        // The timer is cancelled before the rest of teardown, so no more ticks are scheduled for a
        // destroyed screen.
        timerCancel();
        super.onDestroy();
    }

    /**
     * Can be called more than once. Setting timer to null marks that no countdown is running,
     * which onPhoneChanged and startCountdown rely on.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void queryVCodeSuc(Boolean aBoolean) {
        // Only a true result starts the countdown. A false result leaves the button state
        // unchanged.
        if (aBoolean) {
            ToastUtils.showToast(this, "验证码请求成功");
            startCountdown();
        }
    }

    public TextView getTvVerificationCode() {
        return tvVerificationCode;
    }

    /**
     * Non-null only between startCountdown and the next timerCancel.
     */
    private Timer timer;

    /*开始计时*/
    private void startCountdown() {
        // Any earlier timer is cancelled first, so two countdowns never post ticks at the same
        // time.
        timerCancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            // The counter starts at 90 and belongs to this task. The first run happens at delay 0,
            // so the handler receives 90, 89, and so on down to 0, then -1 about 90 seconds later.
            int seconds = 60 * 1 + 30;

            @Override
            public void run() {
                Message message = new Message();
                // Post-decrement sends the current value and then lowers it. The handler reads the
                // remaining seconds from what.
                message.what = seconds--;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Static, and holding only a weak reference, so queued tick messages do not keep a finished
     * activity alive.
     */
    private static class CountdownHandler extends Handler {
        WeakReference<VerifyPersonalInformationActivity> activityRef;

        CountdownHandler(VerifyPersonalInformationActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages are ignored once the activity has been collected or its send-code view is
            // no longer available.
            if (activityRef.get() == null || activityRef.get().getTvVerificationCode() == null) {
                return;
            }
            String text = "获取验证码";
            // A value of 0 or more shows the resend countdown text. A negative value stops the
            // timer and restores the default label.
            if (msg.what >= 0) {
                text = msg.what + "s后重发";
            } else {
                activityRef.get().timerCancel();
            }
            // The button is enabled only on the negative tick. For example, what = 5 shows the
            // 5-second text with the button disabled, and what = -1 re-enables it.
            activityRef.get().getTvVerificationCode().setEnabled(msg.what < 0);
            activityRef.get().getTvVerificationCode().setText(text);
        }
    }

    /*开关清除按钮的状态*/
    private void switchClearButtonStatus(EditText editText, ImageView imageView) {
        // INVISIBLE keeps the icon's layout space, so the row does not shift as text appears and
        // disappears.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    /*输入账号，各种状态变化*/
    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged() {
        switchClearButtonStatus(etPhone, ivPhoneClear);
        // The send button is enabled only for a valid phone number with no countdown running.
        // Editing the number mid-countdown therefore keeps the button disabled.
        if (FormValidator.checkPhone(this, etPhone.getText().toString(), false) && timer == null) {
            tvVerificationCode.setEnabled(true);
        } else {
            tvVerificationCode.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_verification_code)
    void onVerificationCodeChanged() {
        switchClearButtonStatus(etVerificationCode, ivVerificationCodeClear);
    }

    @OnTextChanged(R.id.et_id_card)
    void onIdCardChanged() {
        switchClearButtonStatus(etIdCard, ivIdCardClear);
    }

    /**
     * Despite its name, this handler is bound to the name field and toggles the name clear icon.
     */
    @OnTextChanged(R.id.et_name)
    void onPasswordChanged() {
        switchClearButtonStatus(etName, ivNameClear);
    }

    @OnClick({R.id.iv_back, R.id.iv_phone_clear, R.id.iv_verification_code_clear,
            R.id.tv_verification_code, R.id.iv_id_card_clear, R.id.iv_name_clear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_clear:
                // Clearing with setText triggers the text-changed handler, which hides the icon
                // and, for the phone field, disables the send button.
                etPhone.setText("");
                break;
            case R.id.iv_verification_code_clear:
                etVerificationCode.setText("");
                break;
            case R.id.iv_id_card_clear:
                etIdCard.setText("");
                break;
            case R.id.iv_name_clear:
                etName.setText("");
                break;
            case R.id.tv_verification_code:
                String phone = etPhone.getText().toString();
                // A request is sent only when the phone check passes. The success callback then
                // starts the countdown.
                if (FormValidator.checkPhone(this, phone)) {
                    mPresenter.queryVerificationCode(phone, 100003);
                }
                break;

            case R.id.tv_confirm:
                // The checks run in the order name, ID card, phone, then code. Each early break
                // skips every later check.
                if (!FormValidator.checkRealName(this, etName.getText().toString())) {
                    break;
                }
                if (!FormValidator.checkIdCardWithPrefix(this, etIdCard.getText().toString())) {
                    break;
                }
                if (!FormValidator.checkPhone(this, etPhone.getText().toString())) {
                    break;
                }
                if (!FormValidator.checkVerifyCode(this, etVerificationCode.getText().toString())) {
                    break;
                }
                // Reached only when all four checks pass.
                ToastUtils.showLongToastDefault(this, "发送验证请求");
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
