/*
 * Connects the app to the record plugin loaded through RePlugin. It starts the plugin's service
 * with the user's phone as user name and password, binds to it through a binder interface, and
 * opens the plugin's activities. Once bound, it checks for an incoming call and registers a screen
 * receiver, so the check repeats when the screen turns on or the user unlocks. obtainInstance
 * returns the manager's registered instance, or a single fallback instance when none is
 * registered, and binds it if needed. A RemoteException is logged and treated as no call or zero
 * unread records.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin.dahua;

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
import com.app.jianguyu.jiangxidangjianOld.service.AliveService;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.LeAliveService;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.PluginManager;
import com.app.jianguyu.jiangxidangjianOld.ui.plugin.base.BasePlugin;
import com.guotailimin.plugin.dahua.PhoneRecordManager;
import com.evverio.component.utils.SpUtils;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.service.PluginServiceClient;

public class PhoneRecordPlugin extends BasePlugin<PhoneRecordManager> {

    /**
     * Used only when PluginManager has no registered instance, for example when isEnabled was
     * false at attach time, so callers still share one object.
     */
    private static PhoneRecordPlugin sUnregisteredInstance;
    /**
     * Set on connect and cleared on disconnect; isBound and every remote query depend on it being
     * non-null.
     */
    private PhoneRecordManager recordManager;
    /**
     * Lets the binder callback move the activity launch and receiver registration onto the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            recordManager = PhoneRecordManager.Stub.asInterface(iBinder);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showIncomingCall(BaseApplication.getInstance());
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(Intent.ACTION_SCREEN_ON);
                    filter.addAction(Intent.ACTION_USER_PRESENT);
                    // The flag stops a reconnect from registering the same receiver a second time.
                    if (!receiverRegistered) {
                        receiverRegistered = true;
                        BaseApplication.getInstance().registerReceiver(screenReceiver, filter);
                    }
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            recordManager = null;
        }
    };
    private boolean receiverRegistered;
    private ScreenStateReceiver screenReceiver = new ScreenStateReceiver();

    /**
     * Launches the plugin's incoming-call activity with the caller's number when the bound service
     * reports a call. Returns false when not bound, when no call is in progress, or when the
     * remote call fails. FLAG_ACTIVITY_NEW_TASK is set because the context passed in can be the
     * application.
     */
    public boolean showIncomingCall(Context context){
        try {
            if (recordManager != null && recordManager.isCommingPhone()) {
                String phoneNumber = recordManager.getCommingPhoneNumber();
                Intent intent = RePlugin.createIntent("com.guotailimin.plugin.dahua", "com.guotailimin.plugin.dahua.ui.PhoneComingActivity");
                intent.putExtra("phoneNumber", phoneNumber);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                RePlugin.startActivity(context, intent);
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Prefers the server bean's URL and falls back to a fixed download address when the bean gives
     * none.
     */
    @Override
    public String getUrl() {
        String mBeanUrl = super.getUrl();
        return !TextUtils.isEmpty(mBeanUrl) ? mBeanUrl : "http://files.example/FileWarehouse/apk/others/dahua.apk";
    }

    /**
     * AliveService.init runs on every call. The keep-alive launch and service start happen only
     * when not yet bound, the user is a dispatch user and the plugin is installed. The user's
     * phone is passed as user name, password and imei.
     */
    @Override
    public void start(Context context) {
        AliveService.init();
        if (!isBound() && isEnabled() && RePlugin.isPluginInstalled("com.guotailimin.plugin.dahua")) {
            LeAliveService.launch(context);
            String imei = UserSessionManager.getInstance().getUserPhone();
            startDhService(context, imei, imei);
        }
    }

    @Override
    public String getPackageName() {
        return "com.guotailimin.plugin.dahua";
    }

    @Override
    public String getName() {
        return "dahuaPlugin";
    }

    @Override
    public boolean isEnabled() {
        return isDispatchUser();
    }

    @Override
    public boolean isManualOnly() {
        return false;
    }

    @Override
    public void openActivity(Context context) {
        openRecordActivity(context);
    }

    public static void startDhService(Context context, String username, String password){
        PluginServiceClient.startService(context, createServiceIntent(username, password));
    }

    /**
     * Builds the explicit intent for the plugin's phone service, carrying the credentials and
     * fixed connection extras. startDhService and obtainInstance both use it, so they target the
     * same service.
     */
    @NonNull
    public static Intent createServiceIntent(String username, String password) {
        Intent intent = RePlugin.createIntent("com.guotailimin.plugin.dahua",
                "com.guotailimin.plugin.dahua.phone.DHPhoneService");
        intent.setPackage("com.guotailimin.plugin.dahua");
        intent.setAction("com.guotailimin.plugin.dahua.service.action");
        intent.putExtra("userName", username);
        intent.putExtra("pwd", password);
        intent.putExtra("ip", "203.0.113.10");
        intent.putExtra("host", 9802);
        intent.putExtra("pwd", password);
        intent.putExtra("imei", username);
        return intent;
    }

    public boolean isBound(){
        return recordManager != null;
    }

    /**
     * A bind request is sent on each call until the connection is up, because isBound only turns
     * true in onServiceConnected. The cast relies on the plugin registered under this package
     * being a PhoneRecordPlugin.
     */
    public static PhoneRecordPlugin obtainInstance(Context context){
        PhoneRecordPlugin plugin = (PhoneRecordPlugin) PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua");
        if (plugin == null) {
            if (sUnregisteredInstance == null) {
                sUnregisteredInstance = new PhoneRecordPlugin();
            }
            plugin = sUnregisteredInstance;
        }
        if (!plugin.isBound()) {
            String imei = UserSessionManager.getInstance().getUserPhone();
            Intent intent = createServiceIntent(imei, imei);
            PluginServiceClient.bindService(context, intent,
                    plugin.connection, Context.BIND_AUTO_CREATE);
        }
        return plugin;
    }

    /**
     * Does nothing when the plugin is not installed.
     */
    public static void openRecordActivity(Context context){
        if (RePlugin.isPluginInstalled("com.guotailimin.plugin.dahua")) {
            RePlugin.startActivity(context, RePlugin.createIntent("com.guotailimin.plugin.dahua",
                    "com.guotailimin.plugin.dahua.ui.PhoneRecordActivity"));
        }
    }

    /**
     * Returns 0 when unbound or when the remote call fails, so callers cannot tell those cases
     * apart from having no unread records.
     */
    public int getUnreadRecordCount(){
        if (recordManager != null) {
            try {
                return recordManager.getUnReadRecordCount();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Asks only the registered instance, never the fallback from obtainInstance, so this returns
     * false when the plugin was not registered.
     */
    public static boolean showIncomingCallIfAny(Context context){
        if (PluginManager.getInstance().hasPlugin("com.guotailimin.plugin.dahua")) {
            return ((PhoneRecordPlugin) PluginManager.getInstance().getPlugin("com.guotailimin.plugin.dahua")).showIncomingCall(context);
        }
        return false;
    }

    /**
     * Dispatch status comes from a stored int preference, and only the value 1 enables the plugin.
     * It is read on each call, so isEnabled can change after attach.
     */
    public static boolean isDispatchUser() {
        return SpUtils.getInt2(BaseApplication.getInstance(), "isLeAnDispatchUser") == 1;
    }

    public PhoneRecordManager getRecordManager() {
        return recordManager;
    }
}
