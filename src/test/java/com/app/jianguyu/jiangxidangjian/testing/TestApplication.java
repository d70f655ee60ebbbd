package com.app.jianguyu.jiangxidangjian.testing;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManagerGlobal;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * BaseApplication as a new process starts it. Robolectric runs every test in one JVM, so the
 * per-process state of Glide (view tag id), ARouter (its Application), ButterKnife (its tap guard,
 * released by a post that an earlier test's looper may not have run) and the throttles' last call
 * (a clock that starts again with each test reads it as a call just made) is reset first, as a phone's
 * new process would have it; then BaseApplication does all its own work. A destroyed screen's
 * dialogs go with it, as the system closes the windows a destroyed activity leaked (Robolectric
 * removes only the activity's own window).
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        reset(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        reset(ARouter.class, "hasInit", false);
        try {
            reset(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            reset(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            reset(com.evverio.component.utils.ClickThrottle.class, "lastCallTime", 0L);
            reset(com.app.jianguyu.jiangxidangjian.util.ClickThrottle.class, "lastClickTime", 0L);
            reset(com.app.jianguyu.jiangxidangjianOld.util.ClickUtils.class, "lastClick", 0L);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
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
