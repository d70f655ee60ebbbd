package com.app.jianguyu.jiangxidangjian.testing;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.view.WindowManagerGlobal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

/**
 * BaseApplication as a new process starts it. Robolectric runs every test in one JVM, so the
 * per-process state of Glide (view tag id), ARouter (its Application, and its thread pool, whose threads
 * an earlier test's interceptor may still hold: RouterInterceptor never answers the secretary's
 * /base/signMember, so each such tap keeps a thread for the postcard's timeout), OkDownload (its context),
 * FileProvider (its folders), ButterKnife (its tap guard, released by a post that an earlier test's
 * looper may not have run), the throttles' last call (a clock that starts again with each test reads
 * it as a call just made) and the screen tracking (LifecycleManager and the older ActivityStack listen
 * to the Application they were made with, AppManager keeps an earlier test's screens as current) is
 * reset first, as a phone's new process would have it; the manifest's content providers are created,
 * as a phone's process creates them before the Application (Robolectric only when first asked for), and
 * the storage reports the space of the disk that holds it (Robolectric's reports none); then
 * BaseApplication does all its own work. A destroyed screen's dialogs go with it, as the
 * system closes the windows a destroyed activity leaked (Robolectric removes only the activity's own
 * window).
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        reset(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        reset(ARouter.class, "hasInit", false);
        reset(DefaultPoolExecutor.class, "instance", null);
        ARouter.setExecutor(DefaultPoolExecutor.getInstance());
        try {
            reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            reset(Class.forName("com.liulishuo.okdownload.OkDownload"), "singleton", null);
            reset(Class.forName("androidx.core.content.FileProvider"), "sCache", new HashMap<>());
            reset(com.evverio.component.utils.ClickThrottle.class, "lastCallTime", 0L);
            reset(com.app.jianguyu.jiangxidangjian.util.ClickThrottle.class, "lastClickTime", 0L);
            reset(com.app.jianguyu.jiangxidangjianOld.util.ClickUtils.class, "lastClick", 0L);
            reset(com.evverio.component.lifecycle.LifecycleManager.class, "instance", null);
            reset(com.evverio.component.base.AppManager.class, "instance", null);
            reset(com.app.jianguyu.jiangxidangjianOld.common.ActivityStack.class, "instance", null);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        createProviders();
        File disk = new File(System.getProperty("java.io.tmpdir"));
        ShadowStatFs.registerStats("/", blocks(disk.getTotalSpace()), blocks(disk.getUsableSpace()), blocks(disk.getUsableSpace()));
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                WindowManagerGlobal.getInstance().closeAllExceptView(activity.getActivityToken(),
                        activity.getWindow().getDecorView(), activity.getClass().getName(), "Activity");
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static int blocks(long bytes) {
        return (int) Math.min(Integer.MAX_VALUE, bytes / ShadowStatFs.BLOCK_SIZE);
    }

    @SuppressWarnings("unchecked")
    private void createProviders() {
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> type, String flag, Object value) {
        try {
            Field field = type.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
