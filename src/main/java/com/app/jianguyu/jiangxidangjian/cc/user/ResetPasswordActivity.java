/*
 * Screen for resetting a password from a phone number, an SMS verification code, an optional ID
 * card number and a new password. Edits re-run the FormValidator checks to enable the confirm
 * button and to show clear icons. On confirm the same checks run again, and then the presenter is
 * asked to reset. A successful code request starts a Timer that counts from 90 seconds downward.
 * Each tick is posted to CountdownHandler on the main thread, which updates and re-enables the
 * request button. A global layout listener spots the soft keyboard by the shrunken visible height
 * and shifts contentLayout up. OffsetHandler undoes that shift after a short delay once the
 * keyboard is gone. The logo comes from stored APK info, or else from the open-config request.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.jianguyu.jiangxidangjian.bean.BaseApkInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.OpenConfigBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.StatusUtils;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ClickThrottle;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundConstraintLayout;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements three presenter callback views: verification code requests, password reset and open
 * config for the logo.
 */
@Route(path = "/user/RestPwd")
public class ResetPasswordActivity extends BaseActivity<UserPresenter> implements UserContact.VerificationCodeView, UserContact.ResetPasswordView, AppMenuContact.OpenConfigView {
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.iv_id_card_clear)
    ImageView ivIdCardClear;
    @BindView(R.id.iv_verification_code_clear)
    ImageView ivVerificationCodeClear;
    @BindView(R.id.iv_phone_clear)
    ImageView ivPhoneClear;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.iv_password_visible)
    ImageView ivPasswordVisible;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;
    @BindView(R.id.rll_id_card)
    RoundConstraintLayout rllIdCard;
    @BindView(R.id.et_login_password)
    EditText etPassword;
    @BindView(R.id.rll_login_password)
    RoundConstraintLayout rllLoginPassword;
    @BindView(R.id.rll_verification_code)
    RoundConstraintLayout rllVerificationCode;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rll_phone)
    RoundConstraintLayout rllPhone;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    /**
     * Starts at 0, so the first layout pass always counts as a height change.
     */
    private int usableHeightPrevious;
    /**
     * Makes move shift the layout only once until reset clears it.
     */
    private boolean hasMoved;
    private View mChildOfContent;
    /**
     * Created at field initialisation, so it is bound to the thread constructing the activity,
     * which for an activity is the main thread.
     */
    private OffsetHandler offsetHandler = new OffsetHandler(this);
    /**
     * Non-null only while a countdown is running; onPhoneChanged treats null as meaning a new code
     * may be requested.
     */
    private Timer timer;
    /**
     * Created in initView, before any countdown can start, and used by the timer thread to reach
     * the UI.
     */
    private CountdownHandler handler;
    @Presenter
    AppMenuPresenter appMenuPresenter;
    @BindView(R.id.surface)
    ImageView surface;
    @Override
    public void getOpenConfigSuc(OpenConfigBean data) {
        // An empty logo URL leaves the surface image as it is.
        if (!TextUtils.isEmpty(data.appPortalLogo)) {
            Glide.with(this).load(data.appPortalLogo).into(surface);
        }
    }

    @Override
    public void getOpenConfigFail(String msg) {

    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_reset_password;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        handler = new CountdownHandler(this);
        // The first child of the content frame is the root of the inflated layout, and both its
        // visible frame and its root height are measured later.
        mChildOfContent = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        // Fires on every layout pass; possiblyResizeChildOfContent ignores passes where the
        // visible height did not change.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        // Clear icons follow focus here, but switchClearButtonStatus also sets them from the text,
        // so whichever runs last wins.
        etPhone.setOnFocusChangeListener((v, hasFocus) -> {
            ivPhoneClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        etPassword.setOnFocusChangeListener((v, hasFocus) -> {
            ivPasswordClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        etVerificationCode.setOnFocusChangeListener((v, hasFocus) -> {
            ivVerificationCodeClear.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        });
        StatusUtils.adaptStatusBar(this, iv_back);
        // When stored info has no register logo, the open config is fetched instead and the result
        // lands in getOpenConfigSuc.
        BaseApkInfo baseApkInfo = (BaseApkInfo) SharedStorage.getInstance().getObject("APK_BASE_INFO", BaseApkInfo.class);
        if (baseApkInfo != null && !TextUtils.isEmpty(baseApkInfo.registerLogoUrl)) {
            Glide.with(this).load(baseApkInfo.registerLogoUrl).into(surface);
        } else {
            appMenuPresenter.getOpenConfig("app*");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer thread so no further ticks are posted once the screen is gone.
        timerCancel();
        super.onDestroy();
    }

    /**
     * Can be called repeatedly; nulling timer is also what lets onPhoneChanged enable the code
     * button again.
     */
    public void timerCancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void resetPasswordSuc(Boolean result) {
        if (result) {
            ToastUtils.showToast(this, "密码重置成功");
            finish();
        }
    }

    @Override
    public void queryVCodeSuc(Boolean result) {
        if (result) {
            ToastUtils.showToast(this, "验证码请求成功");
            startCountdown();
        }
    }

    public TextView getTvVerificationCode() {
        return tvVerificationCode;
    }

    /**
     * Static with a weak reference, so queued tick messages do not keep a finished activity alive.
     */
    private static class CountdownHandler extends Handler {
        WeakReference<ResetPasswordActivity> activityRef;

        CountdownHandler(ResetPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ticks that arrive after the activity is collected, or before views are bound, are
            // dropped.
            if (activityRef.get() == null || activityRef.get().getTvVerificationCode() == null) return;
            String text = "获取验证码";
            // For example, what=90 shows "90" followed by the suffix and keeps the button
            // disabled, and what=0 still disables it. what=-1 restores the default label, enables
            // the button and cancels the timer.
            if (msg.what >= 0) {
                text = msg.what + "s后重发";
            } else {
                activityRef.get().timerCancel();
            }
            // The button is enabled only for a negative count, that is, once the countdown is
            // over.
            activityRef.get().getTvVerificationCode().setEnabled(msg.what < 0);
            activityRef.get().getTvVerificationCode().setText(text);
        }
    }

    /**
     * Handles only message 1, which undoes the keyboard shift; any other code is ignored.
     */
    public static class OffsetHandler extends Handler {
        WeakReference<ResetPasswordActivity> activityRef;

        OffsetHandler(ResetPasswordActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) return;
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    activityRef.get().reset();
                    break;
            }
        }
    }

    /**
     * A zero-duration animator puts translationY back to 0 at once and clears hasMoved so a later
     * keyboard can shift again.
     */
    public void reset() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(contentLayout, "translationY", 0));
        animatorSet.setDuration(0L);
        animatorSet.setStartDelay(0L);
        animatorSet.start();
        hasMoved = false;
    }

    /**
     * Example: with a root height of 2000 and a visible height of 1200, the gap of 800 exceeds
     * 500, so move runs. A visible height of 1900 leaves a gap of 100, so a reset is queued for
     * 200 ms later. Any pending reset is removed first, so a keyboard that reappears within that
     * window keeps the shift.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            offsetHandler.removeMessages(1);
            // the keyboard is treated as shown when it covers more than a quarter of the screen
            if (usableHeightSansKeyboard - usableHeightNow > (usableHeightSansKeyboard / 4)) {
                move();
            } else {
                offsetHandler.sendEmptyMessageDelayed(1, 200L);
            }
            // Updated only on change, so the next comparison is against the last height that was
            // handled.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Reads contentLayout's position in the window and translates it by the negative y, so a top
     * of 300 gives translationY -300 and the content starts at the window's top edge.
     */
    public void move() {
        if (!hasMoved) {
            int[] url = new int[2];
            contentLayout.getLocationInWindow(url);
            int y = -url[1];
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(contentLayout, "translationY", y));
            animatorSet.setDuration(0L);
            animatorSet.setStartDelay(0L);
            animatorSet.start();
            hasMoved = true;
        }
    }

    /**
     * The visible display frame excludes what the keyboard covers, so its height drops while the
     * keyboard is shown.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * Cancels any running timer first so only one task ticks. The first tick fires immediately and
     * then one fires each 1000 ms on the Timer's own thread.
     */
    private void startCountdown() {
        timerCancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            // This counter belongs to the task, so each new countdown starts again at 90.
            int countdown = 90;
            @Override
            public void run() {
                Message message = new Message();
                // Post-decrement sends 90 first, then 89, and so on down to -1, which ends the
                // countdown in CountdownHandler.
                message.what = countdown--;
                handler.sendMessage(message);
            }
        }, 0, 1000);
    }

    /**
     * Empty text hides the clear icon with INVISIBLE, which keeps its space, unlike the GONE used
     * by the focus listeners.
     */
    private void switchClearButtonStatus(EditText editText, ImageView clearButton) {
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.INVISIBLE);
        }
        switchConfirmButtonStatus();
    }

    /**
     * Passes false as the third argument to each validator, unlike the confirm click, which uses
     * the two-argument calls. The ID card is checked only while rllIdCard is visible; otherwise
     * that clause is true.
     */
    private void switchConfirmButtonStatus() {
        if (FormValidator.checkPhone(this, etPhone.getText().toString(), false)
                && FormValidator.checkVerifyCode(this, etVerificationCode.getText().toString(), false)
                && (rllIdCard.getVisibility() != View.VISIBLE || (rllIdCard.getVisibility() == View.VISIBLE && FormValidator.checkIdCard(this, etIdCard.getText().toString(), false)))
                && FormValidator.checkPassword(this, etPassword.getText().toString(), false)) {
            tvConfirm.setEnabled(true);
        } else {
            tvConfirm.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.et_phone)
    void onPhoneChanged() {
        switchClearButtonStatus(etPhone, ivPhoneClear);
        // The code button is enabled only when the phone number passes and no countdown timer is
        // running.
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

    @OnTextChanged(R.id.et_login_password)
    void onPasswordChanged() {
        switchClearButtonStatus(etPassword, ivPasswordClear);
    }

    @OnClick({R.id.iv_back, R.id.iv_phone_clear, R.id.iv_verification_code_clear,
            R.id.tv_verification_code, R.id.iv_id_card_clear, R.id.iv_password_clear, R.id.iv_password_visible, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_phone_clear:
                etPhone.setText("");
                break;
            case R.id.iv_verification_code_clear:
                etVerificationCode.setText("");
                break;
            case R.id.tv_verification_code:
                String phoneNumberStr = etPhone.getText().toString();
                // The phone check runs first, so the throttle is consulted only for a valid
                // number. On success the answer comes back in queryVCodeSuc.
                if (!FormValidator.checkPhone(this, phoneNumberStr) || ClickThrottle.isCalledTooSoon()) return;
                mPresenter.queryVerificationCode(phoneNumberStr, 100003);
                break;
            case R.id.iv_id_card_clear:
                etIdCard.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.iv_password_visible:
                // The selected state records whether the password is shown. Each branch swaps the
                // transformation and then puts focus and the cursor at the end of the text.
                if (ivPasswordVisible.isSelected()) {
                    ivPasswordVisible.setSelected(false);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPassword.requestFocus();
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    ivPasswordVisible.setSelected(true);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPassword.requestFocus();
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
            case R.id.tv_confirm:
                // Runs the validators again with their two-argument calls before submitting; the
                // ID card is checked only while its row is visible.
                if (FormValidator.checkPhone(this, etPhone.getText().toString())
                        && FormValidator.checkVerifyCode(this, etVerificationCode.getText().toString())
                        && (rllIdCard.getVisibility() != View.VISIBLE || (rllIdCard.getVisibility() == View.VISIBLE && FormValidator.checkIdCard(this, etIdCard.getText().toString())))
                        && FormValidator.checkPassword(this, etPassword.getText().toString())) {
                    // Throttled only after validation passes. The reset result comes back in
                    // resetPasswordSuc, which closes the screen on success.
                    if (ClickThrottle.isCalledTooSoon()) return;
                    mPresenter.resetPassword(etPhone.getText().toString(), etVerificationCode.getText().toString(), etPassword.getText().toString());
                }
                break;
        }
    }
}
