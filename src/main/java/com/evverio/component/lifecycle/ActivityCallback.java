/*
 * Listener contract for activity lifecycle events. It extends the platform's
 * `ActivityLifecycleCallbacks` with extra hooks for activity results, bundle events, attachment,
 * permission results, and named events carrying a `Result2`. Every method has an empty default, so
 * an implementer overrides only the events it needs.
 */
package com.evverio.component.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/*
 activity 生命周期监听接口：需要监听 activity 生命周期的类，可以实现此接口。
*/
public interface ActivityCallback extends Application.ActivityLifecycleCallbacks {
    /**
     * These extra hooks are not part of the platform callbacks, so they fire only when code calls
     * them, as `LifecycleManager` does when it fans them out to its listeners.
     */
    default public void onActivityResult(Activity activity, int requestCode, int resultCode, @Nullable Intent data) {

    }

    default public void onActivityBundleEvent(Activity activity, Bundle savedInstanceState) {

    }

    default public void onActivityAttached(Activity activity) {

    }

    default public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    default public void onActivityEvent(Activity activity, String event, Result2 result) {

    }

    @Override
    default public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    default public void onActivityStarted(Activity activity) {

    }

    @Override
    default public void onActivityResumed(Activity activity) {

    }

    @Override
    default public void onActivityPaused(Activity activity) {

    }

    @Override
    default public void onActivityStopped(Activity activity) {

    }

    @Override
    default public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    default public void onActivityDestroyed(Activity activity) {

    }
}
