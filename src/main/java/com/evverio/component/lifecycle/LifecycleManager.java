/*
 * Process-wide hub for lifecycle events. The lazily created singleton registers with the
 * `Application` for activity callbacks. It fans each activity event out to every registered
 * `ActivityCallback` and each fragment event to every `FragmentCallback`. On activity creation and
 * destruction it also calls `AppManager` (`addActivity` and `finishActivity`) before any listener
 * runs. Listeners can be added and removed at any time, even from inside a callback, which is how
 * the destroy watchers unregister themselves mid-dispatch. It also holds one `ActivityStorage` for
 * per-activity data.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evverio.component.base.AppManager;
import com.evverio.component.base.Component;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*

activity 生命周期通知类：
使用：此类内部注册了全局 activity 生命周期监听，监听到生命周期改变后，会通知 activityCallbacks 集合，集合内的 activityCallback 可以获取到事件，需要获取到的 activity 可以随时增加和删除 activityCallback。

*/
public class LifecycleManager implements ActivityCallback, FragmentCallback {
    /**
     * Set on the first `getInstance` call. `getInstance` uses no locking, so callers must reach it
     * from one thread for a single instance to exist.
     */
    private static LifecycleManager instance;

    /**
     * Copy-on-write lists let a listener remove itself, or others, during dispatch. Each for-each
     * loop iterates a snapshot taken when it started, so a listener removed mid-loop can still get
     * the current event, and one added mid-loop gets only later events.
     */
    private List<ActivityCallback> activityCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Fragment listeners follow the same snapshot rule, which lets `FragmentDestroyWatcher` remove
     * itself while a detach event is being dispatched.
     */
    private List<FragmentCallback> fragmentCallbacks = new CopyOnWriteArrayList<>();
    /**
     * `ActivityStorage`'s constructor must not call `getInstance`: `instance` is assigned only
     * after this constructor returns, so such a call would build a second manager.
     */
    private ActivityStorage storage = new ActivityStorage();

    //region=============================== init ===============================

    public static LifecycleManager getInstance() {
        // The first call builds the manager, and with it registers the `Application` listener.
        if (instance == null) {
            instance = new LifecycleManager();
        }
        return instance;
    }

    private LifecycleManager() {
        // `Component.getContext` must return the `Application` itself, or this cast throws
        // `ClassCastException`. Lifecycle events from before the first `getInstance` call are
        // never seen.
        Context context = Component.getContext();
        Application application = (Application) context;
        application.registerActivityLifecycleCallbacks(this);
    }
    //endregion

    //region=============================== activity 生命周期事件 ===============================
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Each listener gets events for every activity and must filter for itself, as
        // `ActivityDestroyWatcher` does by identity. The platform registration delivers only the
        // standard methods, not hooks like this one.
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityBundleEvent(Activity activity, Bundle savedInstanceState) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityBundleEvent(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityAttached(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityAttached(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityEvent(Activity activity, String event, Result2 result) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityEvent(activity, event, result);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // `AppManager` is updated before any listener hears of the new activity.
        AppManager.getInstance().addActivity(activity);
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // `AppManager` is updated first, then the listeners. Destroy watchers remove themselves
        // inside this loop, which the copy-on-write snapshot tolerates.
        AppManager.getInstance().finishActivity(activity);
        for (ActivityCallback callback : activityCallbacks) {
            callback.onActivityDestroyed(activity);
        }
    }
    //endregion

    //region=============================== fragment 生命周期事件 ===============================
    @Override
    public void onFragmentPreCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        // Fragment events reach the manager only when other code calls these methods, because the
        // constructor registers only for activity callbacks.
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentPreCreated(f, savedInstanceState);
        }
    }

    @Override
    public void onFragmentDetached(@NonNull Fragment f) {
        // `FragmentDestroyWatcher` instances unregister themselves during this loop.
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentDetached(f);
        }
    }

    @Override
    public void onFragmentResumed(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentResumed(f);
        }
    }

    @Override
    public void onFragmentAttached(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentAttached(f);
        }
    }

    @Override
    public void onFragmentDestroyed(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentDestroyed(f);
        }
    }

    @Override
    public void onFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentCreated(f, savedInstanceState);
        }
    }

    @Override
    public void onFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentActivityCreated(f, savedInstanceState);
        }
    }

    @Override
    public void onFragmentStarted(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentStarted(f);
        }
    }

    @Override
    public void onFragmentPaused(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentPaused(f);
        }
    }

    @Override
    public void onFragmentStopped(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentStopped(f);
        }
    }

    @Override
    public void onFragmentViewDestroyed(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentViewDestroyed(f);
        }
    }

    @Override
    public void onFragmentViewCreated(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentViewCreated(f);
        }
    }

    @Override
    public void onFragmentSaved(@NonNull Fragment f) {
        for (FragmentCallback callback : fragmentCallbacks) {
            callback.onFragmentSaved(f);
        }
    }
    //endregion

    //region=============================== add/remove ===============================
    public LifecycleManager addFragmentCallback(FragmentCallback fragmentCallback) {
        // Returns `this` so that adds and removes can be chained. Duplicates are not checked, so a
        // listener added twice hears each event twice and needs two removes.
        fragmentCallbacks.add(fragmentCallback);
        return this;
    }

    public LifecycleManager addActivityCallback(ActivityCallback activityCallback) {
        activityCallbacks.add(activityCallback);
        return this;
    }

    public LifecycleManager removeFragmentCallback(FragmentCallback fragmentCallback) {
        fragmentCallbacks.remove(fragmentCallback);
        return this;
    }

    /**
     * Removal matches by `equals`, which is identity for listeners that do not override it.
     * Removing a listener that is not registered does nothing.
     */
    public LifecycleManager removeActivityCallback(ActivityCallback activityCallback) {
        activityCallbacks.remove(activityCallback);
        return this;
    }
    //endregion

    public ActivityStorage getStorage() {
        // The same storage object is returned on every call, so data put through it is shared
        // across the app.
        return storage;
    }
}
