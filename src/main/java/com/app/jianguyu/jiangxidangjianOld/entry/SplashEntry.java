/*
 * Runs the start-up screen for a host BaseActivity: switchEntry hands over the activity and calls
 * onCreate, which binds the layout, opens the "jiangxidangjian" preferences and queues the rest of
 * the work on a SplashHandler. Message 5 begins a one-shot location fix, loads saved credentials,
 * prepares the download progress view and checks permissions. Once permissions are granted, a
 * version check either shows the update prompt (with APK download or install) or moves on through
 * message 0. It then goes either to the login component or to a silent server login that stores
 * the profile, refreshes the cached ad and logs into chat before opening the ad or main screen.
 * The fields, preferences and handler message codes carry the state between these asynchronous
 * steps.
 */
package com.app.jianguyu.jiangxidangjianOld.entry;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.AdInfoBean;
import com.app.jianguyu.jiangxidangjian.common.entry.EntrySwitcher;
import com.app.jianguyu.jiangxidangjianOld.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.LoginUserBean;
import com.app.jianguyu.jiangxidangjianOld.broadcast.ProgressBroadcastReceiver;
import com.app.jianguyu.jiangxidangjianOld.common.ActivityStack;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.config.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadApkService;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadUrlFileService;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.AdActivity;
import com.app.jianguyu.jiangxidangjianOld.ui.home.MainActivity;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.DeviceUuidFactory;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.NewVersionDialog;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evverio.component.base.BaseActivity;
import com.evverio.component.callback.Callback2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.SpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;

public class SplashEntry implements EntrySwitcher {
    private String TAG = "SplashActivity";
    /**
     * Host screen set by switchEntry; every view lookup, dialog, preference, service and
     * navigation call goes through it, so no other method can run before switchEntry has.
     */
    private BaseActivity activity;
    private Handler handler;
    /**
     * Preferences file opened in onCreate. The single editor below is shared by every method that
     * writes: a few of them commit, most of them apply.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Kept so showUpdateDialog can skip building a second update prompt while one is still
     * showing.
     */
    private NewVersionDialog checkNewVersionDialog;
    /**
     * Download URL from the last version check; the confirm click takes the APK file name from its
     * last path segment and passes the whole link to DownloadApkService.
     */
    private String downloadLink;
    /**
     * Filled by getLoginInfo from "loginName", falling back to "userphone"; read by the cancel
     * button of the version-failure dialog.
     */
    private String userphone;
    private String userpassword;
    /**
     * Installed versionCode, set in checkUpdate and sent with the version query.
     */
    private int versionCode;
    /**
     * Registered in initUserInfo with the handler attached; onDestroy unregisters it.
     */
    private ProgressBroadcastReceiver progressBroadcastReceiver;
    /**
     * True while the download progress dialog is up; the confirm branch checks it so a second
     * click does not start another DownloadApkService, and the finish and failure paths set it
     * back to false.
     */
    private boolean isDialogDownloadShow;
    /**
     * Inflated once in initUserInfo and used as the content of the download dialog;
     * setDownloadProgress writes into its progress bar.
     */
    private View view;
    private ProgressBar progressBar;
    /**
     * Built on the first confirm click and reused on later ones.
     */
    private AlertDialog.Builder builder;
    private Dialog dialogDownload;
    /**
     * Countdown label; initBadgeView hides it during silent login and updateTimer turns it into a
     * login link at timeout.
     */
    private TextView tv_splash_count;
    /**
     * Order matters: index 0 is storage, 1 location, 2 phone state. onActivityResult reads the
     * entries by these indices, and onRequestPermissionsResult reads grantResults in the same
     * positions because this array is what requestPermissions receives.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private String imsi;
    private AlertDialog dialogStorage;
    /**
     * Countdown worker created in onCreate but started only by askFromServerDefault; updateTimer
     * interrupts it.
     */
    private Thread thread;
    private AlertDialog dialogNet;
    /**
     * Rewritten from the package info on each checkPermission(String) call; it stays at its
     * earlier value, 0 on first use, if the lookup fails, and 0 selects the pre-23 branches.
     */
    private int targetSdkVersion;
    private AlertDialog dialogLocation;
    private AlertDialog dialogDevice;
    private String adUrl;
    private String deviceID;
    private String currentPhoneNumber;
    /**
     * Set by mLocationListener on a successful fix; askFromServerDefault sends 0, 0 as coordinates
     * while this is still null.
     */
    private AMapLocation currentAMapLocation;
    /**
     * Created in initUserInfo; the listener stops and destroys it after the first callback, and
     * onDestroy does the same.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private String func_description;
    private int newVersionCode;
    /**
     * haveNew and haveToUp come from the last successful version check, and the showUpdateDialog
     * flag holds the prompt decision made there. All three start false, so a check that yields no
     * result takes the no-prompt branch of showUpdateDialog().
     */
    private boolean haveNew;
    private boolean haveToUp;
    private boolean showUpdateDialog;
    /**
     * Read from preferences in onCreate, sent with checkNewVersion, and replaced by the value from
     * a successful login response.
     */
    private String pId;
    private int appVersion;
    private int joinBirthday;
    /**
     * 倒计时秒数，每秒减一
     */
    private int curSec = 5;
    /**
     * Lets the static SplashHandler read, through its weak reference, the ad URL stored by
     * requestAd; it is null until an ad list with a URL arrives.
     */
    public String getAdUrl() {
        return adUrl;
    }

    /**
     * Entry point called by the host. It keeps the activity, calls RetrofitClient.getInstance()
     * only for its side effect of creating the client, and runs onCreate with no saved state.
     */
    @Override
    public void switchEntry(BaseActivity activity, Map<String, String> params, Callback2<String> callback) {
        this.activity = activity;
        RetrofitClient.getInstance();
        onCreate(null);

    }

    /**
     * Reached through handler message 0 once the update step is settled, or directly when the
     * version request fails. On a first launch ("isFirstLoginIn" defaults to true) or with no
     * network the user goes to the login component; otherwise a silent login with the stored
     * session is tried.
     */
    public void completePreProcessing() {
        if (SharedStorage.getInstance().getBooleanOr("isFirstLoginIn", true)
                || !isNetworkConnected(activity)) {
            startToLogin();
        } else {
            askFromServerDefault();
        }
    }

    /**
     * Runs on each countdown tick (message 3). Nothing happens until curSec drops to -1: it starts
     * at 5 and is decremented before every tick, so that is the sixth tick, about six seconds
     * after the thread starts. Then the thread is stopped and the label becomes a "点击登录" link that
     * opens the login component and closes this screen, so a slow login still leaves the user a
     * way forward.
     */
    public void updateTimer() {
        if (tv_splash_count == null) {
            return;
        }
        if (curSec <= -1) {
            // The interrupt wakes the worker's sleep with InterruptedException; the worker sets
            // the flag again and its loop test then ends it.
            thread.interrupt();
            tv_splash_count.setVisibility(View.VISIBLE);
            tv_splash_count.setText("点击登录");
            tv_splash_count.setOnClickListener(v -> {
                CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                activity.finish();
            });
        }
    }

    /**
     * Message 4 path. It closes the progress dialog and clears the busy flag so that confirm may
     * start a new download, resets "downloadHide", and shows the update prompt again from the
     * stored check result. That prompt adds one to "remindTimes" unless the earlier prompt is
     * still showing.
     */
    public void showDownloadFail() {
        dialogDownload.dismiss();
        isDialogDownloadShow = false;
        ToastUtils.show(activity, "下载失败");
        editor.putBoolean("downloadHide", false);
        editor.commit();
        showUpdateDialog();
    }

    /**
     * Message 1 path, with the percentage in msg.arg1. The bar is always updated; at exactly 100
     * the dialog closes, the flag and "downloadHide" are reset, and the splash activity finishes.
     */
    public void setDownloadProgress(int progress) {
        progressBar.setProgress(progress);
        if (progress == 100 && dialogDownload != null) {
            dialogDownload.dismiss();
            isDialogDownloadShow = false;
            editor.putBoolean("downloadHide", false);
            editor.commit();
            activity.finish();
        }
    }

    /**
     * The isFinishing guard keeps a second trigger from launching login again after the screen has
     * started to close.
     */
    private void startToLogin() {
        if (activity.isFinishing()) {
            return;
        }
        CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
        activity.finish();
    }

    /**
     * Used when the server rejects the silent login. The stored login state is cleared and the
     * login component opened only when StringUtils2.isTopActivity accepts the class name of the
     * top activity; otherwise the screen is left as it is.
     */
    private void startToLoginType(int resultCode, String msg) {
        if (activity.isFinishing()) {
            return;
        }

        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            // getRunningTasks(1) returns at most the most recent task; on newer platform versions
            // it only reports the caller's own tasks.
            String ac = manager.getRunningTasks(1).get(0).topActivity.getClassName();
            boolean result = StringUtils2.isTopActivity(ac);
            if (result) {
                //清除登录态
                UserSessionManager.getInstance().clearLoginState();
                CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                activity.finish();
            }
        }

    }

    /**
     * Sets up what the later steps rely on: the handler, preferences and editor, the layout views
     * and the timer thread. Message 5 is queued before setContentView, but it is handled on the
     * handler's looper after a 200 ms delay, so initUserInfo runs only after this method has bound
     * the views.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        handler = new SplashHandler(activity, this);
        sp = activity.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        // Missing key gives an empty string; the value is trimmed before it is sent with the
        // version check.
        pId = sp.getString("pId", "").trim();

        editor = sp.edit();
        // Delayed message 5 is what starts initUserInfo and the rest of the start-up chain.
        handler.sendEmptyMessageDelayed(5, 200);
        activity.setContentView(R.layout.oldactivity_splash);
        ImageView splash_image = (ImageView) activity.findViewById(R.id.iv_splash);
        tv_splash_count = (TextView) activity.findViewById(R.id.tv_splash_count);
        TextView tv_splash_botton = (TextView) activity.findViewById(R.id.tv_splash_botton);
        // 更新开屏广告背景图
        File file = new File(RetrofitClient.getStoragePath(activity), "splash.jpg");
        String splashUrl = SpUtils.getStringOrDefault(activity, "splashUrl", "");
        // The cached splash image is used only when the file exists and a splash URL is recorded.
        // Otherwise the bundled image is shown and any existing file is deleted, so a file without
        // a recorded URL is not kept.
        if (file.exists() && !"".equals(splashUrl)) {
            Glide.with(activity).load(file).into(splash_image);
        } else {
            Glide.with(activity).load(R.mipmap.welcome_second).into(splash_image);
            file.delete();
        }

        /*计时器，每秒发送一次计时消息*/
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each loop sleeps one second, decrements curSec on this worker thread and posts
                // message 3, so updateTimer touches the views only on the handler's thread.
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                        curSec--;
                        handler.sendEmptyMessage(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // The InterruptedException clears the interrupt flag; setting it again
                        // makes the while test end the loop.
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Asks for ads with argument 3, running the request on the IO scheduler and handling the list
     * on the main thread. A failure is only logged, so the previously stored ad keys stay in
     * place.
     */
    private void requestAd() {

        RetrofitClient.getInstance().getHttpInterface()
                .getAdInfo(3)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AdInfoBean>>(activity,"result") {
                    @Override
                    public void onSuccess(List<AdInfoBean> adList) {
                        handleAdList(adList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.d(TAG, "onFail: 获取广告数据失败");
                    }

                    // Only the first ad is used, and only when it has a URL. The same URL with an
                    // existing ad.jpg keeps the cached image and only syncs the frequency. A new
                    // URL or a missing file starts a download through message 6 and resets the
                    // stored metadata. An empty list, or one whose first ad has no URL, removes
                    // every ad key.
                    public void handleAdList(List<AdInfoBean> adInfoBeans) {
                        if (adInfoBeans != null && adInfoBeans.size() > 0
                                && adInfoBeans.get(0).getUrl() != null) {
                            AdInfoBean adInfoBean = adInfoBeans.get(0);
                            // A frequency of -1 from the server is replaced with AdManager.noLimit
                            // before it is stored or compared.
                            if (-1 == adInfoBean.getShowFrequency()) {
                                adInfoBean.setShowFrequency(AdManager.noLimit);
                            }
                            adUrl = adInfoBean.getUrl();
                            // 判断服务器返回的广播图Url图片是否不同
                            File file = new File(RetrofitClient.getStoragePath(activity), "ad.jpg");

                            String adUrlSP = SpUtils.getStringOrDefault(activity, "adUrl", "");
                            if (file.exists() && adUrl.equals(adUrlSP)) {
                                // 广告图片存在,比较之前的弹出次数和现在服务器端返回的次数
                                // 若不一样,就以现在的为准
                                if (adInfoBean.getShowFrequency() == -1) {
                                    adInfoBean.setShowFrequency(AdManager.noLimit);
                                }
                                // Only the stored frequency is rewritten; "adShowCount" is kept,
                                // so a changed frequency for the same image does not restart the
                                // count.
                                if (adUrl.equals(adUrlSP)
                                        && SpUtils.getInt2(activity, "adShowFre")
                                        != adInfoBean.getShowFrequency()) {
                                    SpUtils.putValue(activity, "adShowFre",
                                            adInfoBean.getShowFrequency());
                                }
                            } else {
                                // 有新的图片,下载新的广告图片
                                handler.sendEmptyMessage(6);
                                if (adInfoBean.getShowFrequency() == -1) {
                                    adInfoBean.setShowFrequency(AdManager.noLimit);
                                }
                                // Metadata is written right away while message 6 fetches the
                                // image. That handler also blanks the stored "adUrl", so
                                // startAdOrMainActivity opens MainActivity until the key is
                                // written again.
                                SpUtils.putValue(activity, "adTargetUrl", adInfoBean.getTargetUrl());
                                SpUtils.putValue(activity, "adDescription",
                                        adInfoBean.getDescription());
                                SpUtils.putValue(activity, "adShowFre",
                                        adInfoBean.getShowFrequency());
                                // A new ad starts with a show count of 0.
                                SpUtils.putValue(activity, "adShowCount", 0);
                            }
                        } else {
                            // 没有拿到任何广告内容,一律删除所有与广告有关的本地持久化数据
                            SpUtils.remove(activity, "adUrl");
                            SpUtils.remove(activity, "adTargetUrl");
                            SpUtils.remove(activity, "adDescription");
                            SpUtils.remove(activity, "adShowFre");
                            SpUtils.remove(activity, "adShowCount");
                        }
                    }
                });
    }


    /**
     * Runs once from message 5. It starts a one-shot location fix, loads the saved credentials,
     * registers the download progress receiver with the handler, prepares the progress view, and
     * ends with the permission check that leads to the version check. The listener must be set
     * before initGaoDe starts locating, and the receiver must have the handler before any progress
     * arrives.
     */
    public void initUserInfo() {
        mLocationClient = new AMapLocationClient(activity.getApplicationContext());
        /*声明定位回调监听器*/
        mLocationClient.setLocationListener(mLocationListener);
        /*初始化高德*/
        initGaoDe();
        /*获取用户名和密码*/
        getLoginInfo();

        /*注册下载进度广播*/
        progressBroadcastReceiver = new ProgressBroadcastReceiver();
        IntentFilter filter = new IntentFilter();

        // The receiver only gets broadcasts sent with this exact action string.
        filter.addAction("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
        activity.registerReceiver(progressBroadcastReceiver, filter);
        progressBroadcastReceiver.setHandler(handler);
        /*自定义进度条，先将布局inflate装入代码*/
        view = LayoutInflater.from(activity).inflate(R.layout.olddownload_view, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        // Replaces the bar's drawable with a red clip drawable that grows horizontally from the
        // start edge, so the filled width follows the progress level.
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.START, ClipDrawable.HORIZONTAL);
        progressBar.setProgressDrawable(clipDrawable);
        // Last step of the start-up work, because the permission result decides whether the
        // version check runs now or after a prompt.
        checkPermission();
        if (AppConfig.getInstance().isDebug()) {
            Log.e(TAG, "onFragmentCreate--over");
        }
    }

    /**
     * Opens AdActivity only when a stored ad URL exists and AdManager.isAdShowable allows it;
     * otherwise it opens MainActivity. The transition animation is suppressed with 0, 0. It does
     * not finish this screen; goMainActivity does that right after.
     */
    private void startAdOrMainActivity() {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent;
        if ("".equals(SpUtils.getStringOrDefault(activity, "adUrl", ""))
                || !AdManager.isAdShowable(activity)) {
            intent = new Intent(activity, MainActivity.class);
        } else {
            intent = new Intent(activity, AdActivity.class);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Hides the countdown label while the silent login runs; updateTimer shows it again at
     * timeout.
     */
    private void initBadgeView() {
        if (tv_splash_count != null) {
            tv_splash_count.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * On API 23 and above, if all three permissions are granted the flow goes straight to device
     * info and the version check. Otherwise it asks for them with request code 1, but only when
     * the app's targetSdkVersion is at least 23, since apps targeting lower levels get their
     * permissions at install. Below API 23 permissions come with install and the flow continues
     * directly. checkUpdate only starts an asynchronous request, so the order of the two calls
     * makes no difference.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                getDeviceAndSimInfo();
                checkUpdate();
            } else {
                if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        && checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                    return;
                }
                try {
                    PackageInfo packageInfo = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0);
                    targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (targetSdkVersion >= 23) {
                    // The answer arrives in onRequestPermissionsResult with request code 1.
                    activity.requestPermissions(permissions, 1);
                } else {
                    checkUpdate();
                    getDeviceAndSimInfo();
                }
                Log.e(TAG, "requestPermissions");
            }
        } else { // API23以下
            checkUpdate();
            getDeviceAndSimInfo();
        }
    }

    /**
     * Reads targetSdkVersion again from the package info on every call. For targets of 23 and
     * above it uses ContextCompat.checkSelfPermission; for older targets it uses
     * PermissionChecker, which also reports a permission turned off through app ops as not
     * granted.
     */
    private boolean checkPermission(String permission) {
        boolean result = false;
        try {
            PackageInfo packageInfo = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0);
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (targetSdkVersion >= 23) {
            result = ContextCompat.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            result = PermissionChecker.checkSelfPermission(activity, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return result;
    }

    /**
     * Lint checks for the phone-state permission and hardware IDs are suppressed here. It reads
     * the subscriber ID and line number from TelephonyManager, leaving both null when the service
     * is missing, and builds a device UUID with DeviceUuidFactory.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void getDeviceAndSimInfo() {
        TelephonyManager mTm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);

        if (mTm != null) {
            imsi = mTm.getSubscriberId();
            currentPhoneNumber = mTm.getLine1Number();
        }

        deviceID = new DeviceUuidFactory(activity).getDeviceUuid().toString();


        if (AppConfig.getInstance().isDebug()) {
            Log.e(TAG, "imsi:" + imsi + ";deviceID:" + deviceID);
        }
    }

    /**
     * Handles request code 1. Results are checked in the order of the permissions array, so only
     * the first denied permission gets its settings dialog: with storage granted and location
     * denied, the location dialog opens and the phone-state result is not looked at. Only when
     * there are at least three results and all three permissions check as granted again does the
     * flow go on to device info and the version check. An empty result array matches no branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSetting();
            } else if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettingLocation();
            } else if (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserGoToAppSettingDevice();
            } else if (grantResults.length > 2 && checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    && checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && checkPermission(Manifest.permission.READ_PHONE_STATE)) {
                getDeviceAndSimInfo();
                checkUpdate();
            }
        }
    }

    /**
     * Non-cancelable prompt for the storage permission. The positive button opens this app's
     * settings page, which returns to onActivityResult with 123; the negative button closes the
     * screen. The reference is kept so onActivityResult and onDestroy can dismiss it.
     */
    private void showDialogTipUserGoToAppSetting() {
        if (activity.isFinishing()) {
            return;
        }
        dialogStorage = new AlertDialog.Builder(activity)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "使用存储权限，正常保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Same prompt shape as the storage one, for location, kept in dialogLocation.
     */
    private void showDialogTipUserGoToAppSettingLocation() {
        if (activity.isFinishing()) {
            return;
        }
        dialogLocation = new AlertDialog.Builder(activity)
                .setTitle("位置权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "使用位置权限，正常使用签到功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Same prompt shape for the phone-state permission, kept in dialogDevice.
     */
    private void showDialogTipUserGoToAppSettingDevice() {
        if (activity.isFinishing()) {
            return;
        }
        dialogDevice = new AlertDialog.Builder(activity)
                .setTitle("查看设备信息权限不可用")
                .setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "查看设备信息，正常使用签到功能")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).setCancelable(false)
                .show();
    }

    /**
     * Offers to run checkUpdate again. Cancelling closes the screen, and it opens the login
     * component first only when the account condition below holds.
     */
    private void showDialogCheckNewVersionFail() {
        if (activity.isFinishing()) {
            return;
        }
        dialogDevice = new AlertDialog.Builder(activity)
                .setTitle("版本校验失败")
                .setMessage("无法获取最新版本信息，是否重新检查版本")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkUpdate();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // && binds tighter than ||, so this reads: userphone is not empty and (it
                        // equals the fixed number, or it starts with the fixed prefix while
                        // AppConfig.debug is set). Both branches finish the activity.
                        if (StringUtils2.isNotEmpty(userphone) && ("13000000000".equals(userphone)
                                || userphone.startsWith("130123400") && AppConfig.debug)) {
                            CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                            activity.finish();
                        } else {
                            activity.finish();
                        }
                    }
                }).setCancelable(false).show();
    }

    /**
     * Opens the system details page for this package through a "package" URI. Request code 123
     * brings control back to onActivityResult, which checks the permissions again.
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 123);
    }

    /**
     * With 123 (back from the settings page) permissions are checked again in array order. The
     * first one still denied reopens its dialog and stops; each granted one dismisses its earlier
     * dialog, and with all three granted the version check runs. With 100 (back from the wireless
     * settings opened by checkUpdate's network dialog) checkUpdate runs again and tests the
     * network once more.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, permissions[0])
                        != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSetting();
                    return;
                } else {
                    if (dialogStorage != null && dialogStorage.isShowing()) {
                        dialogStorage.dismiss();
                    }
                    if (ContextCompat.checkSelfPermission(activity, permissions[1])
                            != PackageManager.PERMISSION_GRANTED) {
                        showDialogTipUserGoToAppSettingLocation();
                        return;
                    } else {
                        if (dialogLocation != null && dialogLocation.isShowing()) {
                            dialogLocation.dismiss();
                        }
                        if (ContextCompat.checkSelfPermission(activity, permissions[2])
                                != PackageManager.PERMISSION_GRANTED) {
                            showDialogTipUserGoToAppSettingDevice();
                            return;
                        } else {
                            if (dialogDevice != null && dialogDevice.isShowing()) {
                                dialogDevice.dismiss();
                            }
                            checkUpdate();

                        }
                    }
                }
            }
        } else if (requestCode == 100) {
            checkUpdate();
        }
    }

    /**
     * Uses "loginName" and falls back to "userphone" when it is empty; the password is read as
     * stored. Missing keys give empty strings, not null.
     */
    private void getLoginInfo() {
        userphone = sp.getString("loginName", "");
        if (TextUtils.isEmpty(userphone)) {
            userphone = sp.getString("userphone", "");
        }
        userpassword = sp.getString("password", "");
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager or no active network;
     * otherwise it returns the active network's isAvailable result.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = null;
            if (mConnectivityManager != null) {
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * A new intent for the running screen may carry chat notification content, from which
     * parseNotifyIntent opens the matching session.
     */
    @Override
    public void onNewIntent(Intent intent) {
        parseNotifyIntent(intent);
    }

    //避免内存泄露
    private static class SplashHandler extends Handler {

        /**
         * Weak references let the activity and the entry be collected while messages such as the
         * delayed 5 or countdown ticks are still queued. handleMessage drops a message once the
         * activity is gone.
         */
        WeakReference<Activity> activityRef;
        WeakReference<SplashEntry> entryRef;

        /**
         * The no-argument Handler constructor binds to the looper of the thread that builds it,
         * here the one running onCreate.
         */
        SplashHandler(Activity activity, SplashEntry splashEntry) {
            super();
            activityRef = new WeakReference<>(activity);
            entryRef = new WeakReference<>(splashEntry);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((activityRef == null) || (activityRef.get() == null)) {
                return;
            }
            // Message codes: 0 ends preprocessing, 1 is download progress with the percentage in
            // arg1, 3 is a countdown tick, 4 is a download failure, 5 is the start-up work after
            // onCreate, and 6 fetches a new ad image. Other codes are ignored.
            switch (msg.what) {
                case 0:
                    entryRef.get().completePreProcessing();
                    break;
                case 1:
                    entryRef.get().setDownloadProgress(msg.arg1);
                    break;
                case 3:
                    entryRef.get().updateTimer();
                    break;
                case 4:
                    entryRef.get().showDownloadFail();
                    break;
                case 5:
                    entryRef.get().initUserInfo();
                    break;
                case 6:
                    // 清空旧的广告链接并下载新的广告图片
                    if (entryRef.get().getAdUrl() != null) {
                        // The blanked key makes startAdOrMainActivity and handleAdList treat the
                        // ad as not cached until the key is written again.
                        SpUtils.putValue(activityRef.get(), "adUrl", "");

                        // Extras ask for a GET of the ad URL into the storage path as ad.jpg, with
                        // type 3 and no notification.
                        Intent intent = new Intent(activityRef.get(), DownloadUrlFileService.class);
                        intent.putExtra("mUrl", entryRef.get().getAdUrl());
                        intent.putExtra("requestWay", "GET");
                        intent.putExtra("path",
                                RetrofitClient.getStoragePath(activityRef.get()));
                        intent.putExtra("fileName", "ad.jpg");
                        intent.putExtra("type", 3);
                        intent.putExtra("showNotify", false);
                        activityRef.get().startService(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Silent login. It hides the countdown label, starts the countdown worker if it is not
     * running, then sends passportLogin with the platform name, installed versionCode, OS release,
     * brand and model, and the last location fix. The response is handled on the main thread.
     */
    private void askFromServerDefault() {

        initBadgeView();
        if (!thread.isAlive()) {
            thread.start();
        }

        try {
            Base64Cipher.decrypt(Base64Codec.encode(userpassword));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Coordinates stay at 0 when no fix has arrived yet, since the one-shot location request
        // may still be running.
        double longitude = 0;
        double latitude = 0;
        if (currentAMapLocation != null) {
            longitude = currentAMapLocation.getLongitude();
            latitude = currentAMapLocation.getLatitude();
        }
        RetrofitClient.getInstance().getHttpInterface()
                .passportLogin("Android", StringUtils2.getPackageInfo(activity).versionCode,
                        android.os.Build.VERSION.RELEASE, android.os.Build.BRAND + " " + android.os.Build.MODEL
                        , longitude, latitude)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleLoginResponse((ResponseBody) o);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtil.d(TAG, "askFromServerDefault " + " has finished");
                    }

                    // On a network or server failure it goes to login only when the top-activity
                    // check passes and this screen is not already closing. Unlike
                    // startToLoginType, this path keeps the stored login state.
                    @Override
                    public void onError(Throwable throwable) {
                        ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        if (manager != null) {
                            String ac = manager.getRunningTasks(1).get(0).topActivity.getClassName();
                            boolean result = StringUtils2.isTopActivity(ac);
                            if (result && !activity.isFinishing()) {
                                CC.obtainBuilder("ComponentUser").setActionName("showActivityLogin").build().call();
                                activity.finish();
                            }
                        }
                    }

                    // Reads the raw body as JSON. "status" must be true and "info" must be 0, with
                    // an empty "info" counting as 0: {status:true, info:""} is a success, while
                    // {status:true, info:"2"} goes to startToLoginType. A body that cannot be read
                    // or parsed as JSON sends the user to login.
                    public void handleLoginResponse(ResponseBody response) {

                        try {
                            String body = response.string();
                            org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                            boolean status = jsonObject.getBoolean("status");

                            int info;
                            if ("".equals(jsonObject.getString("info"))) {
                                info = 0;
                            } else info = Integer.parseInt(jsonObject.getString("info"));

                            String  infoMsg = jsonObject.getString("msg");
                            if (status && info == 0) {
                                String result = jsonObject.getJSONObject("result").toString();
                                Gson gson = new Gson();
                                LoginUserBean beanData = gson.fromJson(result, LoginUserBean.class);
                                appVersion = beanData.getAppVersion();
                                joinBirthday = beanData.getJoinBirthday();
                                pId = beanData.getpId();

                                // The user token is passed through Base64Cipher.decrypt and then
                                // Base64Codec.encode before it is stored. If decryption throws,
                                // null is stored under "token".
                                String TokenVal = null;
                                try {
                                    TokenVal = Base64Codec.encode(Base64Cipher.decrypt(beanData.getUserToken()));
                                } catch (GeneralSecurityException e) {
                                    e.printStackTrace();
                                }
                                editor.putString("token", TokenVal);
                                editor.putString("pId", pId);
                                editor.putInt("appVersion", appVersion);
                                editor.putString("userphone", beanData.getUserMobileNumber());
                                editor.putString("unitName", beanData.getUnitName());
                                editor.putString("username", beanData.getUserName());
                                editor.putInt("userType", beanData.getUserType());
                                editor.putString("userheader", beanData.getFileUrl());
                                editor.putString("UnitId",beanData.getUnitId());
                                editor.putString("rolesName",beanData.getRolesName());
                                editor.putInt("postType",beanData.getPostType());
                                editor.putString("permissionId",beanData.getPermissionId());

                                editor.putString("postName",beanData.getPostName());//职位名称
                                editor.putInt("postId",beanData.getPostId());//职位id
                                editor.putString("userId",beanData.getUserId());//用户id
                                /*年限*/
                                editor.putInt("joinYear",beanData.getJoinYear());
                                editor.putInt("minimalism",beanData.getMinimalism());
                                editor.putInt("sex",beanData.getSex());
                                editor.putString("passport",beanData.getPassport());
                                editor.putInt("isMultiplePost", beanData.getIsMultiplePost());
                                editor.putInt("joinBirthday",joinBirthday);
                                editor.putString("infoCardBirthdayId", beanData.getInfoCardBirthdayId());
                                editor.putInt("isLeAnDispatchUser", beanData.isLeAnDispatchUser() ? 1 : 0);

                                // apply updates the in-memory preferences at once and writes them
                                // to disk in the background.
                                editor.apply();

                                // Clearing "isFirstLoginIn" lets later launches take the
                                // silent-login path in completePreProcessing.
                                SharedStorage.getInstance().put("isFirstLoginIn", false);
                                SpUtils.putValue(activity, "isShowFailDialog", false);
                                UserSessionManager.getInstance().loadUserInfo();
                                LogUtil.d(TAG, beanData.getFileUrl() + "");
                                // 保存用户头像地址
                                StringUtils2.saveFileUrl(activity, beanData.getFileUrl());
                                // The chat account cache and saved preferences get the user ID and
                                // chat token before loginNim uses them. requestAd runs alongside,
                                // and loginNim's callback decides when to leave this screen.
                                DemoCache.setAccount(beanData.getUserId());
                                saveLoginInfo(beanData.getUserId(), beanData.getWyImToken());
                                requestAd();
                                loginNim(beanData.getUserId(), beanData.getWyImToken());
                            } else {
                                startToLoginType(info, infoMsg);
                            }
                        } catch (IOException e) {
                            startToLogin();
                            e.printStackTrace();
                        } catch (JSONException e) {
                            startToLogin();
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Reads the notification extra as a list of chat messages and opens a one-to-one or team
     * session for the first message. A missing or empty list does nothing; any exception,
     * including one from an extra of the wrong type, is caught and printed.
     */
    private void parseNotifyIntent(Intent intent) {
        try {
            ArrayList<IMMessage> messages = cast(intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));
            if (messages == null || messages.size() == 0) {
                return;
            }
            IMMessage message = messages.get(0);
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                NimUIKit.startP2PSession(activity, message.getSessionId());
            } else {
                NimUIKit.startTeamSession(activity, message.getSessionId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every queued message so that no tick or delayed step runs against a finished screen.
     * The receiver is unregistered inside try because it is not registered if initUserInfo never
     * ran. Then it dismisses the dialogs, stops location and removes the activity from
     * ActivityStack.
     */
    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        try {
            activity.unregisterReceiver(progressBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogStorage != null) {
            dialogStorage.dismiss();
        }
        if (dialogNet != null && dialogNet.isShowing()) {
            dialogNet.dismiss();
        }
        if (dialogLocation != null) {
            dialogLocation.dismiss();
        }
        if (dialogDevice != null) {
            dialogDevice.dismiss();
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (AppConfig.getInstance().isDebug()) {
            Log.e(TAG, "onFragmentDestroy");
        }
        ActivityStack.getInstance().remove(activity);
    }

    /*检查新版本*/
    private void checkUpdate() {
        // Without a network it shows a non-cancelable dialog: the positive button opens wireless
        // settings (request 100, which calls checkUpdate again) and the negative button closes the
        // screen. With a network it dismisses that dialog and asks the server for a newer version,
        // sending pId, the installed versionCode and a flag that is 1 only when the package name
        // equals the fixed name in the call.
        if (isNetworkConnected(activity.getApplicationContext())) {
            if (dialogNet != null && dialogNet.isShowing()) {
                dialogNet.dismiss();
            }
            versionCode = StringUtils2.getPackageInfo(activity).versionCode;
            if (AppConfig.getInstance().isDebug()) {
                Log.i(TAG, "onStartCommand");
            }
            RetrofitClient.getInstance().getHttpInterface()
                    .checkNewVersion(pId, versionCode, "com.app.jianguyu.jiangxidangjian.out"
                            .equals(activity.getPackageName()) ? 1 : 0)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object o) {
                            handleUpdateResponse((ResponseBody) o);
                        }

                        // Accepts an Integer, any Number or a numeric string, truncating toward
                        // zero: "3.9" gives 3 and 2.5 gives 2. Anything else, including
                        // JSONObject.NULL or a string that does not parse, gives null, and the
                        // rule that uses the value is then skipped.
                        Integer toInteger(Object value) {
                            if (value instanceof Integer) {
                                return (Integer) value;
                            }
                            if (value instanceof Number) {
                                return ((Number) value).intValue();
                            }
                            if (value instanceof String) {
                                try {
                                    double d = Double.parseDouble((String) value);
                                    return (int) d;
                                } catch (NumberFormatException e) {
                                    return null;
                                }
                            }
                            return null;
                        }

                        // Same conversion for a millisecond timestamp: "1.5e12" parses through
                        // Double and becomes 1500000000000.
                        Long toLong(Object value) {
                            if (value instanceof Long) {
                                return (Long) value;
                            }
                            if (value instanceof Number) {
                                return ((Number) value).longValue();
                            }
                            if (value instanceof String) {
                                try {
                                    double d = Double.parseDouble((String) value);
                                    return (long) d;
                                } catch (NumberFormatException e) {
                                    return null;
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onCompleted() {
                        }

                        // A failed version request does not block start-up; the flow goes straight
                        // to completePreProcessing.
                        @Override
                        public void onError(Throwable throwable) {
                            completePreProcessing();
                        }

                        // The status key here is "STATUS" in upper case. A false status, a missing
                        // "result", a JSON null or the text "null" all go to showUpdateDialog()
                        // with the field values left by any earlier check.
                        public void handleUpdateResponse(ResponseBody response) {
                            try {
                                String body = response.string();
                                org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                                boolean status = jsonObject.getBoolean("STATUS");
                                if (!status) {
                                    showUpdateDialog();
                                    return;
                                }
                                Gson gson = new Gson();

                                if (!jsonObject.has("result")) { // 没有result字段时
                                    showUpdateDialog();
                                    return;
                                }

                                Object resultO = jsonObject.get("result");
                                if (resultO == null) { // result对应的value为null时,resultO返回的是null
                                    showUpdateDialog();
                                    return;
                                }

                                String result = resultO.toString();

                                if ("null".equals(result)) { // result对应的value为null时, result返回的是字符串"null"
                                    showUpdateDialog();
                                    return;
                                }
                                CheckNewVersionBean checkNewVersionBean = gson.fromJson(result,
                                        CheckNewVersionBean.class);

                                haveNew = checkNewVersionBean.isHaveNew();
                                haveToUp = checkNewVersionBean.isHaveToUp();
                                downloadLink = checkNewVersionBean.getUrl();
                                func_description = checkNewVersionBean.getMes();
                                newVersionCode = checkNewVersionBean.getCode();

                                // 做弹窗控制,注意逻辑
                                showUpdateDialog = true;

                                // The remind counter belongs to one announced version. When the
                                // server reports a different code, for example 120 with 118
                                // stored, the stored code becomes 120 and the count starts again
                                // at 0.
                                if (sp.getInt("remindVersionCode", 0) != newVersionCode) {
                                    editor.putInt("remindVersionCode", newVersionCode);
                                    // 新版本信息有更新,弹出次数重置
                                    editor.putInt("remindTimes", 0);
                                    editor.apply();
                                }

                                Integer remindTimes = null;
                                if (jsonObject.has("remindTimes")) {
                                    remindTimes = toInteger(jsonObject.get("remindTimes"));
                                }
                                // Caps the number of prompts: with remindTimes 3 from the server
                                // and 3 stored showings, the prompt is suppressed. A missing or
                                // non-numeric value means there is no cap.
                                if (remindTimes != null) {
                                    int times = sp.getInt("remindTimes", 0);
                                    if (times >= remindTimes) {
                                        showUpdateDialog = false;
                                    }
                                }

                                Integer remindDaysInteger = null;
                                if (jsonObject.has("remindDays")) {
                                    remindDaysInteger = toInteger(jsonObject.get("remindDays"));
                                }
                                Long gmtCreateLong = null;
                                if (jsonObject.has("gmtCreate")) {
                                    gmtCreateLong = toLong(jsonObject.get("gmtCreate"));
                                }

                                // Limits the prompt to a window of whole days since gmtCreate.
                                // With remindDays 7 and a release time 7 days and 2 hours ago,
                                // (now - gmtCreate) / 86400000 is 7, and 7 >= 7 turns the prompt
                                // off. The rule applies only when both values are present.
                                if (gmtCreateLong != null && remindDaysInteger != null) {
                                    long currDays = (System.currentTimeMillis() - gmtCreateLong) / (24 * 60 * 60 * 1000);
                                    if (currDays >= remindDaysInteger) {
                                        showUpdateDialog = false;
                                    }
                                }
                                // 必须弹窗,优先级最高
                                if (haveToUp) {
                                    showUpdateDialog = true;
                                }

                                showUpdateDialog();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reached only after an IO or JSON error, since every successful path
                            // returns; the flow then goes on as after a failed request.
                            onError(null);
                        }
                    });
        } else {
            dialogNet = new AlertDialog.Builder(activity)
                    .setTitle("网络不可用")
                    .setMessage("请在-应用设置-中开启网络，正常使用" + StringUtils2.getAppName() + "功能")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            activity.startActivityForResult(intent, 100);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finish();
                        }
                    }).setCancelable(false)
                    .show();
        }

    }

    /**
     * When there is a newer version and the prompt is allowed, the link and description are saved
     * with "versionUpdate" true. The prompt then opens unless the screen is closing or a prompt is
     * already up, and each opening adds one to "remindTimes". The dialog's third argument is
     * !haveToUp, so it is false for a forced update. Otherwise "versionUpdate" is cleared and
     * message 0 continues to completePreProcessing.
     */
    private void showUpdateDialog() {
        if (haveNew && showUpdateDialog) {
            if (AppConfig.debug) {
                Log.e(TAG, versionCode + "不是最新版");
            }
            editor.putBoolean("versionUpdate", true);
            editor.putString("downUrl", downloadLink);
            editor.putString("func_description", func_description);
            editor.apply();
            if (activity.isFinishing()) {
                return;
            }
            if (checkNewVersionDialog != null && checkNewVersionDialog.isShowing()) {
                return;
            }
            editor.putInt("remindTimes", sp.getInt("remindTimes", 0) + 1);
            editor.apply();
            checkNewVersionDialog = new NewVersionDialog(activity,
                    func_description, !haveToUp);
            checkNewVersionDialog.setListener(new NewVersionDialog.OnButtonClickListener() {
                @Override
                public void onButtonClick(NewVersionDialog dialog, View v) {
                    switch (v.getId()) {
                        case R.id.cancel:
                            // Cancel continues start-up through message 0.
                            handler.sendEmptyMessageDelayed(0, 0);
                            break;

                        case R.id.confirm:
                            int versionCode = sp.getInt("downloadedVersion", 0);
                            // The name is the text after the last slash: a link ending in
                            // /files/app.apk gives app.apk, and a link with no slash gives the
                            // whole link.
                            String apkName = downloadLink.substring(downloadLink.lastIndexOf("/") + 1);
                            File file = new File(Environment.getExternalStorageDirectory() + "/"
                                    + StringUtils2.getDownloadDirName(activity) + "/", apkName);

                            // An already downloaded APK is reused only when the file exists in the
                            // download folder and the stored "downloadedVersion" equals the
                            // announced code.
                            if (file.exists() && (versionCode == newVersionCode)) {
                                installAPk(file);
                            } else if (!isDialogDownloadShow) {
                                String apkNameDeskName = sp.getString("deskName", "");
                                if (!StringUtils2.isNotEmpty(apkNameDeskName)) {
                                    apkNameDeskName = activity.getString(R.string.appName);
                                }

                                //builder和dialogDownload避免重复 new
                                if (builder == null) {
                                    builder = new AlertDialog.Builder(activity);
                                    builder.setTitle(apkNameDeskName)
                                            .setCancelable(false)
                                            .setIcon(StringUtils2.getAppIcon())
                                            .setView(view);
                                }
                                // A dismissed dialog is shown again rather than rebuilt, so the
                                // single inflated progress view stays in one window.
                                if (dialogDownload == null) {
                                    dialogDownload = builder.show();
                                    dialogDownload.setCanceledOnTouchOutside(false);
                                } else if (!dialogDownload.isShowing()) {
                                    dialogDownload.show();
                                }

                                isDialogDownloadShow = true;

                                // Starts the download with the link and the announced code;
                                // setDownloadProgress and showDownloadFail handle the outcome
                                // through messages 1 and 4.
                                Intent intent = new Intent(activity, DownloadApkService.class);
                                intent.putExtra("downUrl", downloadLink);
                                intent.putExtra("newVersionCode", newVersionCode);
                                activity.startService(intent);
                                // "versionUpdate" is cleared once a download is under way.
                                editor.putBoolean("versionUpdate", false);
                                editor.apply();
                            }
                            break;
                    }
                }
            });
            checkNewVersionDialog.show();

        } else {
            editor.putBoolean("versionUpdate", false);
            editor.apply();
            handler.sendEmptyMessageDelayed(0, 0);
            if (AppConfig.debug) {
                Log.e(TAG, "是最新版");
            }
        }
    }

    /**
     * Resets "downloadedVersion" to 0 first, so a later prompt downloads again instead of reusing
     * this file. A missing file, or a screen that is already closing, ends the call without
     * installing.
     */
    private void installAPk(File file) {
        editor.putInt("downloadedVersion", 0);
        editor.apply();
        if (!file.exists()) {
            if (AppConfig.getInstance().isDebug()) {
                Log.d(TAG, "apk file not exists");
            }
            return;
        }
        if (AppConfig.getInstance().isDebug()) {
            Log.d(TAG, file.getPath());
        }
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uriForFile = FileProvider.getUriForFile(activity.getApplication(),
                    BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(new File(file.getPath())),
                    "application/vnd.android.package-archive");
        }

        activity.getApplication().startActivity(intent);
        activity.finish();
    }

    /**
     * One-shot listener. On error code 0 it keeps the fix for the login request and saves its area
     * code under "adCode"; other codes are only logged in debug. After the first callback,
     * successful or not, the client is stopped and destroyed, so no further fixes arrive.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {


        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtil.d("aa", "欢迎页开始定位");
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    currentAMapLocation = amapLocation;
                    editor.putString("adCode", currentAMapLocation.getAdCode());
                    editor.apply();
                    LogUtil.d("adCode", "adCode:" + currentAMapLocation.getAdCode());
                } else {
                    if (AppConfig.getInstance().isDebug()) {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            } else {
                LogUtil.d("aa", "amapLocation空");
            }
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.onDestroy();
            }
        }
    };

    /**
     * Needs mLocationClient to exist, which initUserInfo ensures. It sets high-accuracy mode, then
     * startLocation begins the request that mLocationListener answers.
     */
    private void initGaoDe() {
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * Asks the chat component to log in with the user ID and chat token, passing this activity's
     * class. The async callback runs on the main thread and calls goMainActivity whatever result
     * it carries, so leaving the splash screen waits for this call to answer.
     */
    private void loginNim(String account, String token) {
        LogUtil.d("looo", "开始初始化网易云信");
        LogUtil.d("looo", account);
        activity.runOnUiThread(() -> {
            CC.obtainBuilder("ComponentChat")
                    .setActionName("loginNim").addParam("account", account)
                    .addParam("token", token)
                    .addParam("clazz", activity.getClass())
                    .build()
                    .callAsyncCallbackOnMainThread((cc, result) -> {
                        goMainActivity();
                    });
        });
    }

    /**
     * Opens the ad or main screen, then finishes the splash screen.
     */
    private void goMainActivity() {
        startAdOrMainActivity();
        activity.finish();
    }

    /**
     * Unchecked generic cast whose type comes from the assignment target; a mismatch appears as
     * ClassCastException where the value is used, which parseNotifyIntent catches.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    /**
     * LoginInfo
     *
     * @param account 账号
     * @param token   Token
     */
    private void saveLoginInfo(final String account, final String token) {
        // Stores the chat account and token through Preferences so that later chat sessions can
        // read them.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
