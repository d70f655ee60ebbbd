/*
 * Wraps one RePlugin-hosted plugin package, binds to its remote service and keeps the returned
 * PhoneRecordManager binder. It uses that binder to open the plugin's incoming-call screen when a
 * call is pending. acquire returns the PluginManager's instance, or a lazily built static
 * fallback, and binds it if it is not connected. The connection callback stores the binder and, on
 * the main looper, checks for a call and registers a receiver that repeats the check on screen-on
 * and unlock. prepare starts the keep-alive service and the plugin service.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.dahua;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.bean.home.PluginInfo;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.service.AliveService;
import com.app.jianguyu.jiangxidangjian.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjian.ui.plugin.install.BasePluginItem;
import com.guotailimin.plugin.dahua.PhoneRecordManager;
import com.evverio.component.utils.SpUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.service.PluginServiceClient;

public class DahuaPlugin extends BasePluginItem<PhoneRecordManager> {

    /**
     * Set in onServiceConnected; being non-null is what isServiceConnected treats as connected.
     */
    private PhoneRecordManager recordManager;
    private ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Makes each instance register its screen receiver at most once, even across reconnects.
     */
    private boolean receiverRegistered;

    /**
     * Built on the first acquire that finds no PluginManager entry, then reused by every later
     * such call.
     */
    private static DahuaPlugin fallbackPlugin;

    public DahuaPlugin(PluginInfo pluginInfo) {
        super(pluginInfo);
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            recordManager = PhoneRecordManager.Stub.asInterface(service);

            handler.post(() -> {
                registerScreenReceiver();
            });
        }

        private void registerScreenReceiver() {
            // Checks at once for a call already pending, since the receiver only reacts to later
            // screen events.
            showIncomingCall(BaseApplication.getInstance());

            IntentFilter screenFilter = new IntentFilter();
            screenFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenFilter.addAction(Intent.ACTION_USER_PRESENT);

            if (!receiverRegistered) {
                receiverRegistered = true;
                BaseApplication.getInstance().registerReceiver(screenStateReceiver, screenFilter);
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Returns true only when the binder is connected and reports an incoming call, after launching
     * the call activity with that number; a missing binder, no call or a RemoteException gives
     * false.
     */
    public boolean showIncomingCall(Context context) {
        try {
            if (recordManager != null && recordManager.isCommingPhone()) {
                String phoneNo = recordManager.getCommingPhoneNumber();
                Intent intent = RePlugin.createIntent("com.guotailimin.plugin.dahua", "com.guotailimin.plugin.dahua.ui.PhoneComingActivity");
                intent.putExtra("phoneNumber", phoneNo);
                // NEW_TASK is required because the context may be the application rather than an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RePlugin.startActivity(context, intent);
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void prepare(Context context) {
        AliveService.init();

        // Starts services only when unbound, enabled and installed; the session phone fills both
        // the name and password arguments.
        if (!isServiceConnected() && isEnabled() && RePlugin.isPluginInstalled("com.guotailimin.plugin.dahua")) {
            LeAliveService.startService(context);

            String phone = UserSession.getInstance().getUserPhone();
            startService(context, phone, phone);
        }
    }

    public boolean isServiceConnected() {
        return recordManager != null;
    }

    /**
     * Each call made while unbound issues another bindService and returns before the connection
     * completes, so callers check isServiceConnected before using getRecordManager.
     */
    public static DahuaPlugin acquire(Context context) {
        DahuaPlugin dahuaPlugin = (DahuaPlugin) PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua");
        if (dahuaPlugin == null) {
            if (fallbackPlugin == null) {
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.packageName = "com.guotailimin.plugin.dahua";
                pluginInfo.displayName = "党群通";
                pluginInfo.versionCode = 14;

                fallbackPlugin = new DahuaPlugin(pluginInfo);
            }
            dahuaPlugin = fallbackPlugin;
        }

        if (!dahuaPlugin.isServiceConnected()) {
            String phone = UserSession.getInstance().getUserPhone();
            Intent intent = createServiceIntent(phone, phone);
            PluginServiceClient.bindService(context, intent, dahuaPlugin.serviceConnection, Context.BIND_AUTO_CREATE);
        }
        return dahuaPlugin;
    }

    @Override
    public String getUrl() {
        // TextUtils.isEmpty covers both a null and an empty url before the built-in address is
        // used.
        return TextUtils.isEmpty(super.getUrl()) ? "https://files.app.example/FileWarehouse/apk/others/dahua.apk" : super.getUrl();
    }

    @Override
    public boolean isEnabled() {
        // Replaces the PluginInfo enable flag: enabled exactly when the user is a dispatch user.
        return isDispatchUser();
    }

    @Override
    public boolean canUninstall() {
        return false;
    }

    public PhoneRecordManager getRecordManager() {
        return recordManager;
    }

    @Override
    public boolean isGranted() {
        return true;
    }

    @Override
    public void launch(Context context) {
        launchRecordActivity(context);
    }

    public static void startService(Context context, String phone, String pwd) {
        Intent intent = createServiceIntent(phone, pwd);
        PluginServiceClient.startService(context, intent);
    }

    @NonNull
    public static Intent createServiceIntent(String phone, String pwd) {
        final String PACKAGE_NAME = "com.guotailimin.plugin.dahua";
        final String CLASS_NAME ="com.guotailimin.plugin.dahua.phone.DHPhoneService";

        Intent intent = RePlugin.createIntent(PACKAGE_NAME, CLASS_NAME);
        intent.setPackage(PACKAGE_NAME);
        intent.setAction("com.guotailimin.plugin.dahua.service.action");

        intent.putExtra("userName", phone);//登录名
        intent.putExtra("pwd",pwd);//登录密码
        intent.putExtra("ip", "203.0.113.46");//服务器ip
        intent.putExtra("host",9802);//服务器端口
        intent.putExtra("pwd",pwd);//登录密码
        intent.putExtra("imei",phone);

        return intent;
    }

    public static void launchRecordActivity(Context context) {
        if (RePlugin.isPluginInstalled("com.guotailimin.plugin.dahua")) {
            Intent intent = RePlugin.createIntent("com.guotailimin.plugin.dahua", "com.guotailimin.plugin.dahua.ui.PhoneRecordActivity");
            RePlugin.startActivity(context, intent);
        }
    }

    /**
     * Uses only the PluginManager entry, never acquire's static fallback, so without a registered
     * plugin this returns false.
     */
    public static boolean showIncomingCallIfActive(Context context) {
        if (PluginManager.getInstance().hasPlugin("com.guotailimin.plugin.dahua")) {
            return ((DahuaPlugin) PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua")).showIncomingCall(context);
        }
        return false;
    }

    public static boolean isDispatchUser() {
        // True only when the stored int equals 1.
        return SpUtils.getInt2(BaseApplication.getInstance(), "isLeAnDispatchUser") == 1;
    }
}
