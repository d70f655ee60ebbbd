/*
 * Sets up the process-wide application object: plugin framework, component bus, router tables,
 * crash reporting, push and instant messaging. attachBaseContext runs first; it installs MultiDex
 * and hands RePlugin a config whose install callbacks post PluginEvent objects on EventBus.
 * onCreate then stores the static instance, starts RePlugin and the component layer, and registers
 * CC components in every process. Main-process-only work covers the HTTP client, crash reporting,
 * ARouter and background third-party setup, while the messaging initializer runs in every process.
 * Memory and configuration callbacks reach RePlugin after the platform's own handling.
 */
package com.app.jianguyu.jiangxidangjian;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

import com.app.jianguyu.jiangxidangjian.common.session.NimInitializer;
import com.app.jianguyu.jiangxidangjian.common.session.ShareInitializer;
import com.app.jianguyu.jiangxidangjian.event.PluginEvent;
import com.app.jianguyu.jiangxidangjian.http.HttpManager;
import com.app.jianguyu.jiangxidangjian.util.X5Initializer;
import com.app.jianguyu.jiangxidangjian.utils.NetworkChecker;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.IComponent;
import com.bumptech.glide.request.target.ViewTarget;
import com.evverio.component.base.Component;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.SpUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginEventCallbacks;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.model.PluginInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.EventBus;

public class BaseApplication extends Application {

    /**
     * Set once in onCreate and read by the static accessors and by the background initializer
     * thread; it is null before onCreate runs.
     */
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so getInstance, getAppContext and initThirdParty see a
        // non-null value.
        instance = this;
        RePlugin.App.onCreate();
        Component.init(this,"full_version","formal",false,"dangjian");
        Component.setProductCode(153601);
        registerComponents();
        // Everything in this block runs only in the main process; other processes get the
        // component setup above and the messaging setup below.
        if (ContextUtils.isMainProcess(this)) {
            HttpManager.getInstance();
            Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // Attaches the phone number stored under "userphone" to crash reports, or an empty
            // string when none is saved.
            CrashReport.putUserData(this,"userPhone", SpUtils.getStringOrDefault(this,"userphone",""));
            DebugConfig.getInstance().setEnabled(false);
            // Route tables are added to LogisticsCenter before ARouter.init is called.
            registerRoutes();
            ARouter.init(this);
            // Gives Glide its own view tag id, so the app's views can still use setTag(Object)
            // without clashing with Glide's request tag.
            ViewTarget.setTagId(R.id.glide_tag);
            initBackground();
        }
        // Outside the main-process check, so every process of the app runs it.
        initNim2();
    }

    /** The app's CC components; the real build registered them when it was built. */
    private static final String[] CC_COMPONENTS = {
            "com.app.jianguyu.jiangxidangjian.cc.user.component.UserComponent",
            "com.app.jianguyu.jiangxidangjian.cc.chat.base.Component",
            "com.app.jianguyu.jiangxidangjian.cc.party.component.PartyComponent",
            "com.app.jianguyu.jiangxidangjian.cc.qrcode.QrCodeComponent",
            "com.app.jianguyu.jiangxidangjian.cc.address.AddressComponent",
            "com.app.jianguyu.jiangxidangjian.cc.app.AppComponent",
            "com.app.jiangguyu.jiangxidangjian.cc.liteav.base.LiteAvPlugin"};

    /**
     * CC.init comes before any registration. Each class name is loaded and instantiated on its
     * own, so one failure does not stop the rest.
     */
    private void registerComponents() {
        CC.init(this);
        for (String name : CC_COMPONENTS) {
            try {
                CC.registerComponent((IComponent) Class.forName(name).newInstance());
            } catch (Exception e) {
                // A component left out of the build is not registered; calls to it fail.
                e.printStackTrace();
            }
        }
    }

    /** The route tables of each module; the real build's ARouter plugin registered them when it was built. */
    private static void registerRoutes() {
        // Each name is a suffix; the loop below prefixes it with the ARouter routes package.
        String[] tables = {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Root$$party", "Root$$user",
                "Root$$chat", "Root$$shop", "Root$$address", "Providers$$app", "Interceptors$$app"};
        for (String table : tables) {
            try {
                // register is reached by reflection with access checks turned off, and is looked
                // up again on each pass.
                Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
                register.setAccessible(true);
                // The receiver is null because register is static; for example "Root$$app" becomes
                // "com.alibaba.android.arouter.routes.ARouter$$Root$$app".
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            } catch (Exception e) {
                // A module left out of the build has no table.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the object stored in onCreate, or null if called earlier, for example from
     * attachBaseContext.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Starts third-party setup on a new thread and, in parallel, X5 setup on the calling thread.
     */
    private void initBackground() {
        new Thread(BaseApplication::initThirdParty).start();
        // X5 is set up only when the network is connected at this moment; otherwise this call
        // skips it.
        if (NetworkChecker.isConnected(BaseApplication.getAppContext())) {
            X5Initializer.initX5();
        }
    }

    /**
     * Static and run off the main thread, so it relies on instance having been stored before the
     * thread was started.
     */
    private static void initThirdParty() {
        // Refresh layouts take their default header and footer by class name.
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());
        JPushInterface.setDebugMode(false);
        ShareInitializer.initialize(instance);
        JPushInterface.init(instance);                      // 初始化 JPush
        StatService.autoTrace(instance);
    }

    /**
     * Loads the messaging initializer by class name; if the class is absent or initNim throws, the
     * trace is printed and startup goes on.
     */
    private void initNim2() {
        try {
            NimInitializer initializer = (NimInitializer) Class.forName("com.app.jianguyu.jiangxidangjian.cc.chat.utils.NimInitImpl").newInstance();
            initializer.initNim();
        } catch (Exception e) {  e.printStackTrace(); }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        RePlugin.App.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        RePlugin.App.onLowMemory();
    }

    public static Context getAppContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before RePlugin is set up, so classes in secondary dex files can
        // be loaded from then on.
        MultiDex.install(this);
        RePluginConfig config = new RePluginConfig();
        config.setVerifySign(false);
        // Install results go out as PluginEvent on the default EventBus: the plugin info's name
        // with true on success, the given name with false on failure.
        config.setEventCallbacks(new RePluginEventCallbacks(this) {
            @Override
            public void onInstallPluginSucceed(PluginInfo pluginInfo) {
                EventBus.getDefault().post(new PluginEvent(pluginInfo.getName(),true));
            }

            @Override
            public void onInstallPluginFailed(String pln, InstallResult result) {
                EventBus.getDefault().post(new PluginEvent(pln,false));
            }
        });

        // The config must be complete before this call, since RePlugin receives it here.
        RePlugin.App.attachBaseContext(this, config);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RePlugin.App.onConfigurationChanged(newConfig);
    }
}
