/*
 * Holds process-wide settings for the component library behind a lazily created singleton: the
 * application context, a skin manager, the active HTTP host key and the entry version code. init
 * must run first, because getContext, getSkinManager and the network observer methods read what it
 * stores. init also configures logging and, in debug non-production main-process runs, starts
 * BlockCanary. setHttpHost pushes each new host to the registered HttpObservers. Network observers
 * share one connectivity receiver, which is registered with the context only while it has
 * observers. A static initializer makes the Lottie header and footer the SmartRefreshLayout
 * defaults.
 */
package com.evverio.component.base;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import androidx.annotation.StringDef;

import com.github.moduth.blockcanary.BlockCanary;
import com.evverio.component.lifecycle.LifecycleManager;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.status.NetStateChangeReceiver;
import com.evverio.component.status.NetStateObserver;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.LogAdapter;
import com.evverio.component.view.recycler.LottieRefreshFooter;
import com.evverio.component.view.recycler.LottieRefreshHeader;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class Component {

    /**
     * These are keys into SharedStorage: the saved entry version code, the switch flag that
     * setLoadVersionCode sets when open is true, and the flag that setBpVersion writes.
     */
    public static final String SP_ENTRY_VERSION = "sp_entry_version";
    public static final String SP_ENTRY_SWITCH = "sp_entry_swtich";
    public static final String SP_BP_ENTRY = "sp_bp_entry";


    /**
     * This limits annotated String values to these constants at lint time only, and SOURCE
     * retention keeps nothing in the class file. PER_PRODUCT is not among them.
     */
    @StringDef({DEV, TEST, FORMAL, GD_FORMAL, BP_VERSION, MIN_VERSION, FULL_VERSION, HOTFIX, OLD_VERSION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EntryType {
    }

    public static final String DEV = "dev"; //开发
    public static final String TEST = "test";//测试
    public static final String FORMAL = "formal"; //生产
    public static final String GD_FORMAL = "gdFormal";
    public static final String PER_PRODUCT = "perProduct";
    //商检入口
    public static final String BP_VERSION = "bp_version";

    /**
     * 商皮入口 - 最简化版本 Minimalist
     */
    public static final String MIN_VERSION = "min_version";
    /**
     * 商皮入口 - 完整版本 Full version
     */
    public static final String FULL_VERSION = "full_version";
    /**
     * 商皮入口 - 热更新 Hotfix
     */
    public static final String HOTFIX = "hotfix";
    /**
     * 商皮入口 - 原入口 Old version
     */
    public static final String OLD_VERSION = "old_version";

    /**
     * http 相关
     */
    @StringDef({DEV, TEST, FORMAL, GD_FORMAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HttpHost {
    }

    /**
     * setHttpHost calls this with the new host key, once per registration.
     */
    public interface HttpObserver {
        void notifyChanged(String httpHost);
    }

    /**
     * Observers are kept in registration order, and duplicates are allowed, so an observer
     * registered twice is notified twice.
     */
    private List<HttpObserver> httpObservers = new ArrayList<>(2);

    private Context cxt;
    private RsSkinManager rsSkinManager;

    /**
     * The current host key starts as the build's originalHttpHost in init, and setHttpHost
     * replaces it. isProductionEnv reads it.
     */
    private static String HTTP_HOST;
    public static String originalHttpHost;
    private static Component instance;
    private static int productCode;

    private static String LOAD_VERSION_CODE;


    private Component() {
    }

    /**
     * Creates the instance on the first call; cxt and rsSkinManager stay null until init runs.
     */
    public static Component getInstance() {
        if (instance == null) {
            instance = new Component();
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().cxt;
    }

    public static void init(Context cxt, String loadVersionCode, String originalHttpHost, boolean isDebug, String name) {
        getInstance().cxt = cxt;
        getInstance().rsSkinManager = new RsSkinManager();
        LifecycleManager.getInstance();
        String versionCode = SharedStorage.getInstance().getString(SP_ENTRY_VERSION);
        // A non-empty stored version overrides the argument: stored "min_version" with argument
        // "full_version" gives "min_version". An empty or missing entry falls back to the
        // argument.
        LOAD_VERSION_CODE = TextUtils.isEmpty(versionCode) ? loadVersionCode : versionCode;
        Component.originalHttpHost = originalHttpHost;
        // initLogger reads the static originalHttpHost, so it must be assigned on the line before.
        initLogger(isDebug, name);
        HTTP_HOST = originalHttpHost;
        // HTTP_HOST is set just above so this check sees the build host. Hosts "dev" or "test"
        // allow BlockCanary, while "formal" or "gdFormal" skip it.
        if (ContextUtils.isMainProcess(cxt) && isDebug && !isProductionEnv()) {
            Logger.d("打开了卡顿检测器", new Object[0]);
            BlockCanary.install(cxt, new AppBlockCanaryContext()).start();
        }
    }

    public static void setProductCode(int productCod) {
        productCode = productCod;
    }

    public static int getProductCode() {
        return productCode;
    }

    public static void initLogger(boolean isDebug, String name) {
        // Logging is full when the build is debug or the build host is anything other than exactly
        // "formal". A release build on "gdFormal" still logs fully, and a release build on
        // "formal" logs nothing.
        if (isDebug || !FORMAL.equals(originalHttpHost)) {
            Logger.init(name).logAdapter(new LogAdapter()).methodCount(1).hideThreadInfo().logLevel(LogLevel.FULL).methodOffset(2);
        } else {
            Logger.init(name).logLevel(LogLevel.NONE);
        }
    }

    /**
     * Persists the code so the next init prefers it over its argument. The open flag only ever
     * sets the switch to true and never clears it.
     */
    public static void setLoadVersionCode(String loadVersionCode, boolean open) {
        LOAD_VERSION_CODE = loadVersionCode;
        SharedStorage.getInstance().put(SP_ENTRY_VERSION, LOAD_VERSION_CODE);
        if (open) {
            SharedStorage.getInstance().put(SP_ENTRY_SWITCH, true);
        }
    }

    public static String getLoadVersionCode() {
        return LOAD_VERSION_CODE;
    }

    /**
     * 设置当前 Http Host
     *
     * @param httpHost
     */
    public static void setHttpHost(@HttpHost String httpHost) {
        // Observers are notified synchronously on the caller's thread, in registration order.
        HTTP_HOST = httpHost;

        for (HttpObserver observer : getInstance().httpObservers) {
            observer.notifyChanged(HTTP_HOST);
        }
    }

    /**
     * 获取当前的 Http Host
     *
     * @return http host
     */
    public static String getHttpHost() {
        return HTTP_HOST;
    }

    /**
     * @return 是否生产环境
     */
    public static boolean isProductionEnv() {
        // This is a substring match, so "formal" and "gdFormal" count as production, while "dev",
        // "test", "perProduct" and null do not.
        return HTTP_HOST != null && (HTTP_HOST.contains(FORMAL) || HTTP_HOST.contains("Formal"));
    }


    /**
     * 获取构建编译的Http Host
     *
     * @return http host
     */
    public static String getOriginalHttpHost() {
        return originalHttpHost;
    }


    public static void register(HttpObserver observer) {
        getInstance().httpObservers.add(observer);
    }

    public static void unRegister(HttpObserver observer) {
        getInstance().httpObservers.remove(observer);
    }

    public static void clearObservers() {
        getInstance().httpObservers.clear();
    }


    /**
     * One receiver serves all NetStateObservers. The flag records whether it is registered with
     * cxt, so unregistering happens at most once per registration.
     */
    private NetStateChangeReceiver mNetStateChangeReceiver;
    private boolean mNetReceiverRegistered;

    /**
     * 注册网络监听
     *
     * @param observer 回调
     */
    public void registerNetObserver(NetStateObserver observer) {
        if (mNetStateChangeReceiver == null) {
            mNetStateChangeReceiver = new NetStateChangeReceiver();
        }
        // The system receiver is registered only when the observer list is empty before adding. If
        // init has not run, cxt is null, so the observer is still added but nothing is registered.
        if (ContextUtils.isEmpty(mNetStateChangeReceiver.getObservers())) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (cxt != null) {
                cxt.registerReceiver(mNetStateChangeReceiver, filter);
                mNetReceiverRegistered = true;
            }
        }
        mNetStateChangeReceiver.registerObserver(observer);
    }

    /**
     * 注销网络监听
     */
    public void unRegisterNetObserver(NetStateObserver observer) {
        if (mNetStateChangeReceiver == null) {
            return;
        }
        mNetStateChangeReceiver.unRegisterObserver(observer);
        // Releases the system receiver once the last observer is gone. The flag keeps it from
        // unregistering a receiver that was never registered.
        if (mNetReceiverRegistered && ContextUtils.isEmpty(mNetStateChangeReceiver.getObservers())) {
            cxt.unregisterReceiver(mNetStateChangeReceiver);
            mNetReceiverRegistered = false;
        }
    }

    public RsSkinManager getSkinManager() {
        return rsSkinManager;
    }

    /**
     * In-memory copy of the flag, which starts false. setBpVersion also persists it under
     * SP_BP_ENTRY.
     */
    private boolean isBpVersion;

    /**
     * 设置是否进入商皮状态
     */
    public void setBpVersion(boolean bpVersion) {
        SharedStorage.getInstance().put(SP_BP_ENTRY, bpVersion);
        this.isBpVersion = bpVersion;
    }

    public boolean isBpVersion() {
        return isBpVersion;
    }

    static {
        // This runs when the class loads, before any Component method executes.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new LottieRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new LottieRefreshFooter(context));

    }

}
