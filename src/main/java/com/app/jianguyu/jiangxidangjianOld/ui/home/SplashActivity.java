/*
 * Runs the app's launch screen: it shows a splash image, then moves through a chain of
 * asynchronous steps driven by a main-thread Handler keyed by integer message codes. A delayed
 * message starts a one-shot location fix and the permission check. Once permissions are held, the
 * installed version is checked with the server, which may show an update dialog or download and
 * install an APK. When no update dialog holds the user, a login request carrying device and
 * location data is sent, its profile is saved into shared preferences, the IM SDK is logged in,
 * and the user moves to the main, ad or login screen. Most state lives in fields written by one
 * callback and read by a later one, so the order of these steps matters.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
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
import com.app.jianguyu.jiangxidangjian.common.session.JPushHelper;
import com.app.jianguyu.jiangxidangjian.db.AdInfoBeanDao;
import com.app.jianguyu.jiangxidangjian.db.DbManager;
import com.app.jianguyu.jiangxidangjianOld.bean.home.CheckNewVersionBean;
import com.app.jianguyu.jiangxidangjianOld.bean.user.LoginUserBean;
import com.app.jianguyu.jiangxidangjianOld.broadcast.ProgressBroadcastReceiver;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.common.ActivityStack;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.DemoCache;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.Preferences;
import com.app.jianguyu.jiangxidangjian.cc.chat.nim.preference.UserPreferences;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadApkService;
import com.app.jianguyu.jiangxidangjianOld.service.DownloadUrlFileService;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.ui.ad.AdActivity;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Cipher;
import com.app.jianguyu.jiangxidangjianOld.util.Base64.Base64Codec;
import com.app.jianguyu.jiangxidangjianOld.util.DeviceUuidFactory;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.app.jianguyu.jiangxidangjianOld.util.AdManager;
import com.app.jianguyu.jiangxidangjianOld.views.dialog.NewVersionDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evverio.component.utils.SpUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * Many fields below are written in one asynchronous callback and read in a later one, for example
 * downloadUrl and newVersionCode set from the version response and used when the update dialog's
 * confirm button is pressed. Network results are observed on the main thread and the handler is
 * created there, so these fields are read and written on the main thread; countdownSeconds is the
 * one field also changed by the countdown thread.
 */
public class SplashActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    private Dialog progressDialog;

    private String TAG = "SplashActivity";
    /**
     * Replaced in loadPreferences by the stored isFirstLoginIn flag, which defaults to true; while
     * it is true, navigateNext goes straight to the login screen without contacting the server.
     */
    private boolean firstLogin = true;

    /**
     * Opened in onCreate; every write in this class goes through the single editor below, so puts
     * made in different callbacks sit in one pending batch until the next apply or commit.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * 手机唯一ID
     */
    private String deviceId;


    /**
     * Read trimmed from preferences in onCreate and sent with the version check; overwritten by
     * the value from a successful login, which is then saved back.
     */
    private String pId;


    /**
     * Decides, together with haveNewVersion, whether showUpdateDialogIfNeeded opens the update
     * dialog; set true for each parsed version result, cleared by the reminder limits, and set
     * true again for a mandatory update.
     */
    private boolean showUpdateDialog;
    private NewVersionDialog updateDialog;
    private int remoteAppVersion, joinBirthday;
    private AlertDialog storagePermissionDialog, networkDialog, locationPermissionDialog, devicePermissionDialog;
    /**
     * Order matters: index 0 storage, 1 location, 2 phone state is how onRequestPermissionsResult
     * and onActivityResult map results and checks to the matching dialog.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private int currentVersionCode, newVersionCode;
    /**
     * Filled from the version response; haveToUpdate overrides the reminder limits and is passed
     * negated to NewVersionDialog.
     */
    private boolean haveNewVersion, haveToUpdate;
    private String downloadUrl, versionDescription;
    private boolean skipUpdate = false;
    private String imsi;
    /**
     * True from the moment DownloadApkService is started until progress reaches 100 or a failure
     * message arrives; while it is true, another confirm press does not start a second download.
     */
    private boolean downloading;
    /**
     * Created in onCreate on the main thread, so every message code handled by SplashHandler runs
     * there; it is also handed to progressReceiver.
     */
    private Handler handler;

    /**
     * Registered in initDownloadAndLocation only on the update path; onDestroy unregisters it
     * inside a try because registration may never have happened.
     */
    private ProgressBroadcastReceiver progressReceiver;

    private AlertDialog.Builder downloadDialogBuilder;

    /**
     * Inflated once in initDownloadAndLocation with a red clip drawable as its fill, then reused
     * as the content of every download progress dialog built from downloadDialogBuilder.
     */
    private View downloadView;
    private ProgressBar downloadProgressBar;


    /**
     * Obtained from DbManager when the instance is constructed, before onCreate runs.
     */
    private AdInfoBeanDao adInfoDao = DbManager.getInstance().getAdInfoBeanDao();
    private QueryBuilder<AdInfoBean> queryBuilder = adInfoDao.queryBuilder();

    /**
     * Loaded by loadPreferences; loginName falls back to the stored phone number and is tested by
     * the version-failure dialog.
     */
    private String loginName, password;

    /**
     * Static and holding the activity weakly, so a delayed message still queued after the activity
     * is gone does not keep it reachable; each message code maps to one step of the launch flow.
     */
    private static class SplashHandler extends Handler {

        WeakReference<SplashActivity> activityRef;

        SplashHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // The activity may have been collected; the message is then dropped instead of
            // dereferencing null.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }

            // Codes: 0 leaves the splash through navigateNext, 1 carries download progress in
            // arg1, 3 is a countdown tick, 4 reports a failed download, 5 starts location and the
            // version check, 6 starts the ad image download.
            switch (message.what) {
                case 0:
                    activityRef.get().navigateNext();
                    break;
                case 1:
                    // arg1 is the progress percentage; onDownloadProgress treats exactly 100 as
                    // completion.
                    activityRef.get().onDownloadProgress(message.arg1);
                    break;
                case 4:
                    activityRef.get().onDownloadFailed();
                    break;
                case 5:
                    // 版本校验和定位
                    activityRef.get().initDownloadAndLocation();
                    break;
                case 6:
                    // 获取广告信息
                    // 判断目标广告是否显示
                    if (activityRef.get().getAdUrl() != null) {
                        // Reached from handleAdList when the ad image is missing or the ad URL
                        // changed. The stored adUrl is set to an empty string before the download
                        // starts, so gotoMainOrAd chooses MainActivity while that key stays empty.
                        // The service is told to save ad.jpg under the RetrofitClient storage path
                        // without a notification.
                        SpUtils.putValue(activityRef.get(), "adUrl", "");
                        Intent intent = new Intent(activityRef.get(), DownloadUrlFileService.class);
                        intent.putExtra("mUrl", activityRef.get().getAdUrl());
                        intent.putExtra("requestWay", "GET");
                        intent.putExtra("path", RetrofitClient.getStoragePath(activityRef.get()));
                        intent.putExtra("fileName", "ad.jpg");
                        intent.putExtra("type", 3);
                        intent.putExtra("showNotify", false);
                        activityRef.get().startService(intent);
                    }
                    break;
                case 3:
                    // 倒计时到
                    activityRef.get().showLoginButton();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Read by SplashHandler for message 6; holds the URL of the first ad accepted by handleAdList,
     * or null if none has arrived.
     */
    public String getAdUrl() {
        return adUrl;
    }

    /**
     * Exit chosen once no update dialog is pending: a returning user (firstLogin false) with a
     * network is logged in through loginWithServer, and everyone else goes to LoginActivity.
     * Example: with isFirstLoginIn never stored, firstLogin is true and the login screen opens
     * even when online.
     */
    public void navigateNext() {
        if (!firstLogin) {
            if (isNetworkAvailable(this)) {
                // 这里应该调用登录接口验证是否该用户已经登录成功，登录成功则调用主页，否则调用登录页面
                loginWithServer();

            } else {
                gotoLogin();
            }
        } else {
            gotoLogin();
        }

    }

    /**
     * Built in onCreate but only started by loginWithServer; it posts message 3 once per second
     * until it is interrupted.
     */
    private Thread countdownThread;
    /**
     * Decremented on the worker thread before each tick: starting at 5, it reaches -1 on the sixth
     * tick, about six seconds after the thread starts, which is when showLoginButton acts.
     */
    private int countdownSeconds = 5;
    private TextView countdownText;

    /**
     * 隐藏倒计时TextView
     */
    private void hideCountdown() {
        // Called as the login request starts, so the countdown text stays hidden while the request
        // is in flight.
        if (countdownText != null) {
            countdownText.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 显示立即登录Button
     */
    public void showLoginButton() {
        if (countdownText != null) {
            // Ticks with countdownSeconds still at 0 or above do nothing. At -1 or below the
            // thread is interrupted so no further ticks arrive, and the text becomes a tappable
            // label that opens LoginActivity and closes the splash, giving the user a way forward
            // while the login request is still pending.
            if (countdownSeconds <= -1) {
                countdownThread.interrupt();
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText("点击登录");
                countdownText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Runs on message 4: closes the progress dialog, clears the downloading flag so confirm can
     * start a new download, and calls showUpdateDialogIfNeeded again, which reopens the update
     * dialog (counting another reminder) or moves on when it is no longer wanted.
     */
    public void onDownloadFailed() {
        progressDialog.dismiss();
        downloading = false;
        ToastUtils.showToast(this, "下载失败");
        prefsEditor.putBoolean("downloadHide", false);
        prefsEditor.commit();
        showUpdateDialogIfNeeded();
    }

    /**
     * Progress below 100 only moves the bar; at 100 the dialog closes, downloadHide is reset and
     * the activity finishes without opening another screen.
     */
    public void onDownloadProgress(int progress) {
        downloadProgressBar.setProgress(progress);
        if (progress == 100 && progressDialog != null) {
            progressDialog.dismiss();
            downloading = false;
            prefsEditor.putBoolean("downloadHide", false);
            prefsEditor.commit();
            finish();

        }
    }

    /**
     * The isFinishing check keeps a late callback from opening a second LoginActivity after the
     * splash has already left.
     */
    private void gotoLogin() {
        if (!isFinishing()) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Used when the server rejects the login. The stored session is cleared and LoginActivity
     * opened with the server's info code and message only when the top task activity belongs to
     * this app; an empty message is replaced by a fixed default text.
     */
    private void gotoLoginWithMessage(int loginintype, String msg) {
        if (!isFinishing()) {
            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // The single task returned is the top one; its topActivity class name decides
                // whether the re-login screen is shown.
                List<ActivityManager.RunningTaskInfo> infoList = manager.getRunningTasks(1);
                ComponentName componentName = infoList.get(0).topActivity;
                if(StringUtils2.isOwnActivity(componentName.getClassName())) {
                    // 只在当前用户页面显示重新登录界面
                    UserSessionManager.getInstance().clearLoginState();   //清除数据

                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    intent.putExtra("loginintype", loginintype);
                    intent.putExtra("msg", TextUtils.isEmpty(msg) ? "未知原因" : msg);
                    startActivity(intent);
                    finish();

                }
            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task, the app is already running beneath it,
        // for example when relaunched from the launcher, so this copy closes instead of running
        // the launch flow again.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Must exist before any message is posted below or by the countdown thread.
        handler = new SplashHandler(this);
        prefs = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        // Empty when no login has stored one yet.
        pId = prefs.getString("pId", "").trim();

        prefsEditor = prefs.edit();


        setContentView(R.layout.oldactivity_splash);

        final ImageView imageView = (ImageView) findViewById(R.id.iv_splash);
        countdownText = (TextView) findViewById(R.id.tv_splash_count);

        final TextView tv_botton = (TextView) findViewById(R.id.tv_splash_botton);
        final File file = new File(RetrofitClient.getStoragePath(SplashActivity.this), "splash.jpg");

        String ChoosedSplashImage = SpUtils.getStringOrDefault(this,"splashUrl","");
        // A downloaded splash.jpg is shown only when the file exists and the splashUrl preference
        // is non-empty; otherwise the bundled image is used and any leftover file is deleted, so
        // it cannot appear later without a matching splashUrl.
        if (file.exists() && !"".equals(ChoosedSplashImage)) {
            Glide.with(this).load(file).into(imageView);

        } else {
            Glide.with(this).load(R.mipmap.welcome_second).into(imageView);
            file.delete();
        }

        // Each loop sleeps one second, decrements countdownSeconds and posts message 3;
        // showLoginButton interrupts the thread once the count passes zero.
        countdownThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(1000);
                        countdownSeconds--;
                        handler.sendEmptyMessage(3);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again here to make the while condition end the loop.
                        Thread.currentThread().interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Message 5 runs initDownloadAndLocation 200 ms later; the flag records that it was posted
        // for this instance.
        if (!splashDelayScheduled) {
            handler.sendEmptyMessageDelayed(5, 200);
            splashDelayScheduled = true;
        }
    }
    private boolean splashDelayScheduled;

    /**
     * Called after a successful login; requests ads with type argument 3 on the IO scheduler and
     * handles the list on the main thread.
     */
    private void loadAdInfo() {
        RetrofitClient.getInstance().getHttpInterface()
                .getAdInfo(3)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<AdInfoBean>>(this, "result") {
                    @Override
                    public void onSuccess(List<AdInfoBean> adInfoList) {
                        handleAdList(adInfoList);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        Log.d(TAG, "onFail: 获取广告数据失败");
                    }

                    // Only the first ad is used. A missing image or a changed URL schedules a
                    // download and resets the stored ad settings and show count; an unchanged URL
                    // with the image present only refreshes the stored show frequency; an empty
                    // list, a null list or a null first URL removes every stored ad key.
                    public void handleAdList(List<AdInfoBean> receiveList) {
                        if(receiveList!=null && receiveList.size()>0 && receiveList.get(0).getUrl()!=null){
                            AdInfoBean ad = receiveList.get(0);
                            // A frequency of -1 is replaced with AdManager.noLimit before anything
                            // is stored.
                            if(ad.getShowFrequency()!=-1L){
                            }else {
                                ad.setShowFrequency(AdManager.noLimit); //无限次显示
                            }
                            // 只接受并处理第一条数据
                            adUrl = ad.getUrl();
                            // An ad counts as new when ad.jpg is absent or its URL differs from
                            // the stored adUrl; either case leads to a fresh download.
                            File file = new File(RetrofitClient.getStoragePath(SplashActivity.this), "ad.jpg");
                            String oldAdUrl = SpUtils.getStringOrDefault(SplashActivity.this,"adUrl","");
                            // The download is started from the handler on message 6, which reads
                            // the adUrl field assigned just above.
                            if(!file.exists() || !adUrl.equals(oldAdUrl)){
                                // 下载新网络图片
                                handler.sendEmptyMessage(6);
                                if(ad.getShowFrequency()!=-1L){
                                }else {
                                    ad.setShowFrequency(AdManager.noLimit); //无限次显示
                                }
                                // 获取广告设置信息
                                SpUtils.putValue(SplashActivity.this, "adTargetUrl",ad.getTargetUrl());
                                SpUtils.putValue(SplashActivity.this, "adDescription",ad.getDescription());
                                SpUtils.putValue(SplashActivity.this, "adShowFre",ad.getShowFrequency());
                                // The show count restarts at 0 for a new ad, so its frequency
                                // limit counts from scratch.
                                SpUtils.putValue(SplashActivity.this, "adShowCount",0);

                            }else{
                                // 图片已存在
                                if(ad.getShowFrequency()!=-1L){
                                }else {
                                    ad.setShowFrequency(AdManager.noLimit); //无限次显示
                                }
                                
                                if(adUrl.equals(oldAdUrl)){
                                    // 更新广告设置信息
                                    int oldAdShowFre = SpUtils.getInt2(SplashActivity.this, "adShowFre");
                                    // Only the frequency is refreshed here; target URL,
                                    // description and show count keep their earlier values.
                                    if (oldAdShowFre != ad.getShowFrequency()) {
                                        SpUtils.putValue(SplashActivity.this, "adShowFre", ad.getShowFrequency());

                                    }

                                }
                            }
                        }else{
                            // With no usable ad every ad key is removed, so gotoMainOrAd reads an
                            // empty adUrl and opens MainActivity.
                            SpUtils.remove(SplashActivity.this, "adUrl");
                            SpUtils.remove(SplashActivity.this, "adTargetUrl");
                            SpUtils.remove(SplashActivity.this, "adDescription");
                            SpUtils.remove(SplashActivity.this, "adShowFre");
                            SpUtils.remove(SplashActivity.this, "adShowCount");
                        }
                    }
                });

    }

    /**
     * Set from the first ad of the latest ad response; null until one arrives.
     */
    private String adUrl;

    /**
     * Runs on message 5: starts a one-shot location fix and loads stored login data, then either
     * leaves directly when skipUpdate is set or prepares download progress handling and starts the
     * permission check that leads to the version check.
     */
    public void initDownloadAndLocation() {

        // 初始化并启动高德定位
        locationClient = new AMapLocationClient(getApplicationContext());

        // The listener stores the fix later sent by loginWithServer; setupLocationOption both
        // configures and starts the client, so it must come after this line.
        locationClient.setLocationListener(locationListener);
        setupLocationOption();
        // Must run before the version check, because the version-failure dialog and navigateNext
        // read loginName and firstLogin.
        loadPreferences();
        if (skipUpdate) {
            gotoMainOrAd();
        } else {
            // Listens for the download service's broadcast action and is handed the handler so it
            // can post to SplashHandler.
            progressReceiver = new ProgressBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
            registerReceiver(progressReceiver, intentFilter);
            progressReceiver.setHandler(handler);

            LayoutInflater inflater = LayoutInflater.from(this);
            downloadView = inflater.inflate(R.layout.olddownload_view, null);
            downloadProgressBar = (ProgressBar) downloadView.findViewById(R.id.progress_bar);
            // A horizontal ClipDrawable anchored at START shows a share of the red colour
            // proportional to the bar's level, giving a plain red progress fill.
            ClipDrawable drawable = new ClipDrawable(new ColorDrawable(Color.RED), Gravity.START, ClipDrawable.HORIZONTAL);
            downloadProgressBar.setProgressDrawable(drawable);
            // Everything after this continues asynchronously through permission results and the
            // version response.
            checkPermissions();
            if (AppConfig.getInstance().isLogEnabled()) {
                Log.e(TAG, "onFragmentCreate--over");
            }

        }
    }

    /**
     * Opens AdActivity only when a stored adUrl exists and AdManager reports the ad as showable,
     * otherwise MainActivity; it does not finish the splash, so its callers finish it afterwards.
     */
    private void gotoMainOrAd() {
        // 如果有未开启的广告
        if (!isFinishing()) {
            Intent intent = "".equals(SpUtils.getStringOrDefault(this,"adUrl","")) || !AdManager.isAdShowable(this) ? new Intent(SplashActivity.this, MainActivity.class)
                    :
                    new Intent(SplashActivity.this, AdActivity.class);
            startActivity(intent);
            // Zero animations make the switch from the splash to the next screen instant.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * loadDeviceInfo and checkAppVersion run once all three permissions are held. Below API 23
     * permissions are granted at install, and with a target below 23 no runtime request is made,
     * so both of those cases go straight on.
     */
    public void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                loadDeviceInfo();
                checkAppVersion();
            } else {
                if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) || !hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                    try {
                        // Read again here because the request path depends on the target; if the
                        // lookup fails the field keeps its earlier value.
                        targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (targetSdkVersion >= 23) {
                        // Request code 1 is the one onRequestPermissionsResult matches.
                        requestPermissions(permissions, 1);
                    } else {

                        checkAppVersion();
                        loadDeviceInfo();

                    }
                    Log.e(TAG, "requestPermissions");

                }
            }
        } else {

            checkAppVersion();
            loadDeviceInfo();
        }
    }

    private int targetSdkVersion;

    /**
     * Targets of 23 or higher use ContextCompat.checkSelfPermission; lower targets use
     * PermissionChecker, which also consults app-op state, since such permissions are granted at
     * install but can still be switched off by the user.
     */
    private boolean hasPermission(String permission) {
        try {
            targetSdkVersion = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        boolean state;
        if (targetSdkVersion >= Build.VERSION_CODES.M) {
            state = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            state = PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_GRANTED;
        }

        return state;
    }

    private String phoneNumber;

    /**
     * Reads the subscriber ID and line number, which need READ_PHONE_STATE, so it is called from
     * the paths where that permission is held or granted at install; the device UUID comes from
     * DeviceUuidFactory.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void loadDeviceInfo() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            // Either value may be null when no SIM or number is available.
            imsi = telephonyManager.getSubscriberId();
            phoneNumber = telephonyManager.getLine1Number();
        }
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        deviceId = deviceUuidFactory.getDeviceUuid().toString();

        if (AppConfig.getInstance().isLogEnabled()) {
            Log.e(TAG, "imsi:" + imsi + ";deviceID:" + deviceId);
        }


    }

    /**
     * Results follow the order of the permissions field, and the first denied one, checked storage
     * then location then phone state, gets its explanatory dialog. The flow continues only when
     * all three results are present and every permission now checks as granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionDialog();
            } else if (grantResults.length > 1 && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                showLocationPermissionDialog();
            } else if (grantResults.length > 2 && grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                showDevicePermissionDialog();
            } else if (grantResults.length > 2 && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_PHONE_STATE)) {
                loadDeviceInfo();
                checkAppVersion();
            }
        }
    }

    /**
     * Not cancelable: the user must either open app settings, returning through onActivityResult
     * with request code 123, or close the splash.
     */
    private void showStoragePermissionDialog() {
        if (!isFinishing()) {

            storagePermissionDialog = new AlertDialog.Builder(this).setTitle("存储权限不可用").setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "使用存储权限，正常保存用户数据").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Same choice as the storage dialog, for the location permission.
     */
    private void showLocationPermissionDialog() {
        if (!isFinishing()) {

            locationPermissionDialog = new AlertDialog.Builder(this).setTitle("位置权限不可用").setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "使用位置权限，正常使用签到功能").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Same choice as the storage dialog, for the phone-state permission.
     */
    private void showDevicePermissionDialog() {
        if (!isFinishing()) {

            devicePermissionDialog = new AlertDialog.Builder(this).setTitle("查看设备信息权限不可用").setMessage("请在-应用设置-权限-中，允许" + StringUtils2.getAppName() + "查看设备信息，正常使用签到功能").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openAppSettings();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Shown when the version request fails or its response cannot be read; confirm retries
     * checkAppVersion.
     */
    private void showVersionCheckFailedDialog() {
        if (!isFinishing()) {

            devicePermissionDialog = new AlertDialog.Builder(this).setTitle("版本校验失败").setMessage("无法获取最新版本信息，是否重新检查版本").setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    checkAppVersion();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Cancel opens LoginActivity only for the login names tested here, the second
                    // test also needing AppConfig.debugMode; for any other user the splash closes.
                    if (StringUtils2.isValidString(loginName) && ("13900000000".equals(loginName) || (loginName.startsWith("130123400")&&AppConfig.debugMode))) {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    } else {
                        finish();
                    }
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * Opens this package's details page in system settings; request code 123 brings the user back
     * through onActivityResult to check the permissions again.
     */
    private void openAppSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(localIntent, 123);
    }

    /**
     * Request code 123 rechecks the three permissions in request order, reshowing the first
     * missing one's dialog and dismissing a stale dialog for any that is now granted; with all
     * granted, the version check runs. Request code 100 comes back from network settings and
     * retries the version check, which shows the network dialog again if still offline.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
                    showStoragePermissionDialog();
                    return;
                } else if (storagePermissionDialog != null) {
                    if (storagePermissionDialog.isShowing()) {
                        storagePermissionDialog.dismiss();
                    }
                }
                if (ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    showLocationPermissionDialog();
                    return;
                } else if (locationPermissionDialog != null) {
                    if (locationPermissionDialog.isShowing()) {
                        locationPermissionDialog.dismiss();
                    }
                }
                if (ContextCompat.checkSelfPermission(this, permissions[2]) != PackageManager.PERMISSION_GRANTED) {
                    showDevicePermissionDialog();
                    return;
                } else if (devicePermissionDialog != null) {
                    if (devicePermissionDialog.isShowing()) {
                        devicePermissionDialog.dismiss();
                    }
                }
                checkAppVersion();

            }
        } else if (requestCode == 100) {
            checkAppVersion();
        }

    }

    /**
     * Looks up the same preferences file as prefs; loginName falls back to userphone, which a
     * successful login stores.
     */
    private void loadPreferences() {
        SharedPreferences prefs = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);

        firstLogin = prefs.getBoolean("isFirstLoginIn", true);
        loginName = prefs.getString("loginName", "");
        if (TextUtils.isEmpty(loginName)) {
            loginName = prefs.getString("userphone", "");
        }
        password = prefs.getString("password","");
    }

    /**
     * False for a null context, a missing ConnectivityManager or no active network; otherwise the
     * active network's isAvailable decides.
     */
    public boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = null;
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (activeNetworkInfo == null) {
                return false;
            }
            return activeNetworkInfo.isAvailable();

        }

    }

    /**
     * When a new intent reaches this running activity, the IM conversation named in its
     * notification extra is opened.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotificationIntent(intent);
    }

    /**
     * Starts the countdown so a login button appears if this takes long, then posts the login with
     * platform, version code, OS release, brand and model, and coordinates. Success stores the
     * profile and logs into the IM SDK; a server rejection goes to the login screen with the
     * server's message; a transport error goes there with login type 99.
     */
    private void loginWithServer() {
        hideCountdown();
        // The thread is started on the first attempt; the check skips start while it is still
        // running.
        if (!countdownThread.isAlive()) {
            countdownThread.start();
        }

        // 登录密码
        Base64Cipher.process(Base64Codec.transform(password));

        Context context = SplashActivity.this;
        // 获取经纬度
        double longitude = 0.0;
        double latitude = 0.0;
        // Until a location fix arrives, 0.0 and 0.0 are sent.
        if (currentLocation != null) {
            longitude = currentLocation.getLongitude();
            latitude = currentLocation.getLatitude();
        } else {
            LogUtil.d("aa", "currentamapLocation为空");
        }

        // 登录
        RetrofitClient.getInstance().getHttpInterface().passportLogin(
                "Android",
                StringUtils2.getPackageInfo(context).versionCode,
                Build.VERSION.RELEASE,
                Build.BRAND + " " + Build.MODEL,
                longitude,
                latitude)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber() {
                            @Override
                            public void onNext(Object okHttpBean) {
                                handleLoginResponse((ResponseBody) okHttpBean);
                            }

                            @Override
                            public void onCompleted() {
                                LogUtil.d(TAG, "askFromServerDefault  has finished");
                            }

                            // Acts only when one of this app's activities is on top of the task
                            // and the splash is not already finishing.
                            @Override
                            public void onError(Throwable throwable) {
                                // 获取当前点用户
                                ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                                if (manager != null) {
                                    List<ActivityManager.RunningTaskInfo> infoList = manager.getRunningTasks(1);
                                    ComponentName componentName = infoList.get(0).topActivity;
                                    // 只在当前用户页面显示重新登录界面
                                    if (StringUtils2.isOwnActivity(componentName.getClassName()) && !isFinishing()) {
                                        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                        intent.putExtra("loginintype", 99);
                                        intent.putExtra("msg", "服务器异常");
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }

                            // Status true with info 0 is success, and an empty info string counts
                            // as 0. Any other combination goes to gotoLoginWithMessage with info
                            // as the login type; a body that cannot be read or parsed goes to the
                            // plain login screen.
                            public void handleLoginResponse(ResponseBody response) {
                                try {
                                    LoginUserBean loginUserBean;
                                    org.json.JSONObject resultJsonObject;
                                    // A ResponseBody can be consumed only once, so its text is
                                    // read into str and parsed from there.
                                    String str = response.string();
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(str);
                                    boolean status = jsonObject.getBoolean("status");
                                    int info = "".equals(jsonObject.getString("info")) ? 0 : Integer.parseInt(jsonObject.getString("info"));

                                    String msg = jsonObject.getString("msg");
                                    if (status && info == 0) {

                                        resultJsonObject = jsonObject.getJSONObject("result");
                                        Gson gson = new Gson();
                                        loginUserBean = gson.fromJson(resultJsonObject.toString(), LoginUserBean.class);
                                        // remoteAppVersion, joinBirthday and pId are kept in
                                        // fields as well as saved below.
                                        remoteAppVersion = loginUserBean.getAppVersion();
                                        joinBirthday = loginUserBean.getJoinBirthday();
                                        pId = loginUserBean.getpId();

                                        // The stored token is the server token passed through
                                        // Base64Cipher.process and then Base64Codec.transform; if
                                        // that throws GeneralSecurityException, null is stored
                                        // under the token key.
                                        String token = null;
                                        try {
                                            token = Base64Codec.transform(
                                                    Base64Cipher.process(loginUserBean.getUserToken())
                                            );

                                        } catch (GeneralSecurityException e) {
                                            e.printStackTrace();
                                        }

                                        prefsEditor.putString("token", token);
                                        prefsEditor.putString("pId", pId);
                                        prefsEditor.putInt("appVersion", remoteAppVersion);
                                        prefsEditor.putString("userphone", loginUserBean.getUserMobileNumber());
                                        prefsEditor.putString("unitName", loginUserBean.getUnitName());
                                        prefsEditor.putString("username", loginUserBean.getUserName());
                                        prefsEditor.putInt("userType", loginUserBean.getUserType());
                                        prefsEditor.putString("userheader", loginUserBean.getFileUrl());
                                        prefsEditor.putString("UnitId", loginUserBean.getUnitId());
                                        prefsEditor.putString("rolesName", loginUserBean.getRolesName());
                                        prefsEditor.putInt("postType",loginUserBean.getPostType());
                                        prefsEditor.putString("permissionId",loginUserBean.getPermissionId());
                                        prefsEditor.putString("postName",loginUserBean.getPostName());
                                        prefsEditor.putInt("postId",loginUserBean.getPostId());
                                        prefsEditor.putString("userId",loginUserBean.getUserId());
                                        prefsEditor.putInt("joinYear", loginUserBean.getJoinYear());
                                        prefsEditor.putInt("minimalism", loginUserBean.getMinimalism());

                                        prefsEditor.putInt("sex", loginUserBean.getSex());
                                        prefsEditor.putString("passport",loginUserBean.getPassport());
                                        prefsEditor.putInt("isMultiplePost",loginUserBean.getIsMultiplePost());
                                        prefsEditor.putInt("joinBirthday", joinBirthday);
                                        prefsEditor.putString("infoCardBirthdayId", loginUserBean.getInfoCardBirthdayId());

                                        // The boolean flag is stored as 1 or 0 because it goes
                                        // into an int key.
                                        prefsEditor.putInt("isLeAnDispatchUser", loginUserBean.isLeAnDispatchUser() ? 1 : 0);
                                        // apply updates the in-memory map at once and writes to
                                        // disk in the background, so later reads of this file in
                                        // the process already see the new values.
                                        prefsEditor.apply();
                                        SpUtils.putValue(SplashActivity.this, "isShowFailDialog", false);
                                        // Session data is loaded only after the profile has been
                                        // applied to preferences.
                                        UserSessionManager.getInstance().loadUserInfo();

                                        LogUtil.d(TAG, "" + loginUserBean.getFileUrl());
                                        StringUtils2.saveFileUrl(SplashActivity.this, loginUserBean.getFileUrl());



                                        // The push alias and IM account both use the user ID.
                                        // saveAccount stores the IM account and token that the
                                        // token refresh in loginNim reads back. The ad request
                                        // starts before the IM login and runs on its own;
                                        // navigation happens in loginNim's callbacks.
                                        JPushHelper.setAlias(loginUserBean.getUserId());
                                        // 网易云信 set accid
                                        DemoCache.setAccount(loginUserBean.getUserId());
                                        // 网易云信 保存云信用户accid和token
                                        saveAccount(loginUserBean.getUserId(), loginUserBean.getWyImToken());
                                        // 获取广告列表信息
                                        loadAdInfo();
                                        // 网易云信 负责登录到网易云信服务器
                                        loginNim(loginUserBean.getUserId(), loginUserBean.getWyImToken());
                                    } else {
                                        // For a rejected login, info becomes the loginintype
                                        // passed to LoginActivity.
                                        gotoLoginWithMessage(info, msg);
                                    }
                                } catch (IOException e) {
                                    // Either exception sends the user to the login screen without
                                    // a message.
                                    gotoLogin();
                                    e.printStackTrace();
                                } catch (JSONException e) {
                                    gotoLogin();
                                    e.printStackTrace();
                                }

                            }
                        }
                );
    }

    /**
     * The first IM message in the extra decides whether a one-to-one or a team session opens; a
     * missing extra opens nothing, and any exception is absorbed so nothing opens.
     */
    private void handleNotificationIntent(Intent intent) {
        try {
            // A value that is not an ArrayList fails at this assignment with ClassCastException,
            // which the catch below absorbs; a missing extra stays null.
            ArrayList<IMMessage> messages = unsafeCast(intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"));

            if (messages != null && messages.size() > 0) {
                IMMessage imMessage = messages.get(0);
                SessionTypeEnum sessionTypeEnum = imMessage.getSessionType();
                if (sessionTypeEnum == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(this, imMessage.getSessionId());
                } else {
                    NimUIKit.startTeamSession(this, imMessage.getSessionId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pending handler messages are removed so a delayed message 0 or 5 cannot run on a destroyed
     * activity; dialogs are dismissed so their windows do not outlive the activity, and the
     * location client is stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Unregistering throws when the receiver was never registered, as happens whenever
        // initDownloadAndLocation did not take the update path; the exception is ignored.
        try {
            unregisterReceiver(progressReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (storagePermissionDialog != null) {
            storagePermissionDialog.dismiss();
        }
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
        if (locationPermissionDialog != null) {
            locationPermissionDialog.dismiss();
        }
        if (devicePermissionDialog != null) {
            devicePermissionDialog.dismiss();
        }
        // The listener already destroys the client after its first callback; this covers the case
        // where no callback came.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (AppConfig.getInstance().isLogEnabled()) {
            Log.e(TAG, "onFragmentDestroy");

        }
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * Offline, a non-cancelable dialog offers wireless settings, returning through request code
     * 100, or closes the splash. Online, the current version code, pId and channel are sent and
     * the response is handled on the main thread.
     */
    private void checkAppVersion() {
        if (isNetworkAvailable(getApplicationContext())) {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            currentVersionCode = StringUtils2.getPackageInfo(this).versionCode;
            if (AppConfig.getInstance().isLogEnabled()) {
                Log.i(TAG, "onStartCommand");
            }

            // Channel is 1 only when the package name equals this literal, otherwise 0.
            int channel = "com.app.jianguyu.jiangxidangjian.out".equals(getPackageName())?1:0;

            RetrofitClient.getInstance().getHttpInterface().checkNewVersion(pId, currentVersionCode, channel)
                    .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onNext(Object okHttpBean) {
                            handleVersionResponse((ResponseBody) okHttpBean);
                        }

                        // Turns a JSON value that is a number or a numeric string into an int; a
                        // string such as "3.9" becomes 3 by truncation, and anything else becomes
                        // null, which disables that reminder limit.
                        Integer toInteger(Object value) {
                            if (value instanceof Integer) {
                                return (Integer) value;
                            }
                            if (value instanceof Number) {
                                return ((Number) value).intValue();
                            }
                            if (value instanceof String) {
                                try {
                                    double parsed = Double.parseDouble((String) value);
                                    return (int) parsed;
                                } catch (NumberFormatException ignored) {
                                    return null;
                                }
                            }
                            return null;
                        }

                        // Same conversion to long, used for gmtCreate; numeric strings go through
                        // double and are truncated.
                        Long toLong(Object value) {
                            if (value instanceof Long) {
                                return (Long) value;
                            }
                            if (value instanceof Number) {
                                return ((Number) value).longValue();
                            }
                            if (value instanceof String) {
                                try {
                                    double parsed = Double.parseDouble((String) value);
                                    return (long) parsed;
                                } catch (NumberFormatException ignored) {
                                    return null;
                                }
                            }
                            return null;
                        }

                        @Override
                        public void onCompleted() {
                        }

                        // Also reached directly from handleVersionResponse, with null, when
                        // reading or parsing fails.
                        @Override
                        public void onError(Throwable throwable) {
                            showVersionCheckFailedDialog();
                        }

                        // A true STATUS with a non-null result fills the version fields and
                        // applies the reminder limits before showUpdateDialogIfNeeded. A false
                        // STATUS or an absent or null result calls showUpdateDialogIfNeeded with
                        // the fields as they already were, which on a first check means no update,
                        // so the flow goes on to navigateNext. Read or parse errors show the
                        // version-failure dialog.
                        public void handleVersionResponse(ResponseBody response) {
                            String str = null;
                            try {
                                str = response.string();

                                org.json.JSONObject obj = new org.json.JSONObject(str);

                                if (obj.getBoolean("STATUS")) {
                                    Gson gson = new Gson();
                                    if (obj.has("result")) {
                                        Object jobbData = obj.get("result");
                                        if(jobbData != null) {
                                            String result = jobbData.toString();
                                            // JSONObject.get returns JSONObject.NULL for a JSON
                                            // null, whose toString is "null", so this test catches
                                            // a null result.
                                            if(!"null".equals(result)) {
                                                CheckNewVersionBean checkNewVersionBean = gson.fromJson(result, CheckNewVersionBean.class);

                                                haveNewVersion = checkNewVersionBean.isHaveNew();
                                                haveToUpdate = checkNewVersionBean.isHaveToUp();
                                                downloadUrl = checkNewVersionBean.getUrl();
                                                versionDescription = checkNewVersionBean.getMes();
                                                newVersionCode = checkNewVersionBean.getCode();
                                                // Set for each parsed result; the reminder limits
                                                // below may clear it and a mandatory update sets it
                                                // again.
                                                showUpdateDialog = true;

                                                // 更新版本信息成功，处理后台那边的variable
                                                int mRemindVersionCode = prefs.getInt("remindVersionCode",0);
                                                // A version code different from the one last
                                                // reminded about resets the shown count, so each
                                                // release gets its own reminder budget.
                                                if(mRemindVersionCode!=newVersionCode){
                                                    // 新版本发布，重置提示信息
                                                    prefsEditor.putInt("remindVersionCode",newVersionCode);
                                                    prefsEditor.putInt("remindTimes",0);
                                                    prefsEditor.apply();
                                                }

                                                Integer remindTimes = null;
                                                Integer remindDays = null;
                                                Long gmtCreate = null;
                                                if (obj.has("remindTimes")) {
                                                    remindTimes = toInteger(obj.get("remindTimes"));
                                                }
                                                // remindTimes caps how often the dialog appears:
                                                // with remindTimes 3 and a stored count of 3, the
                                                // dialog has already been shown three times for this
                                                // version and stays hidden; a missing or unparsable
                                                // value sets no cap.
                                                if (remindTimes != null && prefs.getInt("remindTimes", 0) >= remindTimes) {
                                                    showUpdateDialog = false;
                                                }
                                                if (obj.has("remindDays")) {
                                                    remindDays = toInteger(obj.get("remindDays"));
                                                }
                                                if (obj.has("gmtCreate")) {
                                                    gmtCreate = toLong(obj.get("gmtCreate"));
                                                }
                                                if (gmtCreate != null && remindDays != null) {
                                                    // Whole days since gmtCreate, by integer division of
                                                    // milliseconds by 86,400,000: 10.5 elapsed days
                                                    // gives 10, and with remindDays 7 that is at least
                                                    // 7, so the dialog stays hidden.
                                                    long days = (System.currentTimeMillis() - gmtCreate) / (24 * 60 * 60 * 1000);
                                                    if (days >= remindDays) {
                                                        showUpdateDialog = false;
                                                    }

                                                }

                                                // A mandatory update shows regardless of both
                                                // limits.
                                                if(haveToUpdate){
                                                    // 强制更新无视天数和时间
                                                    showUpdateDialog = true;
                                                }
                                                showUpdateDialogIfNeeded();

                                                return;
                                            }
                                        }

                                    }

                                }
                                // Reached when STATUS is false or no usable result was given.
                                showUpdateDialogIfNeeded();
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // Reached only after an IOException or JSONException, so a failed read
                            // or parse is treated like a failed request.
                            onError(null);
                        }
                    });
        } else {
            // The dialog cannot be dismissed without a choice; request code 100 makes
            // onActivityResult retry the check on return.
            networkDialog = new AlertDialog.Builder(this).setTitle("网络不可用").setMessage("请在-应用设置-中开启网络，正常使用" + StringUtils2.getAppName() + "功能").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivityForResult(intent, 100);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            }).setCancelable(false).show();
        }
    }

    /**
     * When a new version should be offered, saves versionUpdate, the download URL and description,
     * counts one more reminder and shows NewVersionDialog unless one is already showing. Otherwise
     * clears versionUpdate and posts message 0 so the splash continues through navigateNext.
     */
    private void showUpdateDialogIfNeeded() {

        if (haveNewVersion && showUpdateDialog) {
            if (AppConfig.debugMode) {
                Log.e(TAG, currentVersionCode + "不是最新版");
            }
            prefsEditor.putBoolean("versionUpdate", true);
            prefsEditor.putString("downUrl", downloadUrl);
            prefsEditor.putString("func_description", versionDescription);
            prefsEditor.apply();


            if (!isFinishing()) {
                // Prevents stacked dialogs, for example when a failed download calls this again
                // while the dialog is still up; the reminder count is then left unchanged.
                if (updateDialog != null && updateDialog.isShowing()) {
                    // 已经显示了就不重复显示
                    return;
                }
                // 记录当前对话框显示次数
                int times = prefs.getInt("remindTimes", 0);
                // Counted each time the dialog is shown; checkAppVersion compares this count with
                // remindTimes on later checks.
                prefsEditor.putInt("remindTimes", times + 1);
                prefsEditor.apply();

                // The third argument is false for a mandatory update.
                updateDialog = new NewVersionDialog(this, versionDescription, !haveToUpdate);
                updateDialog.setListener(new NewVersionDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(NewVersionDialog dialog, View v) {
                        int id = v.getId();
                        if (id == R.id.cancel) {
                            // Cancel continues the normal launch through message 0.
                            handler.sendEmptyMessageDelayed(0, 0);
                        } else if (id == R.id.confirm) {
                            int downloadedVersion = prefs.getInt("downloadedVersion", 0);
                            // The local file name is the URL's last path segment: a URL ending in
                            // /files/app-v2.apk gives app-v2.apk, and a URL with no slash uses the
                            // whole string.
                            String urlFileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
                            File file = new File(Environment.getExternalStorageDirectory() + "/" + StringUtils2.getFileDirName(SplashActivity.this) + "/", urlFileName);

                            // An earlier download is reused only when its recorded version equals
                            // newVersionCode; otherwise a download starts unless one is already
                            // running.
                            if (file.exists() && downloadedVersion == newVersionCode) {
                                installApk(file);
                            } else {
                                if (!downloading) {
                                    String deskName = prefs.getString("deskName", "");

                                    if (!StringUtils2.isValidString(deskName)) {
                                        deskName = getString(R.string.appName);
                                    }
                                    // Built once with downloadView as its content, so every
                                    // progress dialog shows the same view and bar.
                                    if (downloadDialogBuilder == null) {
                                        downloadDialogBuilder = new AlertDialog.Builder(SplashActivity.this);
                                        downloadDialogBuilder.setTitle(deskName).setCancelable(false).setIcon(StringUtils2.getAppIcon()).setView(downloadView);
                                    }

                                    // The first press creates and shows the dialog; later presses
                                    // show the same dialog again if it was hidden.
                                    if (progressDialog == null) {
                                        progressDialog = downloadDialogBuilder.show();
                                        progressDialog.setCanceledOnTouchOutside(false);
                                    } else if (!progressDialog.isShowing()) {
                                        progressDialog.show();
                                    }
                                    downloading = true;

                                    // DownloadApkService receives the URL and target version code;
                                    // versionUpdate is cleared once the download has started.
                                    Intent intent = new Intent(SplashActivity.this, DownloadApkService.class);
                                    intent.putExtra("downUrl", downloadUrl);
                                    intent.putExtra("newVersionCode", newVersionCode);
                                    startService(intent);
                                    prefsEditor.putBoolean("versionUpdate", false);
                                    prefsEditor.apply();

                                }
                            }
                        }

                    }
                });
                updateDialog.show();
            }
        } else {
            prefsEditor.putBoolean("versionUpdate", false);
            prefsEditor.apply();
            // Even with zero delay the message goes through the queue, so navigateNext runs after
            // the current callback returns.
            handler.sendEmptyMessageDelayed(0, 0);
            if (AppConfig.debugMode) {
                Log.e(TAG, "是最新版");
            }

        }
    }

    /**
     * Resets downloadedVersion to 0 before installing, so the same file is not treated as current
     * on a later confirm. Returns silently if the file is gone; otherwise opens the package
     * installer and finishes the splash.
     */
    private void installApk(File file) {
        prefsEditor.putInt("downloadedVersion", 0);
        prefsEditor.apply();

        if (!file.exists()) {
            if (AppConfig.getInstance().isLogEnabled()) {
                Log.d(TAG, "apk file not exists");
            }

            return;
        }

        if (AppConfig.getInstance().isLogEnabled()) {
            Log.d(TAG, file.getPath());
        }
        if (!isFinishing()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String type = "application/vnd.android.package-archive";
            // From Android N a file URI cannot be handed to another app, so a content URI from the
            // FileProvider with authority packageName + ".FileProvider" is used and read access is
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(getApplication(), BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
                i.setDataAndType(contentUri, type);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                i.setDataAndType(Uri.fromFile(new File(file.getPath())), type);
            }
            // Started from the application context, which needs the FLAG_ACTIVITY_NEW_TASK set
            // above.
            getApplication().startActivity(i);
            finish();
        }
    }



    //声明mlocationClient对象
    public AMapLocationClient locationClient = null;
    //声明定位回调监听器
    public AMapLocationListener locationListener = new AMapLocationListener() {
        // One-shot callback: stores a successful fix and its area code, logs errors when logging
        // is enabled, and in every case then stops and destroys the client so no further updates
        // arrive.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtil.d("aa", "欢迎页开始定位");
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    currentLocation = amapLocation;
                    // adCode is saved to preferences, while currentLocation stays in memory for
                    // loginWithServer.
                    prefsEditor.putString("adCode", currentLocation.getAdCode());
                    prefsEditor.apply();
                    LogUtil.d("adCode", "adCode:" + currentLocation.getAdCode());

                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                    if (AppConfig.getInstance().isLogEnabled()) {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            } else {
                LogUtil.d("aa", "amapLocation空");

            }
            if (locationClient != null) {
                // 关闭定位
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //高德当前位置信息
    private AMapLocation currentLocation;

    /**
     * Needs locationClient to exist already; applies high-accuracy mode and starts the request
     * whose result reaches locationListener.
     */
    private void setupLocationOption() {
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }


    // 网易云信
    private void loginNim(final String account, final String token) {
        // Logs into the IM SDK with the user ID and token. Success applies notification settings
        // and moves to the main or ad screen. Error 302 asks the server for a new token, saves it
        // and retries with the saved account and token; any other failure, an exception or a
        // failed token refresh still moves to the main or ad screen and closes the splash.
        LogUtil.d("looo","开始初始化网易云信");
        LogUtil.d("looo",account);


        NimUIKit.login(new LoginInfo(account, token), new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                onLoginSuccess((LoginInfo) o);
            }

            @Override
            public void onFailed(int i) {
                LogUtil.d("looo","网易云信登陆失败" + i);

                // Only code 302 leads to the token refresh and retry.
                if(i==302){

                    RetrofitClient.getInstance().getHttpInterface()
                            .updateUserToken()
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new HttpSubscriber<String>(SplashActivity.this, "result") {
                                @Override
                                public void onSuccess(String token) {
                                    saveToken(token);
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    gotoMainOrAd();
                                    finish();
                                }

                                public void saveToken(String token) {
                                    Preferences.saveUserToken(token);
                                    // Retries with the account saved by saveAccount during login
                                    // and the token just saved.
                                    loginNim(Preferences.getUserAccount(), Preferences.getUserToken());
                                }
                            });

                }else{
                    gotoMainOrAd();
                    finish();
                }
            }

            @Override
            public void onException(Throwable throwable) {
                LogUtil.d("looo","网易云信登陆失败1");

                gotoMainOrAd();
                finish();
            }

            // Notification settings are applied before navigating, so the IM SDK uses them from
            // the first screen on.
            private void onLoginSuccess(LoginInfo loginInfo) {
                LogUtil.d("looo","网易云信登陆成功");

                // 初始化消息提醒
                configureNotification();
                // 页面跳转
                gotoMainOrAd();
                finish();
            }
        });
    }

    /**
     * 初始化消息提醒
     */
    private void configureNotification() {
        // 设置通知开关
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());


        // load 用户的 StatusBarNotificationConfig 设置项
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // 首次使用本应用，config 内容为空，采用 SDK 默认配置
        if(config == null){
            // With no saved config yet, the DemoCache default is stored and used.
            config = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(config);
        }

        // Ring, badge and vibrate are switched on at every login, overriding saved values, and
        // tapping a notification opens MainActivity.
        config.ring = true;
        config.showBadge = true;
        config.vibrate = true;
        // 把 statusBarNotificationConfig 设置给 SDK
        config.notificationEntrance = MainActivity.class; // 点击通知需要跳转到的界面
        NIMClient.updateStatusBarNotificationConfig(config);
    }

    /**
     * Stored through Preferences so the token refresh in loginNim can read the account back.
     */
    private void saveAccount(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * Unchecked generic cast with no runtime check of its own; the type is checked only where the
     * caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object obj) {
        return (T) obj;
    }
}
