/*
 * Runs the phone-number registration screen: the user enters a phone number, a verification code
 * and a password, asks for the code, then registers. Text-change handlers keep the clear buttons,
 * the code button and the register button's look in step with the fields. After registerSuc the
 * presenter logs in with the same number and password; getUserInfoSuc then asks for an IM token,
 * and getImTokenSuc leaves the screen. A global layout listener shifts the form up when the soft
 * keyboard takes more than a quarter of the window and moves it back 200 ms after the keyboard
 * closes. After a code is sent, a timer counts the code button down.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.bean.BaseApkInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.OpenConfigBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.LoginBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.views.dialog.BPCenterDialog;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：个人注册页
 */

@Route(path = "/user/Register")
public class RegisterActivity extends BaseActivity<UserPresenter> implements UserContact.ImTokenView,
        UserContact.VerificationCodeView, UserContact.UserInfoView, UserContact.LoginView, UserContact.RegisterView, AppMenuContact.OpenConfigView {

    /**
     * When true, the countdown handler leaves the code button untouched.
     */
    private boolean isChanged;
    @BindView(R.id.surface)
    ImageView surface;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    //<--------------------------------注册开始-------------------->
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.clear_register_name)
    ImageView clearRegisterName;
    @BindView(R.id.rll_register_name)
    RoundLinearLayout rllRegisterName;
    @BindView(R.id.et_seccode)
    EditText etSeccode;
    @BindView(R.id.tv_get_seccode)
    RoundTextView tvGetSeccode;
    @BindView(R.id.rll_register_seccode)
    RoundLinearLayout rllRegisterSeccode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.iv_password_hide)
    ImageView ivPasswordHide;
    @BindView(R.id.iv_clear_password)
    ImageView ivClearPassword;
    @BindView(R.id.rll_register_password)
    RoundLinearLayout rllRegisterPassword;
    @BindView(R.id.iv_clear_seccode)
    ImageView ivClearSeccode;
    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.tv_user_name_tips)
    TextView tvUserNameTips;
    @BindView(R.id.tv_vcode_tips)
    TextView tvVcodeTips;
    @BindView(R.id.tv_error_pwd_tips)
    TextView tvErrorPwdTips;
    @BindView(R.id.tv_title_register)
    TextView tvTitleRegister;
    /**
     * Second presenter, used only to fetch the open config when no logo is cached.
     */
    @Presenter
    AppMenuPresenter appMenuPresenter;
    /**
     * 登录名/手机号
     */
    private String registerName;
    /**
     * 用户密码
     */
    private String password;
    /**
     * 验证码
     */
    private String vCode;
    /**
     * Phone number with all spaces removed; it is set when a code is requested or registration is
     * submitted, and reused for the login after registration.
     */
    private String phoneNum;
    //<--------------------------------注册结束-------------------->


    private Timer timer;

    /**
     * First child of the window's content frame; its visible display frame is measured to detect
     * the soft keyboard.
     */
    private View mChildOfContent;
    /**
     * Last measured visible height; it starts at 0, so the first layout pass always counts as a
     * change.
     */
    private int usableHeightPrevious;

    /**
     * True while the form is shifted up, so move() acts only once per keyboard opening; reset()
     * clears it.
     */
    private boolean hasMoved;
    /**
     * Location from the address component, or null if none arrived; its longitude and latitude go
     * with the login after registration.
     */
    private AMapLocation aMapLocation;

    /**
     * Puts contentLayout back at translationY 0 with a zero-length animation, which means at once;
     * offsetHandler calls it 200 ms after the keyboard is seen to close.
     */
    public void reset() {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentLayout, "translationY", 0)
        );
        set.setDuration(0);
        set.setStartDelay(0);
        set.start();
        hasMoved = false;
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_register;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Asks the address component for a location asynchronously; the callback runs on the main
        // thread, and on failure aMapLocation stays null.
        CC.obtainBuilder("ComponentAddress").setActionName("getLocationInfo").build().callAsyncCallbackOnMainThread((cc, result) -> {
            if (result.isSuccess()) {
                aMapLocation = (AMapLocation) result.getDataItem("aMapLocation");
            }
        });
        com.evverio.component.status.StatusBarUtil.fitStatusBar(RegisterActivity.this, ivBack);
        // Each field's outline turns blue while it has focus and transparent otherwise, and its
        // clear button shows only while it has focus. The null checks skip this when the row view
        // or its delegate is missing. The text watchers below also set the clear buttons, by
        // content.
        etRegisterName.setOnFocusChangeListener((v, hasFocus) -> {
            if (rllRegisterName != null && rllRegisterName.getDelegate() != null) {
                rllRegisterName.getDelegate().setStrokeColor(hasFocus ?
                        getResources().getColor(R.color.color_0097ee) : getResources().getColor(R.color.transparent));
                clearRegisterName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        etSeccode.setOnFocusChangeListener((v, hasFocus) -> {
            if (rllRegisterSeccode != null && rllRegisterSeccode.getDelegate() != null) {
                rllRegisterSeccode.getDelegate().setStrokeColor(hasFocus ?
                        getResources().getColor(R.color.color_0097ee) : getResources().getColor(R.color.transparent));
                ivClearSeccode.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        etRegisterPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (rllRegisterPassword != null && rllRegisterPassword.getDelegate() != null) {
                rllRegisterPassword.getDelegate().setStrokeColor(hasFocus ?
                        getResources().getColor(R.color.color_0097ee) : getResources().getColor(R.color.transparent));
                ivClearPassword.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        // The password starts masked with '*', matching the hide icon's unselected state set on
        // the next line.
        etRegisterPassword.setTransformationMethod(new PasswordMaskTransformation());
        ivPasswordHide.setSelected(false);
        mChildOfContent = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        // Runs on every layout pass, including the passes caused by the keyboard opening or
        // closing.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(() -> possiblyResizeChildOfContent());
        // The code button stays disabled until the name field holds at least 11 characters.
        tvGetSeccode.setClickable(false);
        // Uses the register logo cached under APK_BASE_INFO if it has a URL; otherwise it fetches
        // the open config, and getOpenConfigSuc loads the portal logo.
        BaseApkInfo baseApkInfo = (BaseApkInfo) SharedStorage.getInstance().getObject("APK_BASE_INFO", BaseApkInfo.class);
        if (baseApkInfo != null && !TextUtils.isEmpty(baseApkInfo.registerLogoUrl)) {
            Glide.with(this).load(baseApkInfo.registerLogoUrl).into(surface);
        } else {
            appMenuPresenter.getOpenConfig("app*");
        }
    }

    @Override
    public void getOpenConfigSuc(OpenConfigBean openConfigBean) {
        // An empty logo URL leaves the image as it is.
        if (!TextUtils.isEmpty(openConfigBean.appPortalLogo)) {
            Glide.with(this).load(openConfigBean.appPortalLogo).into(surface);
        }
    }

    @Override
    public void getOpenConfigFail(String msg) {
        //不处理
    }

    /**
     * Treats a drop in visible height of more than a quarter of the root view's height as an open
     * keyboard. Example: with a root of 2000 px and a visible height of 1100 px, the difference is
     * 900, which is more than 500, so the form moves up at once. With a visible height of 1950 px
     * the difference is 50, so a reset is queued for 200 ms later. Any pending reset is removed
     * first, so reopening the keyboard quickly cancels it.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int contentHeight = mChildOfContent.getRootView().getHeight();
            offsetHandler.removeMessages(1);
            int heightDifference = contentHeight - usableHeightNow;
            if (heightDifference > (contentHeight / 4)) {
                move();
            } else {
                offsetHandler.sendEmptyMessageDelayed(1, 200);
            }
            // Recorded only when the height changes, so layout passes that leave it the same do
            // nothing.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * Shifts contentLayout up by its current y in the window, so its top reaches the window's top.
     * Example: a layout at y = 300 gets translationY -300. The hasMoved guard makes sure the
     * offset is measured from the unshifted position.
     */
    public void move() {
        if (hasMoved) {
            return;
        }
        int[] location = new int[2];
        contentLayout.getLocationInWindow(location);
        int y = -location[1];

        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(contentLayout, "translationY", y)
        );
        set.setDuration(0);
        set.setStartDelay(0);
        set.start();
        hasMoved = true;
    }

    /**
     * Height of the visible part of the window, which shrinks when the keyboard covers part of it.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    /**
     * 键盘回调事件处理
     */
    @OnTextChanged(R.id.et_register_name)
    void ETRegisterNameChanged() {
        // trim removes only leading and trailing spaces; spaces inside the text still count toward
        // the 11 characters.
        registerName = etRegisterName.getText().toString().trim();
        switchClearButtonStatus(etRegisterName, clearRegisterName);
        if (registerName.length() >= 11) {
            tvGetSeccode.setClickable(true);
            tvGetSeccode.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
        } else {
            tvGetSeccode.setClickable(false);
            tvGetSeccode.setTextColor(getResources().getColor(R.color.color_grey_999999));
        }
    }

    @OnTextChanged(R.id.et_seccode)
    void ETSeccodeChanged() {
        switchClearButtonStatus(etSeccode, ivClearSeccode);
    }

    @OnTextChanged(R.id.et_register_password)
    void ETRegisterPasswordChanged() {
        switchClearButtonStatus(etRegisterPassword, ivClearPassword);
        password = etRegisterPassword.getText().toString().trim();
        // After trimming, a password of only spaces is empty and also hides the eye icon.
        if (password.equals("")) {
            ivPasswordHide.setVisibility(View.GONE);
        } else {
            ivPasswordHide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换清除按钮的状态
     */
    private void switchClearButtonStatus(EditText editText, ImageView clearBtn) {
        // 如果输入框中的文字不为空，则显示清除按钮，否则隐藏
        boolean isEmpty = TextUtils.isEmpty(editText.getText().toString());
        // INVISIBLE rather than GONE keeps the button's space, so the text field does not change
        // width.
        if (!isEmpty) {
            clearBtn.setVisibility(View.VISIBLE);
        } else {
            clearBtn.setVisibility(View.INVISIBLE);
        }
        // 切换确认按钮的状态
        switchConfirmButtonStatus();
    }

    /**
     * 切换确认按钮的状态
     */
    private void switchConfirmButtonStatus() {
        // 手机号、验证码和密码都有效时按钮显示为可用
        boolean isEnableConfirmBtn = false;
        // Only the register button's background changes here; onViewClicked checks the fields
        // again before it registers.
        String phoneNumInput = etRegisterName.getText().toString();
        String verifyCodeInput = etSeccode.getText().toString();
        String passwordInput = etRegisterPassword.getText().toString();
        // Checks the raw text, spaces included, with false passed to each validator; onViewClicked
        // strips spaces before it validates.
        if (com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkPhone(this, phoneNumInput, false) &&
                com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkVerifyCode(this, verifyCodeInput, false) &&
                com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkPassword(this, passwordInput, false)) {
            isEnableConfirmBtn = true;
        }
        btnRegister.setBackgroundResource(isEnableConfirmBtn ? R.drawable.bg_login_pwd_enable : R.drawable.bg_login_pwd_disable);
    }

    @OnClick({R.id.iv_back, R.id.clear_register_name, R.id.tv_get_seccode, R.id.iv_password_hide,
            R.id.btn_register, R.id.iv_clear_password, R.id.iv_clear_seccode})
    public void onViewClicked(View view) {
        if (R.id.iv_back == view.getId()) {
            cancelRegisterDialog();
        } else if (R.id.clear_register_name == view.getId()) {
            etRegisterName.setText("");
        } else if (R.id.tv_get_seccode == view.getId()) {
            // Spaces are removed before validation. On success the code button is disabled until
            // the countdown ends or the name field changes again.
            phoneNum = etRegisterName.getText().toString().replace(" ", "");
            if (com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkPhone(this, phoneNum)) {
                tvGetSeccode.setClickable(false);
                mPresenter.getBpVerificationCode(phoneNum, 100004);
            }
        } else if (R.id.iv_password_hide == view.getId()) {
            // Selected means the password is shown in plain text. Each toggle also refocuses the
            // field and moves the cursor to the end.
            if (ivPasswordHide.isSelected()) {
                ivPasswordHide.setSelected(false);
                etRegisterPassword.setTransformationMethod(new PasswordMaskTransformation());
                etRegisterPassword.requestFocus();
                etRegisterPassword.setSelection(etRegisterPassword.getText().length());
            } else {
                ivPasswordHide.setSelected(true);
                etRegisterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etRegisterPassword.requestFocus();
                etRegisterPassword.setSelection(etRegisterPassword.getText().length());
            }
        } else if (R.id.btn_register == view.getId()) {
            // Strips all spaces, then runs the three checks in order and stops at the first one
            // that fails; each check is given its own tip view. The register call is made only
            // when all three pass.
            phoneNum = etRegisterName.getText().toString().replaceAll(" ", "");
            vCode = etSeccode.getText().toString().replaceAll(" ", "");
            password = etRegisterPassword.getText().toString().replaceAll(" ", "");
            if (com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkPhoneWithView(phoneNum, tvUserNameTips) &&
                    com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkCodeWithView(vCode, tvVcodeTips) &&
                    com.app.jianguyu.jiangxidangjian.utils.FormValidator.checkPasswordWithView(password, tvErrorPwdTips)) {
                mPresenter.userRegister(phoneNum, vCode, password);
            }
        } else if (R.id.iv_clear_password == view.getId()) {
            etRegisterPassword.setText("");
        } else if (R.id.iv_clear_seccode == view.getId()) {
            etSeccode.setText("");
        }
    }

    /**
     * The left button dismisses the dialog and finishes the screen; no listener is set here for
     * the right button.
     */
    private void cancelRegisterDialog() {
        new BPCenterDialog.Builder(this, 0, "确定要放弃注册吗?")
                .setTitle("放弃注册")
                .setLeftText("放弃")
                .setRightText("继续注册")
                .setLeftListener((dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).build().show();
    }

    @Override
    public void onBackPressedSupport() {
        // The back key goes through the same confirmation instead of closing the screen at once.
        cancelRegisterDialog();
    }

    /**
     * Masks the password by reporting '*' for every character while keeping the source's length,
     * so cursor and selection positions stay valid.
     */
    private static class PasswordMaskTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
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
                return '*'; // This is the important part
            }
        }
    }

    /**
     * Holds the activity only weakly, so queued reset messages do not keep a finished screen
     * alive; message 1 means reset.
     */
    private ActivityWeakHandler offsetHandler = new ActivityWeakHandler(this);

    public static class ActivityWeakHandler extends Handler {

        WeakReference<RegisterActivity> activityRef;

        ActivityWeakHandler(RegisterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message if the activity has already been collected.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    activityRef.get().reset();
                    break;
            }

        }
    }

    @Override
    public void queryVCodeSuc(Boolean isSuccess) {
        // The countdown starts only when the presenter reports success.
        if (isSuccess) {
            startCountdown();
            ToastUtils.showLongToastDefault(this, "验证码请求成功");
        }
    }

    @Override
    public void registerSuc(Integer code) {
        ToastUtils.showLongToastDefault(this, "注册成功");
        // Logs in at once with the number and password just registered. It also sends the app
        // version name, the device brand and model, the OS release, and the longitude and
        // latitude; empty strings go in place of a location that never arrived.
        mPresenter.bPUserLogin("password",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                phoneNum
                , password,
                "", "", AppUtils.getPackageInfo3(this).versionName, Build.BRAND + " " + Build.MODEL
        , Build.VERSION.RELEASE, aMapLocation == null ? "" : "" + aMapLocation.getLongitude(), aMapLocation == null ? "" : "" + aMapLocation.getLatitude());
    }

    @Override
    public void registerFail(String errMsg) {
        ToastUtils.showLongToastDefault(this, errMsg);
    }

    @Override
    public void getImTokenSuc(String token) {
        // If the package name contains "cc", the screen simply finishes. Otherwise it opens
        // /base/main and finishes only when navigation arrives, so this screen stays until the
        // main screen is reached.
        if (!RegisterActivity.this.getPackageName().contains("cc")) {
            ARouter.getInstance().build("/base/main").navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    @Override
    public void loginSuc(LoginBean loginBean) {

    }

    @Override
    public void loginFail(String message) {
        ToastUtils.showLongToast(this, "登录失败");
    }

    @Override
    public void getUserInfoSuc(BeiPingUserInfo beiPingUserInfo) {
        // Asks for the IM token with the user id as a string; when that succeeds, getImTokenSuc
        // leaves the screen.
        mPresenter.getImToken(String.valueOf(beiPingUserInfo.getUserId()));
    }

    @Override
    public void getUserInfoFail(String message) {
        ToastUtils.showLongToast(this, message);
    }

    /**
     * Cancels any running timer first, so two countdowns never post at the same time. It then
     * posts one value per second, starting one second later. The timer thread only sends messages;
     * the handler, created on the main thread, updates the button.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int num = 90;

            @Override
            public void run() {
                Message message = new Message();
                // Post-decrement sends the current value: 90 first, 0 on the 91st tick, then -1 on
                // the 92nd tick, which ends the countdown.
                message.what = num--;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it does not keep posting after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A value of 0 or more shows the seconds left and keeps the button disabled on a grey
            // background. A negative value restores the button's text and blue background, makes
            // it clickable and stops the timer.
            if (!isChanged && tvGetSeccode != null) {
                if (msg.what >= 0) {
                    tvGetSeccode.setText("再次获取(" + msg.what + "s)");
                    tvGetSeccode.setClickable(false);
                    tvGetSeccode.setBackgroundColor(Color.parseColor("#E6E6E6"));
                } else {
                    tvGetSeccode.setText("重新获取");
                    tvGetSeccode.setClickable(true);
                    tvGetSeccode.setBackgroundColor(Color.parseColor("#0097EE"));
                    timer.cancel();
                }
            }
        }
    };
}
