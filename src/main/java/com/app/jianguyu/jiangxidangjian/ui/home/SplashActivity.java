/*
 * Launch screen that decides whether the user goes to MainActivity or to the login component. With
 * network, an EntryManager starts an entry built from a switcher class name; on success initBpView
 * either jumps straight to main or starts the splash flow. In that flow a handler message after
 * 200 ms asks for permissions, granting them starts the update check, and CheckUpdateView holds a
 * callback into completePreProcessing. completePreProcessing auto-logs in, then shows an image ad
 * with a countdown or opens main. While a switcher exists, permission results, activity results,
 * new intents and destroy are handed to it instead of this class's own handling.
 */
package com.app.jianguyu.jiangxidangjian.ui.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.NewIntegralTask;
import com.app.jianguyu.jiangxidangjian.common.ad.AdManager;
import com.app.jianguyu.jiangxidangjian.common.entry.EntryManager;
import com.app.jianguyu.jiangxidangjian.common.entry.EntrySwitcher;
import com.app.jianguyu.jiangxidangjian.ui.home.presenter.CheckUpdateView;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.billy.cc.core.component.CC;
import com.evverio.component.RequestHelper;
import com.evverio.component.annotation.RsInterfaceDescribe;
import com.evverio.component.base.AppManager;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.status.NetStateObserver;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.NetworkUtil;
import com.evverio.component.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

@RsInterfaceDescribe(name = "CancelAuthPrompt")
public class SplashActivity extends BaseActivity implements NetStateObserver, ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.iv_splash)
    ImageView ivAdImage;
    @BindView(R.id.tv_left_second)
    TextView tvLeftSecond;
    @BindView(R.id.ll_left_zone)
    LinearLayout llLeftZone;

    /**
     * The three dialogs are kept so onActivityResult can dismiss those whose permission was
     * granted and onDestroy can dismiss any left open.
     */
    private AlertDialog dialogStorage;
    private AlertDialog dialogLocation;
    private AlertDialog dialogDevice;
    /**
     * Created only in initBpView, and used by checkPermission and onActivityResult, so those paths
     * assume initBpView has already run.
     */
    private CheckUpdateView checkUpdateHelper;
    /**
     * Stays null until initBpView, which is why goMain and onDestroy check it before use.
     */
    private Handler handler;
    private EntryManager mRsEntry;
    private String TAG = "SplashActivity";
    /**
     * Order matters: onActivityResult checks these by index 0, 1 and 2, matching the storage,
     * location and device dialogs.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    /**
     * Countdown start value; the label first shows 3, and runnable lowers it by one each second.
     */
    private int countDownSeconds = 3;
    /**
     * Set when the callback ad reports success; after auto-login it decides between the ad
     * countdown and going straight to main.
     */
    private boolean isLoadAd;

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRsEntry = new EntryManager();
        // Without network the entry is never started and the user is sent straight to login.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // The callback status picks the splash flow on success or a toast plus login on
            // failure.
            mRsEntry.startEntry(this, null, EntryManager
                    .createSwitcher("com.app.jianguyu.jiangxidangjianOld.entry.SplashEntry"), new HashMap<>(), (status, data) -> {
                if (status) {
                    initBpView();
                } else {
                    ToastUtils.showCenteredToast(getActivity(), "网络异常，请稍后再试");
                    startToLogin();
                }
            });
        } else {
            startToLogin();
        }
    }

    public void initBpView() {
        // Asks the chat component whether the launch intent carried an IM message, defaulting to
        // false when the item is absent.
        boolean hasMsg = (boolean) CC.obtainBuilder("ComponentChat").setActionName("parseNotifyIntent").setContext(this).build()
                .call().getDataItem("hasImMessage", false);
        // A logged-in user with a pending message skips permissions, update check and ads
        // entirely.
        if (BeiPingSession.ensureInstance().isLoggedIn() && hasMsg) {
            goMain();
            return;
        }
        handler = new SplashHandler(this);
        checkUpdateHelper = new CheckUpdateView(this, () -> {
            this.completePreProcessing();
        });
        // Message 5 makes SplashHandler call checkPermission 200 ms later.
        handler.sendEmptyMessageDelayed(5, 200);
        tvLeftSecond.setText(String.format(Locale.getDefault(), "剩余%d秒", countDownSeconds));
        AdManager.getInstance().showBannerAd(this, ivAdImage);
        AdManager.getInstance().showCallbackAd(this, (status, adBean) -> {
            if (status) {
                isLoadAd = true;
            }
        });
    }

    public void completePreProcessing() {
        // Auto-login needs both a stored refresh token and a live network; if either is missing
        // the user goes to login.
        if (BeiPingSession.getInstance().hasRefreshToken() && NetworkUtil.isNetworkAvailable(this)) {
            askFromServerDefault();
        } else {
            startToLogin();
        }
    }

    @OnClick({R.id.tv_skip_button})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_skip_button) {
            // Skip works at any stage; goMain also cancels any running countdown.
            goMain();
        }
    }

    private void startToLogin() {
        // Clears the stored login flag before showing the login screen.
        SharedStorage.getInstance().put("isBeiPingLogin", false);
        // When the activity is already finishing, a repeated call does nothing, so login is not
        // opened twice.
        if (!this.isFinishing()) {
            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
            this.finish();
        }
    }

    public void goMain() {
        if (handler != null) {
            // Removes pending countdown posts so runnable cannot call goMain a second time.
            handler.removeCallbacks(runnable);
        }
        Bundle bundle = getIntent().getExtras();
        Intent intent = new Intent(this, MainActivity.class);
        // Launch extras are passed on to MainActivity unchanged when present.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        this.overridePendingTransition(0, 0);
        oldFinish();
    }

    public void checkPermission() {
        // On full success the update check starts. Otherwise the result entries are checked in the
        // order storage, location, phone state, and only the dialog for the first true entry is
        // shown. If none is true, no dialog appears and the update check is not started.
        RequestHelper.requestPermissions(this, permissions, (success, result) -> {
            if (success) {
                checkUpdateHelper.checkUpdate2(false);
            } else {
                Boolean write = result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (write != null && write) {
                    showDialogTipUserGoToAppSetting();
                    return;
                }
                Boolean location = result.get(Manifest.permission.ACCESS_FINE_LOCATION);
                if (location != null && location) {
                    showDialogTipUserGoToAppSettingLocation();
                    return;
                }
                Boolean phone = result.get(Manifest.permission.READ_PHONE_STATE);
                if (phone != null && phone) {
                    showDialogTipUserGoToAppSettingDevice();
                }
            }
        });
    }

    @Override
    public int setLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void onNetConnected(int netConnectType) {
    }

    @Override
    public void onNetDisconnected() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending message 5 and any countdown posts so they cannot run against a
        // destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // When a switcher exists, it alone handles destroy, and the dialog and AppManager
        // cleanup below is skipped.
        EntrySwitcher switcher = mRsEntry.getSwitcher();
        if (switcher != null) {
            switcher.onDestroy();
            return;
        }
        if (dialogStorage != null) {
            dialogStorage.dismiss();
        }
        if (dialogLocation != null) {
            dialogLocation.dismiss();
        }
        if (dialogDevice != null) {
            dialogDevice.dismiss();
        }

        // Logs only when debug mode is on.
        if (DebugConfig.getInstance().isDebug()) {
            Log.e(TAG, "onFragmentDestroy");
        }
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // A live switcher takes the permission result alone, and the superclass never sees it.
        EntrySwitcher switcher = mRsEntry.getSwitcher();
        if (switcher != null) {
            switcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showDialogTipUserGoToAppSetting() {
        if (!this.isFinishing()) {
            // The dialog cannot be cancelled by back or an outside tap: the user must open
            // settings or cancel, and cancel finishes the activity.
            dialogStorage = new AlertDialog.Builder(this)
                    .setTitle("存储权限不可用")
                    .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName() + "使用存储权限，正常保存用户数据")
                    .setPositiveButton("立即开启", (dialog, which) -> goToAppSetting())
                    .setNegativeButton("取消", (dialog, which) -> this.finish())
                    .setCancelable(false)
                    .show();
        }
    }

    private void showDialogTipUserGoToAppSettingLocation() {
        if (!this.isFinishing()) {
            dialogLocation = new AlertDialog.Builder(this)
                    .setTitle("位置权限不可用")
                    .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName() + "使用位置权限，正常使用签到功能")
                    .setPositiveButton("立即开启", (dialog, which) -> goToAppSetting())
                    .setNegativeButton("取消", (dialog, which) -> this.finish())
                    .setCancelable(false)
                    .show();
        }
    }

    private void showDialogTipUserGoToAppSettingDevice() {
        if (!this.isFinishing()) {
            dialogDevice = new AlertDialog.Builder(this)
                    .setTitle("查看设备信息权限不可用")
                    .setMessage("请在-应用设置-权限-中，允许" + AppUtils.getAppName() + "查看设备信息，正常使用签到功能")
                    .setPositiveButton("立即开启", (dialog, which) -> goToAppSetting())
                    .setNegativeButton("取消", (dialog, which) -> this.finish())
                    .setCancelable(false)
                    .show();
        }
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 is what onActivityResult matches to recheck permissions after the user
        // returns from settings.
        startActivityForResult(intent, 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // As with the other callbacks, a live switcher receives the result and this class's own
        // handling is skipped.
        EntrySwitcher switcher = mRsEntry.getSwitcher();
        if (switcher != null) {
            switcher.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 123) {
            // From API 23 on, permissions are rechecked in the same order as in checkPermission.
            // The first one still denied reopens its dialog, each granted one's dialog is
            // dismissed, and only when all three are granted does the update check start. Below
            // API 23 a return with code 123 does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSetting();
                } else {
                    if (dialogStorage != null && dialogStorage.isShowing()) {
                        dialogStorage.dismiss();
                    }
                    if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                        showDialogTipUserGoToAppSettingLocation();
                    } else {
                        if (dialogLocation != null && dialogLocation.isShowing()) {
                            dialogLocation.dismiss();
                        }
                        if (ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                            showDialogTipUserGoToAppSettingDevice();
                        } else {
                            if (dialogDevice != null && dialogDevice.isShowing()) {
                                dialogDevice.dismiss();
                            }
                            checkUpdateHelper.checkUpdate2(false);
                        }
                    }
                }
            }
        } else if (requestCode == 100) {
            // Request code 100 also restarts the update check.
            checkUpdateHelper.checkUpdate2(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a switcher, a new intent gets no handling beyond the superclass.
        EntrySwitcher entrySwitcher = mRsEntry.getSwitcher();
        if (entrySwitcher != null) {
            entrySwitcher.onNewIntent(intent);
            return;
        }
    }

    private void askFromServerDefault() {
        CC.obtainBuilder("ComponentUser")
                .setContext(this)
                .setActionName("AutoLoginAction")
                .build()
                .callAsyncCallbackOnMainThread((cc, result) -> {
                    if (result.isSuccess()) {
                        // Integral tasks are loaded only after a successful auto-login.
                        NewIntegralTask.getInstance().loadIntegralTasks();
                        if (isLoadAd) {
                            // With a loaded ad, the image ad and the countdown zone are shown, and
                            // the first tick is posted one second later.
                            AdManager.getInstance().showImageAd(SplashActivity.this, ivAdImage);
                            llLeftZone.setVisibility(View.VISIBLE);
                            handler.postDelayed(runnable, 1000);
                        } else {
                            goMain();
                        }
                    } else {
                        startToLogin();
                    }
                });
    }

    /**
     * Starting from 3, the first run lowers the count to 2 and updates the label, the second to 1,
     * and the third reaches 0 and calls goMain. Main therefore opens about three seconds after the
     * ad appears, unless skip comes first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            countDownSeconds--;
            if (countDownSeconds <= 0) {
                goMain();
            } else {
                tvLeftSecond.setText(String.format(Locale.getDefault(), "剩余%d秒", countDownSeconds));
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive;
     * once it is collected, messages are ignored.
     */
    private static class SplashHandler extends Handler {

        WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // what 0 runs completePreProcessing and what 5 runs checkPermission; any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    activityRef.get()
                            .completePreProcessing();
                    break;
                case 5:
                    activityRef.get()
                            .checkPermission();
                    break;
            }
        }
    }
}
