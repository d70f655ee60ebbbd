/*
 * Runs the login screen, with two modes held in loginType: ID-card or phone number plus password,
 * and phone number plus SMS code. initView wires the views, prefills the account and starts an
 * async location request whose result is sent with each login call. A login click goes to
 * UserPresenter; the view callbacks then chain the user-info result into an IM-token request, and
 * the token callback ends the screen. A layout listener shifts the form up while the soft keyboard
 * covers a large part of the window. Hidden taps on the logo, icon and footer switch the persisted
 * app variant and server host.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.app.jianguyu.jiangxidangjian.event.BlankBeanL;
import com.app.jianguyu.jiangxidangjian.bean.BaseApkInfo;
import com.app.jianguyu.jiangxidangjian.bean.party.OpenConfigBean;
import com.app.jianguyu.jiangxidangjian.bean.user.BeiPingUserInfo;
import com.app.jianguyu.jiangxidangjian.cc.user.bean.LoginBean;
import com.app.jianguyu.jiangxidangjian.cc.user.contact.UserContact;
import com.app.jianguyu.jiangxidangjian.cc.user.presenter.UserPresenter;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.contact.AppMenuContact;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.presenter.AppMenuPresenter;
import com.app.jianguyu.jiangxidangjian.utils.FormValidator;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.annotation.RsInterfaceDescribe;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.base.Component;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.SafeHandler;
import com.evverio.component.utils.ToastUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@RsInterfaceDescribe(name = "CancelAuthPrompt")
@Route(path = "/user/Login")
public class LoginActivity extends BaseActivity<UserPresenter> implements
        UserContact.ImTokenView, UserContact.VerificationCodeView,
        UserContact.UserInfoView,
        UserContact.LoginView, AppMenuContact.OpenConfigView {

    @BindView(R.id.btn_action_1)
    TextView btnAction1;
    @BindView(R.id.btn_action_2)
    TextView btnAction2;
    @BindView(R.id.tv_to_password_login)
    TextView tvToPasswordLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_password)
    EditText etUserPassword;
    @BindView(R.id.tv_icon)
    TextView tvIcon;
    @BindView(R.id.clear_userName)
    ImageView clearUserName;
    @BindView(R.id.iv_clear_password)
    ImageView clearPassword;
    @BindView(R.id.tv_get_seccode)
    RoundTextView tvGetSeccode;
    @BindView(R.id.tv_to_seccode_login)
    TextView tvToSeccodeLogin;
    @BindView(R.id.et_seccode)
    EditText etSeccode;
    @BindView(R.id.iv_clear_seccode)
    ImageView clearSecode;
    @BindView(R.id.rll_login_seccode)
    RoundLinearLayout rllLoginSeccode;
    @BindView(R.id.rll_login_name)
    RoundLinearLayout rllLoginName;
    @BindView(R.id.rll_login_password)
    RoundLinearLayout rllLoginPassword;
    @BindView(R.id.rl_do_zone)
    RelativeLayout rlDoZone;
    @BindView(R.id.tv_copyright)
    TextView tvCopyright;
    @BindView(R.id.surface)
    ImageView surface;
    @BindView(R.id.tv_reg_new)
    TextView tv_reg;
    /**
     * Created as a field initializer, so it is built before initView; it only carries the delayed
     * reset message that puts the form back after the keyboard closes.
     */
    private OffsetHandler offsetHandler = new OffsetHandler(this);
    @BindView(R.id.hide_password)
    ImageView hidePassword;
    @BindView(R.id.iv_party_logo)
    ImageView ivPartyLogo;
    @BindView(R.id.iv_user_name_icon)
    ImageView ivUserNameIcon;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @Presenter
    AppMenuPresenter appMenuPresenter;
    @Autowired
    String userName;
    @Autowired
    String password;
    @Autowired
    boolean plugin;
    /**
     * True while contentLayout is shifted; move skips when set, so repeated layout passes with the
     * keyboard open shift the form only once.
     */
    private boolean hasMoved = false;
    /**
     * Last visible window height seen by the layout listener; starts at 0, so the first layout
     * pass always runs the keyboard check.
     */
    private int usableHeightPrevious;
    private AMapLocation aMapLocation;
    private View mChildOfContent;
    /**
     * Either "password" or "sms_code"; chooses which login call btn_action_1 makes and is changed
     * only by the mode-switch clicks.
     */
    private String loginType = "password";
    /**
     * Drives the SMS-code countdown on a background thread; replaced on each new countdown and
     * cancelled by the handler at -1 and in onDestroy.
     */
    private Timer timer;
    private SafeHandler handler;
    private TextDialogLoading mLoading;

    /**
     * Holds the activity weakly, so a delayed message still queued after the screen is gone does
     * nothing.
     */
    public static class OffsetHandler extends Handler {

        WeakReference<LoginActivity> activityRef;

        OffsetHandler(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity can be collected while a message waits; the null check stops reset
            // being called on nothing.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 is the delayed reset posted by possiblyResizeChildOfContent when the
                // keyboard hides.
                case 1:
                    activityRef.get().reset();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called on every global layout; does work only when the visible height changed. Example: root
     * height 2000 and visible height 1200 give a difference of 800, above 2000 / 4 = 500, so the
     * form moves; a visible height of 1900 gives 100, so a reset is queued for 200 ms later.
     */
    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Drops any queued reset first, so if the keyboard reopens within 200 ms the form is
            // not snapped back under it.
            offsetHandler.removeMessages(1);
            // 可见区域被遮挡超过四分之一时视为软键盘弹出
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                move();
            } else {
                offsetHandler.sendEmptyMessageDelayed(1, 200);
            }
            usableHeightPrevious = usableHeightNow;
        }
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_new_login;
    }


    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Posted before anything else in setup; what listens for BlankBeanL is outside this class.
        EventBus.getDefault().post(new BlankBeanL());
        Component.setLoadVersionCode("full_version", false);
        // Must run before the userName/password checks below, which read the injected fields.
        ARouter.getInstance().inject(this);
        // The location arrives asynchronously on the main thread; until it succeeds aMapLocation
        // stays null and login sends empty longitude and latitude.
        CC.obtainBuilder("ComponentAddress")
                .setActionName("getLocationInfo").build()
                .callAsyncCallbackOnMainThread((cc, result) -> {

                    if (result.isSuccess()) {
                        aMapLocation = (AMapLocation) result.getDataItem("aMapLocation");
                    }
                });
        // Credentials passed in the intent win; otherwise only the account name saved under
        // "loginUserName" is restored. Either way the get-code button is enabled at once, since no
        // text watcher is attached yet to do it.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            etUserName.setText(userName);
            tvGetSeccode.setClickable(true);
            tvGetSeccode.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
            etUserPassword.setText(password);
        } else {
            String userName = SharedStorage.getInstance().getString("loginUserName");
            if (!TextUtils.isEmpty(userName)) {
                etUserName.setText(userName);
                tvGetSeccode.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                tvGetSeccode.setClickable(true);
            }
        }
        // Receives one message per countdown tick from the TimerTask, with the seconds left in
        // message.what. Values 90 down to 0 show the remaining time and keep the button disabled;
        // -1 restores it and cancels the timer. The null checks cover ticks that arrive after the
        // timer or view is gone.
        handler = new SafeHandler(message -> {
            if (tvGetSeccode != null && timer != null) {
                if (message.what >= 0) {
                    String text = MessageFormat.format("再次获取({0}s)", message.what);
                    tvGetSeccode.setText(text);
                    tvGetSeccode.setClickable(false);
                    tvGetSeccode.setTextColor(getResources().getColor(R.color.color_grey_999999));
                } else {
                    tvGetSeccode.setText("重新获取");
                    tvGetSeccode.setClickable(true);
                    tvGetSeccode.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                    timer.cancel();
                }
            }
            return false;

        });
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                switchClearButtonStatus(etUserName, clearUserName);
                // Only the length is checked here; an 11-character entry, the length of the phone
                // number used in the samples here, is enough to enable the get-code button, and
                // the full phone check happens on click.
                if (editable.toString().length() >= 11) {
                    tvGetSeccode.setClickable(true);
                    tvGetSeccode.setTextColor(getResources().getColor(R.color.bp_color_5b8ef2));
                } else {
                    tvGetSeccode.setClickable(false);
                    tvGetSeccode.setTextColor(getResources().getColor(R.color.color_grey_999999));
                }
            }
        });
        // Sets the numeric keyboard without replacing the key listener; the listener set below
        // controls which characters are accepted.
        etUserName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        NumberKeyListener numberKeyListener = new NumberKeyListener() {

            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                // Digits plus X and x, so the same field can hold values sent to
                // FormValidator.checkIdCard as well as phone numbers.
                char[] numberChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_NUMBER;
            }
        };
        etUserName.setKeyListener(numberKeyListener);
        // Starts masked and unselected; hidePassword's selected state means plain text is shown,
        // and the hide_password click toggles both together.
        etUserPassword.setTransformationMethod(new MaskingTransformationMethod());
        hidePassword.setSelected(false);

        // The first child of the content frame is the inflated layout; its layout passes drive
        // possiblyResizeChildOfContent and its window frame gives the visible height.
        mChildOfContent = ((FrameLayout) findViewById(android.R.id.content))
                .getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> possiblyResizeChildOfContent()
        );
        mLoading = new TextDialogLoading(this);
        // Each clear icon shows only while its field has focus; the text-change handlers also set
        // the same icons, so whichever of the two runs last decides the visibility.
        etUserPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (clearPassword != null) {
                clearPassword.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        etUserName.setOnFocusChangeListener((view, hasFocus) -> {
            if (clearUserName != null) {
                clearUserName.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        etSeccode.setOnFocusChangeListener((view, hasFocus) -> {
            if (clearSecode != null) {
                clearSecode.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });
        btnAction1.setOnLongClickListener(view -> {
            // A long press opens "/base/aboutUs" only when the account field holds exactly this
            // number; returning false leaves the long click unconsumed.
            if ("13000000000".equals(etUserName.getText().toString())) {
                ARouter.getInstance().build("/base/aboutUs")
                        .navigation();
            }
            return false;
        });
        // Maps the host name set by the footer taps to a base URL: "dev", "test" and "hotfix" each
        // get their own URL, and any other name, "formal" included, falls back to manageUrl.
        Component.register(hostUrl -> {
            String setHostUrl = HttpRetrofit.manageUrl;
            if ("dev".equals(hostUrl)) {
                setHostUrl = HttpRetrofit.baseUrlPrimary;
            } else if ("test".equals(hostUrl)) {
                setHostUrl = HttpRetrofit.baseUrlBackup;
            } else if ("hotfix".equals(hostUrl)) {
                setHostUrl = HttpRetrofit.dataUrl;
            }
            HttpRetrofit.getInstance().updateBaseUrl(setHostUrl, 1, false);
        });
        // Cached app info gives the title and logo; if there is no logo URL, the open config is
        // fetched and getOpenConfigSuc loads its portal logo instead.
        BaseApkInfo info = (BaseApkInfo) SharedStorage.getInstance().getObject("APK_BASE_INFO", BaseApkInfo.class);
        if (info != null) {
            if (info.name != null) {
                tvIcon.setText(info.name);
            }
        }
        if (info != null && !TextUtils.isEmpty(info.logoUrl)) {
            Glide.with(LoginActivity.this).load(info.logoUrl).into(surface);
        } else {
            appMenuPresenter.getOpenConfig("app*");
        }

    }

    @OnTextChanged(R.id.et_user_password)
    void ETUserPasswordChanged() {
        switchClearButtonStatus(etUserPassword, clearPassword);
        if (etUserPassword.getText().toString().trim().equals("")) {
            hidePassword.setVisibility(View.GONE);
        } else {
            hidePassword.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_seccode)
    void ETSeccodeChanged() {
        switchClearButtonStatus(etSeccode, clearSecode);
    }

    /**
     * Empty text makes the icon INVISIBLE, which keeps its space in the layout, unlike the GONE
     * set by the focus listeners; every call also refreshes the confirm button.
     */
    private void switchClearButtonStatus(EditText etInput, ImageView ivClear) {
        if (!TextUtils.isEmpty(etInput.getText().toString())) {
            ivClear.setVisibility(View.VISIBLE);
        } else {
            ivClear.setVisibility(View.INVISIBLE);
        }
        switchConfirmButtonStatus();
    }

    /**
     * Changes only the confirm button's background: valid when the account passes the phone or
     * ID-card check and either the SMS code or the password is valid, whichever mode is showing.
     * Clicks are not blocked by it; btn_action_1 checks again with the two-argument overloads,
     * while every call here passes false.
     */
    private void switchConfirmButtonStatus() {
        if ((FormValidator.checkPhone(LoginActivity.this, etUserName.getText().toString(), false) ||
                FormValidator.checkIdCard(LoginActivity.this, etUserName.getText().toString(), false)) &&
                (FormValidator.checkVerifyCode(LoginActivity.this, etSeccode.getText().toString(), false) ||
                        FormValidator.checkPassword(LoginActivity.this, etUserPassword.getText().toString(), false))) {
            btnAction1.setBackgroundResource(R.drawable.bg_login_pwd_enable);
        } else {
            btnAction1.setBackgroundResource(R.drawable.bg_login_pwd_disable);
        }
    }


    @Override
    public void getOpenConfigSuc(OpenConfigBean data) {
        // An empty portal logo leaves whatever the surface already shows.
        if (!TextUtils.isEmpty(data.appPortalLogo)) {
            Glide.with(LoginActivity.this).load(data.appPortalLogo).into(surface);
        }
    }

    @Override
    public void getOpenConfigFail(String message) {

    }

    @Override
    public void loginSuc(LoginBean bean) {

    }

    @Override
    public void queryVCodeSuc(Boolean bean) {
        // Unboxes the result, so a null Boolean from the presenter would throw here; false shows
        // nothing and starts no countdown.
        if (bean){
            ToastUtils.showToast(this,"验证码请求成功");
            startCountdown();
        }
    }

    /**
     * Cancels any running timer first, so two countdowns never send ticks at once. The first tick
     * comes after 1 s and then one per second: 90 down to 0 is 91 ticks, and the tick with -1,
     * about 92 s after the start, re-enables the button.
     */
    private void startCountdown() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            int countdown = 90;
            @Override
            public void run() {
                Message message = new Message();
                // Post-decrement sends the current value and then lowers it, so the first message
                // carries 90.
                message.what = countdown--;
                handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // Stops the background timer so it does not keep posting ticks to a screen that is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void getImTokenSuc(String mImToken) {
        NewIntegralTask.getInstance().loadIntegralTasks();
        if (!getPackageName().contains("cc") && !plugin) {
            ARouter.getInstance().build("/base/main")
                    .withTransition(0, 0)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            mLoading.dismissDelayed();
                            ToastUtils.showCenteredToast(LoginActivity.this, "登录成功");
                            oldFinish();
                        }
                    });
        } else {
            mLoading.dismissDelayed();
            ToastUtils.showShortToast(LoginActivity.this, "登录成功");
            oldFinish();
        }
    }

    @Override
    public void loginFail(String message) {
        // Only the loading dialog is dismissed; no message is shown.
        mLoading.dismissDelayed();
    }


    @Override
    public void getUserInfoFail(String message) {
        mLoading.dismissDelayed();
        ToastUtils.showCenteredToast(this, message);
    }

    @Override
    public void getUserInfoSuc(BeiPingUserInfo data) {
        // Uses the returned user id to request the IM token, whose callback ends the login.
        mPresenter.getImToken(String.valueOf(data.getUserId()));
    }


    /**
     * Sets translationY back to 0 with a zero-length animation, so the change is immediate, and
     * clears hasMoved so the next keyboard opening can shift the form again.
     */
    public void reset() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scrollY = ObjectAnimator.ofFloat(contentLayout, "translationY", 0f);
        set.playTogether(scrollY);
        set.setDuration(0);
        set.setStartDelay(0);
        set.start();
        hasMoved = false;
    }

    /**
     * Shifts contentLayout up by its top position in the window so it starts at the window's top
     * edge; for example a top at y = 300 gives translationY -300. The position is read once,
     * because hasMoved blocks further shifts until reset.
     */
    public void move() {
        if (!hasMoved) {
            int[] location = new int[2];
            contentLayout.getLocationInWindow(location);
            int toppos = -location[1];

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator scrollY = ObjectAnimator.ofFloat(contentLayout, "translationY", (float) toppos);
            set.playTogether(scrollY);
            set.setDuration(0);
            set.setStartDelay(0);
            set.start();
            hasMoved = true;
        }
    }

    /**
     * Height of the visible part of the window.
     */
    private int computeUsableHeight() {
        // The visible display frame ends above the soft keyboard, so bottom minus top shrinks
        // while the keyboard is open.
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }


    @OnClick({R.id.tv_get_seccode, R.id.btn_action_1, R.id.btn_action_2, R.id.tv_to_seccode_login,
            R.id.tv_forget_password, R.id.hide_password, R.id.clear_userName, R.id.iv_clear_seccode,
            R.id.iv_clear_password, R.id.tv_icon, R.id.iv_party_logo, R.id.ll_bottom, R.id.v_switch,
            R.id.tv_reg_new
    })
    public void onViewClicked(View view) {
        if (R.id.tv_get_seccode == view.getId()) {
            // Spaces are removed before the phone check; only a valid phone number triggers the
            // code request.
            String phone = etUserName.getText().toString().replaceAll(" ", "");
            if (FormValidator.checkPhone(this, phone)) {
                mPresenter.queryVerificationCode(phone, 100002);
            }
        } else if (R.id.btn_action_1 == view.getId()) {
            // SMS-code login needs a valid phone and a valid code; a failing check returns without
            // showing the loading dialog.
            if ("sms_code".equals(loginType)) {
                String userName = etUserName.getText().toString().replace(" ", "");
                String seccode = etSeccode.getText().toString().replace(" ", "");
                if (!FormValidator.checkPhone(this, userName) ||
                        !FormValidator.checkVerifyCode(this, seccode)) {
                    return;
                }
                mLoading.show();
                mPresenter.userLogin("sms_code"
                        , "your-client-id"
                        , "your-client-secret"
                        , userName
                        , ""
                        , seccode
                        , ""
                        , AppUtils.getPackageInfo(LoginActivity.this).versionName
                        , android.os.Build.BRAND + " " + android.os.Build.MODEL
                        , android.os.Build.VERSION.RELEASE
                        , aMapLocation == null ? "" : aMapLocation.getLongitude() + ""
                        , aMapLocation == null ? "" : aMapLocation.getLatitude() + "");
            } else if ("password".equals(loginType)) {
                String userName = etUserName.getText().toString().replace(" ", "");
                String password = etUserPassword.getText().toString().replace(" ", "");

                // In password mode the length picks the check: more than 11 characters means the
                // ID-card check, for example an 18-character value; 11 or fewer means the phone
                // check. Both paths then send the same password login call.
                if (userName.length() > 11) {
                    if (FormValidator.checkIdCard(this, userName) && FormValidator.checkPassword(this, password)) {
                        mLoading.show();
                        mPresenter.userLogin("password"
                                , "your-client-id"
                                , "your-client-secret"
                                , userName
                                , password
                                , ""
                                , ""
                                , AppUtils.getPackageInfo(LoginActivity.this).versionName
                                , android.os.Build.BRAND + " " + android.os.Build.MODEL
                                , android.os.Build.VERSION.RELEASE
                                , aMapLocation == null ? "" : aMapLocation.getLongitude() + ""
                                , aMapLocation == null ? "" : aMapLocation.getLatitude() + "");
                    }
                } else {
                    if (FormValidator.checkPhone(this, userName) && FormValidator.checkPassword(this, password)) {
                        mLoading.show();
                        mPresenter.userLogin("password"
                                , "your-client-id"
                                , "your-client-secret"
                                , userName
                                , password
                                , ""
                                , ""
                                , AppUtils.getPackageInfo(LoginActivity.this).versionName
                                , android.os.Build.BRAND + " " + android.os.Build.MODEL
                                , android.os.Build.VERSION.RELEASE
                                , aMapLocation == null ? "" : aMapLocation.getLongitude() + ""
                                , aMapLocation == null ? "" : aMapLocation.getLatitude() + "");
                    }
                }
            }
        } else if (R.id.btn_action_2 == view.getId()) {
            // In SMS mode this button switches back to password mode; in password mode it opens
            // registration.
            if ("sms_code".equals(loginType)) {
                loginType = "password";
                etUserName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
                rllLoginPassword.setVisibility(View.VISIBLE);
                rlDoZone.setVisibility(View.VISIBLE);
                rllLoginSeccode.setVisibility(View.GONE);
                ivUserNameIcon.setImageResource(R.drawable.login_name);
                etUserName.setHint("身份证号/手机号");
                tv_reg.setVisibility(View.VISIBLE);
                btnAction2.setVisibility(View.GONE);
            } else {
                startActivity(new Intent(this, RegisterActivity.class));
            }
        } else if (R.id.tv_to_seccode_login == view.getId()) {
            // Hides the password row and rlDoZone, shows the code row, and relabels btnAction2 so
            // the same button can switch back.
            loginType = "sms_code";
            etUserName.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            rllLoginPassword.setVisibility(View.GONE);
            rlDoZone.setVisibility(View.GONE);
            rllLoginSeccode.setVisibility(View.VISIBLE);
            ivUserNameIcon.setImageResource(R.drawable.login_phone);
            etUserName.setHint("手机号");
            btnAction2.setText("账号密码登录");
            tv_reg.setVisibility(View.GONE);
            btnAction2.setVisibility(View.VISIBLE);
        } else if (R.id.tv_forget_password == view.getId()) {
            startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
        } else if (R.id.hide_password == view.getId()) {
            // Selected means plain text is shown. Each branch moves the caret to the end, so after
            // the transformation changes the caret is not left at the start.
            if (hidePassword.isSelected()) {
                hidePassword.setSelected(false);
                etUserPassword.setTransformationMethod(new MaskingTransformationMethod());
                etUserPassword.requestFocus();
                etUserPassword.setSelection(etUserPassword.getText().length());
            } else {
                hidePassword.setSelected(true);
                etUserPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etUserPassword.requestFocus();
                etUserPassword.setSelection(etUserPassword.getText().length());
            }
        } else if (R.id.clear_userName == view.getId()) {
            etUserName.setText("");
            etUserName.requestFocus();
        } else if (R.id.iv_clear_seccode == view.getId()) {
            etSeccode.setText("");
            etSeccode.requestFocus();
        } else if (R.id.iv_clear_password == view.getId()) {
            etUserPassword.setText("");
            etUserPassword.requestFocus();
        } else if (R.id.tv_icon == view.getId()) {
            // Outside the "formal" host, three taps each within 1 s of the previous switch the
            // version. The first tap after a pause sets count to 0, the second makes it 1 and the
            // third makes it 2. "bp_version" and "full_version" both go to "old_version", and
            // "old_version" goes to "bp_version".
            if (!Component.getHttpHost().equals("formal")) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastClickTime > 1000) {
                    count = 0;
                    lastClickTime = currentTimeMillis;
                } else {
                    count++;
                    lastClickTime = currentTimeMillis;
                    if (count >= 2) {
                        if (Component.getLoadVersionCode().equals("bp_version") || Component.getLoadVersionCode().equals("full_version")) {
                            Component.setLoadVersionCode("old_version", true);
                            ToastUtils.showCenteredToast(this, "已切换党建（西北坡）版本");
                        } else if (Component.getLoadVersionCode().equals("old_version")) {
                            Component.setLoadVersionCode("bp_version", true);
                            ToastUtils.showCenteredToast(this, "已切换工会（北平）版本");
                        }
                        count = 0;
                        lastClickTime = 0;
                    }
                }
            }
        } else if (R.id.iv_party_logo == view.getId()) {
            // Works only while the base URL is not manageUrl. Each tap cycles full to bp to old
            // and back to full; any other version code matches no case and nothing changes.
            if (!HttpRetrofit.getInstance().getBaseUrl().equals(HttpRetrofit.manageUrl)) {
                switch (Component.getLoadVersionCode()) {
                    case "full_version":
                        Component.setLoadVersionCode("bp_version", true);
                        ToastUtils.showCenteredToast(this, "已切换登录北平版本");
                        break;
                    case "bp_version":
                        Component.setLoadVersionCode("old_version", true);
                        ToastUtils.showCenteredToast(this, "已切换登录西北坡版本");
                        break;
                    case "old_version":
                        Component.setLoadVersionCode("full_version", true);
                        ToastUtils.showCenteredToast(this, "已切换登录二合一版本");
                        break;
                }

            }
        } else if (R.id.ll_bottom == view.getId()) {
            // Cycles hotfix to dev to test and back to hotfix; "formal" or any other host is left
            // alone, so v_switch is the only way into "formal" here.
            String hostUrl = Component.getHttpHost();
            if ("hotfix".equals(hostUrl)) {
                Component.setHttpHost("dev");
                ToastUtils.showCenteredToast(this, "切换到开发环境");
            } else if ("dev".equals(hostUrl)) {
                Component.setHttpHost("test");
                ToastUtils.showCenteredToast(this, "切换到测试环境");
            } else if ("test".equals(hostUrl)) {
                Component.setHttpHost("hotfix");
                ToastUtils.showCenteredToast(this, "切换到Hotfix环境");
            }
        } else if (R.id.v_switch == view.getId()) {
            if (!Component.getHttpHost().equals("formal")) {
                Component.setHttpHost("formal");
                ToastUtils.showCenteredToast(this, "切换到生产环境");
            }
        } else if (R.id.tv_reg_new == view.getId()) {
            startActivity(new Intent(this, RegisterActivity.class));
        }
    }

    /**
     * Times of the last two back presses, oldest first; each press shifts the array left and
     * stores the new time at the end.
     */
    private long[] mNotes = new long[2];
    /**
     * Time and count of recent tv_icon taps, used for the three-tap version switch.
     */
    long lastClickTime = 0;
    int count = 0;
    /**
     * 退出
     */
    @Override
    public void onBackPressedSupport() {
        // 如果1秒内按两次back键，就退出应用程序
        System.arraycopy(mNotes, 1, mNotes, 0, mNotes.length - 1);
        mNotes[mNotes.length - 1] = SystemClock.uptimeMillis();
        // Compares the new press with the previous one; two presses less than 1000 ms apart leave
        // the screen, and any slower press only shows the hint.
        if (SystemClock.uptimeMillis() - mNotes[0] < 1000) {
            super.onBackPressedSupport();
            // Runs after the default back handling has started the screen's exit.
            Component.clearObservers();
        } else {
            ToastUtils.showCenteredToast(this, getString(R.string.exit_app_hint));
        }
    }


    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * 密码框中的字符全部显示为*号
     */
    private static class MaskingTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedCharSequence(source);
        }

        private static class MaskedCharSequence implements CharSequence {

            private CharSequence source;

            MaskedCharSequence(CharSequence s) {
                source = s;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public char charAt(int index) {
                // Every index gives '*', while length follows the source, so the shown text has as
                // many stars as the password has characters.
                return '*';

            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }
}
