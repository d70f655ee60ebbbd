/*
 * Runs the login screen: the user signs in either with an account and password or with a phone
 * number and an SMS code, and the login request is sent with the current location. A successful
 * response is saved to shared preferences, then the app logs in to the NetEase IM service, and
 * every IM outcome ends in navigateAfterLogin, which opens MainActivity or first offers a password
 * change. Alongside this, a global layout listener and KeyboardHandler shift the form up while the
 * soft keyboard is open. A Timer and CountdownHandler drive the 60-second resend countdown on the
 * SMS-code button. onCreate must run first, because it creates the preferences, the location
 * client and the countdown handler that later steps use.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.NumberKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjianOld.event.LoginEvent2;
import com.app.jianguyu.jiangxidangjianOld.bean.user.LoginUserBean;
import com.app.jianguyu.jiangxidangjian.common.session.BaseCompatActivity;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.UserPreferences;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.user.ModifyPasswordActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.SettingActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.VerifyInformationActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.user.presenter.VerifyInfoPresenter;
import com.app.jianguyu.jiangxidangjianOld.ui.user.scan.VerifyInfoContract;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.DeviceUuidFactory;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjian.views.FormattedEditText;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.BaseCustomDialog;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NetworkUtils;
import com.google.gson.Gson;
import com.evverio.component.annotation.Presenter;
import com.evverio.component.utils.SpUtils;
import com.evverio.component.view.dialog.TextDialogLoading;
import com.evverio.component.view.round.RoundLinearLayout;
import com.evverio.component.view.round.RoundTextView;
import com.evverio.component.view.round.RoundViewDelegate;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import rx.Subscriber;

/**
 * Login activity. It also receives TextureView surface callbacks and, as the verify-info view, the
 * result of the SMS-code request made by verifyInfoPresenter.
 */
public class LoginActivity extends BaseCompatActivity implements TextureView.SurfaceTextureListener, VerifyInfoContract.VerifyInfoView {
    /**
     * Despite its name, this holds the window's visible height from the last layout pass.
     * checkKeyboardVisibility compares against it so it only reacts when that height changes.
     */
    private int keyboardHeight;
    /**
     * True while constraintLayout is translated upward. It stops shiftLayoutUp from animating
     * again on every layout pass while the keyboard stays open.
     */
    private boolean isLayoutShifted;
    private TextDialogLoading loadingDialog;
    /**
     * joinYear and joinBirthday are copied from the login response and passed as extras to
     * MainActivity in navigateAfterLogin.
     */
    private int joinYear;
    private int joinBirthday;
    @BindView(R.id.et_userName)
    FormattedEditText et_userName;
    @BindView(R.id.et_userPassword)
    EditText et_userPassword;
    @BindView(R.id.btn_login)
    TextView mLoginButton;
    @BindView(R.id.clear_password)
    ImageView clear_password;
    @BindView(R.id.clear_userName)
    ImageView clear_userName;
    @BindView(R.id.guideline)
    View guideline;
    @BindView(R.id.surface)
    TextureView textureView;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_to_password_login)
    TextView tv_to_password_login;
    @BindView(R.id.tv_to_seccode_login)
    TextView tv_to_seccode_login;
    @BindView(R.id.cl_content)
    ConstraintLayout constraintLayout;
    @BindView(R.id.rll_login_name)
    RoundLinearLayout rllLoginName;
    @BindView(R.id.et_seccode)
    EditText et_seccode;
    @BindView(R.id.rll_login_seccode)
    RoundLinearLayout rll_login_seccode;
    @BindView(com.netease.nim.uikit.R.id.tv_get_seccode)
    RoundTextView tv_get_seccode;
    @BindView(R.id.rll_login_password)
    RoundLinearLayout rllLoginPassword;
    @Presenter
    VerifyInfoPresenter verifyInfoPresenter;
    /**
     * Uptime of the last two back presses, oldest first. onBackPressedSupport uses it to require a
     * double press to leave.
     */
    private long[] clickTimestamps = new long[2];
    private String loginName;
    private String password;
    /**
     * Encrypted and Base64-encoded user token. It is set in the login response handler before
     * saveLoginInfo writes it under "token".
     */
    private String token;
    private String imsi;
    private String deviceId;
    private String phoneNumber;
    /**
     * Whether to offer the change-password dialog after login. It is recomputed from the
     * "isFirstLoginIn" preference and the entered password on each successful login.
     */
    private boolean isFirstLogin = true;
    private String tag = LoginActivity.class.getSimpleName();
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Last successful location fix, or null. The login request sends 0,0 for longitude and
     * latitude while this is null.
     */
    private AMapLocation location;
    private int appVersion;
    private SharedPreferences preferences;
    /**
     * Delegate of the get-code button, captured in onCreate. CountdownHandler and onClick use it
     * to switch the button's background between grey and blue.
     */
    private RoundViewDelegate seccodeButtonDelegate;
    private Timer countdownTimer;
    /**
     * Selects the login mode. true sends the SMS code with login type 3; false sends the encrypted
     * password with type 2.
     */
    private boolean isSeccodeLogin;
    /**
     * Created in onCreate on the main thread, so countdown ticks posted from the Timer thread
     * update the button on the UI thread.
     */
    private Handler countdownHandler;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private String pId;
    private View rootView;
    /**
     * Holds only a weak reference to the activity, so delayed reset messages don't keep a finished
     * activity alive.
     */
    private KeyboardHandler keyboardHandler = new KeyboardHandler(this);

    @Override
    public int setLayoutID() {
        return R.layout.oldactivity_login;
    }

    /**
     * 根据可见区域高度的变化判断软键盘是否弹起，并移动或收回布局
     */
    private void checkKeyboardVisibility() {
        // Visible height comes from the window's visible display frame. The soft keyboard shrinks
        // that frame, so it drops while the keyboard is open.
        int currentVisibleHeight = getVisibleHeight();
        if (currentVisibleHeight != keyboardHeight) {
            int screenHeight = rootView.getRootView().getHeight();
            // Cancels any pending delayed reset. Without this, a reset queued when the keyboard
            // briefly closed could undo a later shift.
            keyboardHandler.removeMessages(1); // 只保留最后一次检测的结果
            int keypadHeight = screenHeight - currentVisibleHeight;// 键盘的高度
            // The keyboard counts as open when the hidden part is more than a quarter of the
            // screen. Example: screen 2000 and visible 1200 give 800 > 500, so the layout shifts
            // up; visible 1900 gives 100 and schedules a reset.
            if (keypadHeight > screenHeight / 4) { // 键盘是否激活
                shiftLayoutUp();
            } else { // 延时一段时间后收回布局
                // The reset waits 200 ms, so a close followed quickly by a reopen cancels it
                // through removeMessages(1) above.
                keyboardHandler.sendEmptyMessageDelayed(1, 200);
            }
            keyboardHeight = currentVisibleHeight;
        }
    }

    /**
     * Moves the content layout up by its current top offset in the window, so its top lands at the
     * window's top edge. Example: a layout at y=300 gets translationY -300.
     */
    public void shiftLayoutUp() {
        if (!isLayoutShifted) {
            int[] location = new int[2];
            constraintLayout.getLocationInWindow(location);
            int translationY = -location[1];
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(constraintLayout, "translationY", translationY));
            // Zero duration makes the jump instant; the AnimatorSet only applies the property
            // change.
            animatorSet.setDuration(0);
            animatorSet.setStartDelay(0);
            animatorSet.start();
            isLayoutShifted = true;
        }
    }

    /**
     * Puts the content layout back at translationY 0 and clears the shifted flag, so the next
     * keyboard opening can shift again. KeyboardHandler calls it after the 200 ms delay.
     */
    public void resetLayout() {
        // 收回整个布局
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(constraintLayout, "translationY", 0f)
        );
        animatorSet.setDuration(0);
        animatorSet.setStartDelay(0);
        animatorSet.start();
        isLayoutShifted = false;
    }

    /**
     * 获取窗口可见区域的高度
     */
    private int getVisibleHeight() {
        // Height is the frame's bottom minus its top, i.e. the part of the window not covered by
        // the keyboard or system bars.
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The LoginEvent2 event is posted before any setup, so subscribers get it as soon as the
        // login screen is created.
        EventBus.getDefault().post(new LoginEvent2());
        // initListeners must run before loadSavedLogin, which sets the user-name text. That call
        // passes through the key listener and triggers the text-changed handler that shows the
        // clear button.
        initListeners();
        // This shared-preferences file is the same one that loadSavedLogin, reloadLoginName and
        // saveLoginInfo read and write.
        preferences = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        initDeviceInfo();
        loadSavedLogin();
        // The location client is created before startLocation, and the listener is registered
        // before the request starts. The listener stops and destroys the client after the first
        // callback.
        locationClient = new AMapLocationClient(this.getApplicationContext());
        locationClient.setLocationListener(locationListener);
        startLocation();
        Intent intent = getIntent();
        // The "loginintype" extra picks a startup dialog. The same codes as the login response's
        // info value get the call dialog (20002) or the verify dialog (20005, 20006); any other
        // non-zero value shows the "msg" extra in a plain alert, and 0 shows nothing.
        int loginIntype = intent.getIntExtra("loginintype", 0);
        if (loginIntype == 20002) {
            showCallDialog(intent.getStringExtra("msg"));
        } else if (loginIntype == 20005 || loginIntype == 20006) {
            showVerifyDialog(intent.getStringExtra("msg"));
        } else if (loginIntype != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage(intent.getStringExtra("msg"));
            builder.setIcon(StringUtils2.getAppIconRes());
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        mLoginButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Long-press on the login button opens SettingActivity only when the user name,
                // with spaces removed, equals this exact number. It always returns true, so the
                // long press is consumed either way.
                if ("13800000000".equals(et_userName.getText().toString().replace(" ", ""))) {
                    Intent intent = new Intent(LoginActivity.this, SettingActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        // Created here on the main thread so its messages are handled on the UI thread. The Timer
        // in startCountdown posts to it from a background thread.
        countdownHandler = new CountdownHandler();

        seccodeButtonDelegate = tv_get_seccode.getDelegate();
    }

    /**
     * Dialog offering to call the help number from R.string.help_phone. Without CALL_PHONE
     * permission it opens the dialer prefilled with the number; with it, it places the call
     * directly.
     */
    private void showCallDialog(String msg) {
        BaseCustomDialog dialog = new BaseCustomDialog(this, "账号异常", msg, "拨号呼叫", "取消");
        dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_dialog_cancel:

                        break;
                    case R.id.tv_dialog_enter:
                        String stringPhone = getResources().getString(R.string.help_phone);
                        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            // ACTION_DIAL needs no permission and only prefills the dialer. The
                            // return skips the direct ACTION_CALL below.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + stringPhone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + stringPhone));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * 立即验证弹窗
     */
    private void showVerifyDialog(String msg) {
        BaseCustomDialog dialog = new BaseCustomDialog(this, "账号异常", msg, "立即验证", "取消");
        dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_dialog_cancel:

                        break;
                    case R.id.tv_dialog_enter:
                        Intent intent = new Intent(LoginActivity.this, VerifyInformationActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Wires up the form: focus highlighting, input filtering, password masking, the TextureView
     * callback, keyboard detection and the loading dialog.
     */
    private void initListeners() {

        et_userName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus switches the frame's stroke between the highlight color and light grey.
                // The null checks guard against the bound view or its delegate being absent.
                if (rllLoginName != null && rllLoginName.getDelegate() != null) {
                    if (hasFocus) {
                        rllLoginName.getDelegate().setStrokeColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    } else {
                        rllLoginName.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                    }
                }
            }
        });
        // Limits the user name to digits and X/x. Spaces that FormattedEditText may insert are
        // removed again before use in setLoginButton and sendSmsCode.
        et_userName.setKeyListener(new NumberKeyListener() {
            // Returns the characters that will be accepted
            @Override
            @NonNull
            protected char[] getAcceptedChars() {
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'X', 'x'};
            }

            // Returns which type of characters will be used
            @Override
            public int getInputType() {
                // TYPE_CLASS_PHONE brings up the phone-style keypad for this field.
                return InputType.TYPE_CLASS_PHONE;
            }
        });

        et_userPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (rllLoginPassword != null && rllLoginPassword.getDelegate() != null) {
                    if (hasFocus) {
                        rllLoginPassword.getDelegate().setStrokeColor(getResources().getColor(com.gtlm.app.comm.R.color.color_0097ee));
                    } else {
                        rllLoginPassword.getDelegate().setStrokeColor(Color.parseColor("#E5E5E5"));
                    }
                }
            }
        });
        // The clear_password icon's selected state means "password shown". It starts unselected,
        // matching the masked transformation set next.
        clear_password.setSelected(false);

        // Masks each character as '*' through MaskedPasswordTransformation, instead of the
        // platform's dot masking.
        et_userPassword.setTransformationMethod(new MaskedPasswordTransformation());
        textureView.setSurfaceTextureListener(this);
        // rootView is the first child of the content frame, i.e. the inflated layout. Its global
        // layout callbacks fire on every resize, including the keyboard opening or closing.
        rootView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboardVisibility();
            }
        });
        loadingDialog = new TextDialogLoading(this);
        loadingDialog.setMessage("正在登录...");
    }

    /**
     * Reads the IMSI, the line number and a device UUID, but only when READ_PHONE_STATE is
     * granted. Otherwise the three fields stay null, and setLoginButton later fills them with the
     * login name.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void initDeviceInfo() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (tm != null) {
                imsi = tm.getSubscriberId();//获取IMSI
                phoneNumber = tm.getLine1Number();//获取手机号码
            }
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
            deviceId = deviceUuidFactory.getDeviceUuid().toString();
        }
        LogUtil.debug(tag, "imsi:" + imsi + ";" + "deviceID:" + deviceId + "currentPhoneNumber:" + phoneNumber);
    }

    /**
     * 读取上一次登录的用户名
     */
    private void loadSavedLogin() {
        SharedPreferences preferences = this.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        loginName = preferences.getString("loginName", null);
        // A missing pId becomes an empty string. A missing login name stays null, and
        // setText(null) leaves the field empty.
        pId = preferences.getString("pId", "");
        et_userName.setText(loginName);
    }

    /**
     * When the activity is brought back with a new intent, the field is refilled from preferences.
     * This lets a login name saved elsewhere since onCreate show up.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reloadLoginName(); // 重新加载保存的登录名
        et_userName.setText(loginName); // 使用最新的登陆名刷新输入框
    }

    private void reloadLoginName() {
        SharedPreferences preferences = this.getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        // Unlike loadSavedLogin, the default here is "" rather than null, and pId is not reloaded.
        loginName = preferences.getString("loginName", "");
    }

    @Override
    public void onBackPressedSupport() {
        // Shifts the two timestamps left and stores the current press last. The app exits only if
        // the older press was under 1000 ms ago. Example: presses at 5000 and 5600 give 600 <
        // 1000, so it exits; presses at 5000 and 6500 just show the hint.
        System.arraycopy(clickTimestamps, 1, clickTimestamps, 0, clickTimestamps.length - 1);
        clickTimestamps[clickTimestamps.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - clickTimestamps[0] < 1000) {
            super.onBackPressedSupport();
        } else {
            Toast.makeText(this, getString(com.gtlm.app.comm.R.string.exit_app_hint), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.btn_login)
    void setLoginButton() {
        loginName = et_userName.getText().toString().trim();
        // Spaces are stripped because the formatted field may contain them; the stripped name is
        // what gets sent and saved.
        loginName = loginName.replaceAll(" ", "");
        password = et_userPassword.getText().toString().trim();
        // Device fields missing because of denied permission, or because the device returned
        // nothing, fall back to the login name.
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = loginName;
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = loginName;
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = loginName;
        }
        if (TextUtils.isEmpty(loginName)) {
            ToastUtils.showToast(LoginActivity.this, "请输入正确的账号!");
            et_userName.getText().clear();
        } else {
            if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                ToastUtils.showToast(LoginActivity.this, "网络已断开，请连接网络!");
            } else {
                LogUtil.debug(tag, loginName);
                // Without a location fix the request carries 0,0.
                double latitude = 0, longitude = 0;
                if (null != location) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                }
                int loginIntype = 2;
                String credential;
                if (isSeccodeLogin) {
                    credential = et_seccode.getText().toString().trim();
                    loginIntype = 3;
                    if ("".equals(credential)) {
                        ToastUtils.showToast(LoginActivity.this, "请输入验证码!!");
                        return;
                    }
                } else {
                    if (password.equals("")) {
                        ToastUtils.showToast(LoginActivity.this, "请输入密码!");
                        return;
                    }
                    // The password is Base64-encoded first and then passed to
                    // Base64Cipher.encrypt. The stored token is processed in the reverse order:
                    // encrypt first, then encode.
                    credential = Base64Cipher.encrypt(Base64Codec.encode(password));
                }

                loadingDialog.show();
                // The button stays unclickable until onCompleted or onError re-enables it, which
                // blocks duplicate login requests.
                mLoginButton.setClickable(false);
                RetrofitClient.getInstance().getHttpInterface().login(loginName, credential, "Android", loginIntype, StringUtils2.getPackageInfo(LoginActivity.this).versionCode, android.os.Build.VERSION.RELEASE,
                        android.os.Build.BRAND + " " + android.os.Build.MODEL, longitude, latitude).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        ResponseBody responseBody = (ResponseBody) o;
                        try {
                            String rawData = responseBody.string();
                            if (AppConfig.getInstance().isDebug()) {
                                Log.e(tag, "raw data:" + rawData);
                            }
                            org.json.JSONObject jObject = new org.json.JSONObject(rawData);
                            boolean status = false;
                            int info = 0;
                            // The server may send the flag under either "STATUS" or "status", and
                            // the code under "INFO" or "info". Upper case is checked first. A
                            // missing key leaves false or 0.
                            if (jObject.has("STATUS")) {
                                status = jObject.getBoolean("STATUS");
                            } else if (jObject.has("status")) {
                                status = jObject.getBoolean("status");
                            }
                            if (jObject.has("INFO")) {
                                // An empty info string counts as 0, i.e. success when status is
                                // true. Other values are parsed as integers.
                                info = "".equals(jObject.getString("INFO")) ? 0 : Integer.parseInt(jObject.getString("INFO"));
                            } else if (jObject.has("info")) {
                                info = "".equals(jObject.getString("info")) ? 0 : Integer.parseInt(jObject.getString("info"));
                            }
                            String msg = jObject.getString("msg");
                            // Login succeeds only with status true and info 0. The codes 20002,
                            // 20005 and 20006 get their dialogs; anything else shows the server's
                            // msg as a toast.
                            if (status && info == 0) {
                                org.json.JSONObject result = jObject.getJSONObject("result");
                                if (AppConfig.getInstance().isDebug()) {
                                    Log.i(tag, "raw data:" + result.toString());
                                }
                                LoginUserBean bean = new Gson().fromJson(result.toString(), LoginUserBean.class);
                                try {
                                    // If encryption throws, token keeps its previous value, which
                                    // saveLoginInfo then stores.
                                    token = Base64Codec.encode(Base64Cipher.encrypt(bean.getUserToken()));
                                    if (AppConfig.getInstance().isDebug()) {
                                        Log.e(tag, "stringToken:" + token);
                                    }
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                }
                                // The session state is cleared before the new user's data is saved
                                // and loaded, so values from a previous account don't carry over.
                                UserSessionManager.getInstance().clearLoginState();
                                appVersion = bean.getAppVersion();
                                // This runs after token and appVersion are set, because
                                // saveLoginInfo writes both fields.
                                saveLoginInfo(bean);
                                SpUtils.putValue(LoginActivity.this,"isShowFailDialog",false);
                                isFirstLogin = preferences.getBoolean("isFirstLoginIn", true);
                                // The password-change prompt stays on only if the preference still
                                // allows it and the password is exactly 6 characters matching the
                                // end of the ID-card number. Example: ID ending "123456" with
                                // password "123456" keeps it; password "abc123" turns it off and
                                // saves that.
                                if (isFirstLogin && bean.getUserIdcard() != null) {
                                    if (password.length() != 6 || !bean.getUserIdcard().endsWith(password)) {
                                        isFirstLogin = false;
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putBoolean("isFirstLoginIn", false);
                                        editor.apply();
                                    }
                                }
                                // Called after saveLoginInfo, so it runs once the new values have
                                // been written.
                                UserSessionManager.getInstance().loadUserInfo();
                                String alias = bean.getUserId();
                                if (AppConfig.getInstance().isDebug()) {
                                    Log.e(tag, "alias: " + alias);
                                }
                                StringUtils2.cacheAvatar(LoginActivity.this, bean.getFileUrl());
                                JPushHelper.setAlias(alias);
                                joinBirthday = bean.getJoinBirthday();
                                joinYear = bean.getJoinYear();

                                DemoCache.setContext(BaseApplication.getAppContext());
                                DemoCache.setAccount(bean.getUserId());
                                // The IM account and token are stored before the IM login. The 302
                                // retry in loginToIm reads them back from Preferences.
                                saveImCredentials(bean.getUserId(), bean.getWyImToken());
                                // The loading dialog stays up here. navigateAfterLogin dismisses
                                // it once the IM login finishes, whatever the outcome.
                                loginToIm(bean.getUserId(), bean.getWyImToken());
                            } else if (info == 20002) {
                                loadingDialog.dismissDelayed();
                                showCallDialog(msg);
                            } else if (info == 20005 || info == 20006) {
                                loadingDialog.dismissDelayed();
                                showVerifyDialog(msg);
                            } else {
                                loadingDialog.dismissDelayed();
                                ToastUtils.showToast(LoginActivity.this, msg);
                            }
                        } catch (JSONException e) {
                            loadingDialog.dismissDelayed();
                            e.printStackTrace();
                            ToastUtils.showToast(LoginActivity.this, "登录失败，请重试!");
                        } catch (IOException e) {
                            loadingDialog.dismissDelayed();
                            e.printStackTrace();
                            ToastUtils.showToast(LoginActivity.this, "登录失败，请重试!");
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mLoginButton != null) {
                            mLoginButton.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismissDelayed();
                        if (mLoginButton != null) {
                            mLoginButton.setClickable(true);
                            ToastUtils.showToast(LoginActivity.this, "网络不可用，请检查网络设置!");
                        }
                    }
                });
            }
        }
    }

    /**
     * Final step of every login, reached from every IM callback path. It dismisses the loading
     * dialog and opens MainActivity with the join-year and join-birthday extras, or first shows
     * the change-password dialog.
     */
    public void navigateAfterLogin() {
        // IM callbacks can arrive after the activity started finishing; nothing is opened then.
        if (isFinishing()) {
            return;
        }
        loadingDialog.dismissDelayed();
        if (isFirstLogin) {
            BaseCustomDialog dialog = new BaseCustomDialog(LoginActivity.this, "修改密码", "为确保您的账号安全，请修改密码", "修改", "以后再说");
            dialog.setListener(new BaseCustomDialog.OnCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(BaseCustomDialog dialog, View view) {
                    switch (view.getId()) {
                        // "Later" goes on to MainActivity and closes the login screen. "Modify"
                        // opens ModifyPasswordActivity and leaves this activity open underneath.
                        case R.id.tv_dialog_cancel:
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            intent.putExtra("joinBirthday", joinBirthday);
                            intent.putExtra("joinYear", joinYear);
                            startActivity(intent);
                            finish();
                            break;
                        case R.id.tv_dialog_enter:
                            Intent intent1 = new Intent(LoginActivity.this, ModifyPasswordActivity.class);
                            startActivity(intent1);
                            break;
                        default:
                            break;
                    }
                }
            });
            dialog.show();
            // The dialog is shown only once. The flag is saved as false as soon as the dialog
            // appears, whichever button is chosen.
            isFirstLogin = false;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirstLoginIn", false);
            editor.apply();
        } else {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("joinBirthday", joinBirthday);
            intent.putExtra("joinYear", joinYear);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Writes the login result into the shared preferences file in one batch. Any saved "password"
     * entry is removed, and the boolean dispatch flag is stored as 1 or 0.
     */
    private void saveLoginInfo(LoginUserBean bean) {
        SharedPreferences.Editor editor = preferences.edit();
        pId = bean.getPId();
        // loginName here is the space-stripped value from setLoginButton, so loadSavedLogin
        // restores it without spaces.
        editor.putString("loginName",         loginName);
        editor.putString("username", bean.getUserName());
        editor.remove("password");
        editor.putString("userphone", bean.getUserMobileNumber());
        editor.putString("token",        token);
        editor.putString("unitName",         bean.getUnitName());
        editor.putInt("appVersion",         appVersion);
        editor.putInt("userType",         bean.getUserType());
        editor.putString("userheader",        bean.getFileUrl());
        editor.putString("UnitId",        bean.getUnitId());
        editor.putString("rolesName", bean.getRolesName());
        editor.putString("pId",         pId);
        editor.putInt("postType",         bean.getPostType());
        editor.putString("postName",         bean.getPostName());
        editor.putInt("postId",         bean.getPostId());
        editor.putString("userId",         bean.getUserId());
        editor.putInt("joinYear",         bean.getJoinYear());
        editor.putString("permissionId", bean.getPermissionId());
        editor.putInt("minimalism", bean.getMinimalism());
        editor.putString("passport", bean.getPassport());
        editor.putInt("isMultiplePost", bean.getIsMultiplePost());
        editor.putInt("sex", bean.getSex());
        editor.putInt("joinBirthday", bean.getJoinBirthday());
        editor.putString("infoCardBirthdayId", bean.getInfoCardBirthdayId());
        editor.putInt("isLeAnDispatchUser", bean.isLeAnDispatchUser() ? 1 : 0);

        // apply() writes asynchronously, but later reads through the same preferences object
        // already see the new values.
        editor.apply();
    }

    @Override
    public void onPhoneCodeSent() {
        ToastUtils.showToast(this, "验证码请求成功");
        startCountdown();
    }

    @Override
    public void onComplainResult(int status, String info) {

    }

    /**
     * Strips spaces from the user-name field and rejects empty or invalid phone numbers before
     * asking the presenter to send a code.
     */
    private void sendSmsCode() {
        String phoneNum = et_userName.getText().toString().replace(" ", "");
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showToast(this, "手机号不能为空");
        } else {
            if (!StringUtils2.isValidPhone(phoneNum)) {
                new BaseCustomDialog(this, "无法提交", "请输入正确的手机号", "确定", null).show();
            } else {
                verifyInfoPresenter.sendPhoneCode(phoneNum, 6);
            }
        }
    }

    /**
     * A new Timer fires every second after a 1 s delay. Each tick posts the remaining seconds,
     * counting down from 60, so the button shows 60 to 0. The tick after that sends -1 and ends
     * the countdown.
     */
    private void startCountdown() {
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            int count = 60;

            @Override
            public void run() {
                Message message = new Message();
                // Post-decrement sends the current value and then lowers it: the first tick sends
                // 60, and the 62nd sends -1.
                message.what = count--;
                countdownHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    private class CountdownHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Ignores ticks once the view is gone or no timer exists, which keeps late messages
            // from touching a torn-down UI.
            if (tv_get_seccode == null || countdownTimer == null) {
                return;
            }
            // A value of 0 or more keeps the button grey and disabled with the seconds shown. A
            // negative value restores the blue "get again" button and cancels the timer, so no
            // further ticks are posted.
            if (msg.what >= 0) {
                tv_get_seccode.setText(MessageFormat.format("再次获取({0}s)", msg.what));
                tv_get_seccode.setClickable(false);
                seccodeButtonDelegate.setBackgroundColor(Color.parseColor("#E6E6E6"));
            } else {
                tv_get_seccode.setText("重新获取");
                tv_get_seccode.setClickable(true);
                seccodeButtonDelegate.setBackgroundColor(Color.parseColor("#0097EE"));
                countdownTimer.cancel();
            }
        }
    }

    @OnClick({R.id.tv_to_seccode_login, com.netease.nim.uikit.R.id.tv_get_seccode, R.id.tv_to_password_login})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_seccode_login:
                // Cancels a running countdown and resets the get-code button, so entering code
                // mode always starts with a clickable button.
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                tv_to_seccode_login.setVisibility(View.GONE);
                tv_forget_password.setVisibility(View.GONE);
                rllLoginPassword.setVisibility(View.GONE);
                rll_login_seccode.setVisibility(View.VISIBLE);
                tv_to_password_login.setVisibility(View.VISIBLE);
                et_userName.setHint("请输入手机号");
                tv_get_seccode.setText("获取验证码");
                tv_get_seccode.setClickable(true);
                seccodeButtonDelegate.setBackgroundColor(Color.parseColor("#0097EE"));
                isSeccodeLogin = true;
                break;
            case com.netease.nim.uikit.R.id.tv_get_seccode:
                sendSmsCode();
                break;
            case R.id.tv_to_password_login:
                rll_login_seccode.setVisibility(View.GONE);
                tv_to_password_login.setVisibility(View.GONE);
                tv_to_seccode_login.setVisibility(View.VISIBLE);
                tv_forget_password.setVisibility(View.VISIBLE);
                rllLoginPassword.setVisibility(View.VISIBLE);
                et_userName.setHint("请输入身份证号/手机号");
                isSeccodeLogin = false;
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_forget_password)
    void modifyPassword() {
        Intent intent = new Intent(this, ModifyPasswordActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @OnTextChanged(R.id.et_userName)
    void ETUserNameChanged() {
        loginName = et_userName.getText().toString().trim();
        if (loginName.equals("")) {
            clear_userName.setVisibility(View.GONE);
        } else {
            clear_userName.setVisibility(View.VISIBLE);
        }
    }

    @OnTextChanged(R.id.et_userPassword)
    void ETUserPasswordChanged() {
        password = et_userPassword.getText().toString().trim();
        if (password.equals("")) {
            clear_password.setVisibility(View.GONE);
        } else {
            clear_password.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.clear_userName)
    void clearUserName() {
        et_userName.setText("");
    }

    @OnClick(R.id.clear_password)
    void clearPassword() {
        if (clear_password.isSelected()) {
            clear_password.setSelected(false);
            et_userPassword.setTransformationMethod(new MaskedPasswordTransformation());
            et_userPassword.requestFocus();
            // Changing the transformation resets the cursor, so it is moved back to the end of the
            // text.
            et_userPassword.setSelection(et_userPassword.getText().length());
        } else {
            clear_password.setSelected(true);
            et_userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            et_userPassword.requestFocus();
            et_userPassword.setSelection(et_userPassword.getText().length());
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 获取定位结果
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            //定位回调，包括定位信息以及错误码
            if (null != location) {
                // Error code 0 means success. The fix is kept for the login request, and its area
                // code is saved under "adCode".
                if (location.getErrorCode() == 0) {//定位成功，保存定位结果
                    LoginActivity.this.location = location;
                    SpUtils.putValue(LoginActivity.this, "adCode", LoginActivity.this.location.getAdCode());
                    LogUtil.debug("adCode", "adCode:" + LoginActivity.this.location.getAdCode());
                } else {
                    //定位失败，输出错误码和错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
            if (null != locationClient) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        if (AppConfig.debugEnabled) {
            Log.e(tag, "onFragmentDestroy");
        }
    }

    /**
     * Logs in to NetEase IM with the given account and token. On success it applies notification
     * settings and then navigates. Code 302 fetches a fresh token, saves it and retries; every
     * other failure or exception navigates anyway.
     */
    private void loginToIm(String account, String token) {
        NimUIKit.login(new LoginInfo(account, token), new RequestCallback() {
            @Override
            public void onSuccess(Object param) {
                LogUtil.debug("looo", "网易云信登陆成功");
                applyNotificationConfig();
                navigateAfterLogin();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.debug("looo", "网易云信登陆失败" + code);
                if (code == 302) {
                    // The new token is requested from the server. On success the retry reads the
                    // account and token back from Preferences; if the request fails, login just
                    // proceeds to the main screen.
                    RetrofitClient.getInstance().getHttpInterface().updateUserToken()
                            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<String>(LoginActivity.this, "result") {
                        @Override
                        public void onSuccess(String s) {
                            Preferences.saveUserToken(s);
                            loginToIm(Preferences.getUserAccount(), Preferences.getUserToken());
                        }

                        @Override
                        public void onFail(Throwable throwable) {
                            navigateAfterLogin();
                        }
                    });
                } else {
                    navigateAfterLogin();
                }

            }

            @Override
            public void onException(Throwable exception) {
                navigateAfterLogin();

            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        onSurfaceReady();
    }

    private void onSurfaceReady() {
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.surface.release();
        // Returning true tells TextureView to release the SurfaceTexture itself once this callback
        // returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Password masking that reports each character as '*' while keeping the source's length.
     */
    private class MaskedPasswordTransformation extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new MaskedPasswordTransformation.MaskedCharSequence(source);
        }

        private class MaskedCharSequence implements CharSequence {
            private CharSequence text;

            MaskedCharSequence(CharSequence text) {
                this.text = text;
            }

            @Override
            public int length() {
                return text.length();
            }

            @Override
            public char charAt(int index) {
                // Every index maps to '*', whatever the underlying character.
                return '*';
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                // subSequence delegates to the source text, not the masked one.
                return text.subSequence(start, end);
            }
        }
    }

    /**
     * Static handler holding the activity only weakly. Message 1, sent 200 ms after the keyboard
     * closes, resets the layout if the activity still exists.
     */
    public static class KeyboardHandler extends Handler {
        WeakReference<LoginActivity> activityRef;

        KeyboardHandler(LoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A delayed message may arrive after the activity has been collected; it is dropped
            // then.
            if (activityRef.get() == null) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    activityRef.get().resetLayout();
            }
        }
    }

    /**
     * Applies the user's notification toggle to NIM. If no status-bar config is saved, it takes
     * the default from DemoCache and saves it. Badge, vibration and ring are then forced on, with
     * MainActivity as the notification entrance.
     */
    private void applyNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        statusBarNotificationConfig.showBadge = true;
        statusBarNotificationConfig.vibrate = true;
        statusBarNotificationConfig.ring = true;
        statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Stores the IM account and token in Preferences. loginToIm's 302 retry reads them back from
     * there.
     */
    private void saveImCredentials(String account, String token) {
        Preferences.saveUserAccount(account);

        Preferences.saveUserToken(token);
    }
}
