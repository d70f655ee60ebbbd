// Stand-in for Baidu Mobile Stat (com.baidu.mobstat): no statistics server here. autoTrace counts
// page views of every activity of the app and writes them to the log.
package com.baidu.mobstat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Only autoTrace exists in this stub; Baidu's StatService methods such as onEvent, onPageStart,
 * onPageEnd and setAppKey are absent.
 */
public class StatService {
    private static final Map<String, Integer> PAGE_VIEWS = new ConcurrentHashMap<>();
    private static boolean tracing;

    public static synchronized void autoTrace(Context context) {
        if (tracing || !(context.getApplicationContext() instanceof Application)) return;
        tracing = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                String page = activity.getClass().getName();
                Log.d("StatService", "page " + page + " views " + PAGE_VIEWS.merge(page, 1, Integer::sum));
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }
}
