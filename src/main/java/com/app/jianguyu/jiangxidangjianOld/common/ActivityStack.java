/*
 * Keeps a list of live activities by registering itself for application lifecycle callbacks: each
 * created activity is added, each destroyed one removed, and finishAll finishes every activity in
 * the list. The singleton registers only on the first getInstance call, so activities created
 * before that call are never listed.
 */
package com.app.jianguyu.jiangxidangjianOld.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evverio.component.base.Component;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, followed from their lifecycle, so that all can be closed at once.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {

    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Synchronized so that two threads cannot create and register two instances; the first call
     * needs Component.getContext() to return a context.
     */
    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
            ((Application) Component.getContext().getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Same as remove; neither one finishes the activity.
     */
    public void removeActivity(Activity activity) {
        remove(activity);
    }

    public void finishAll() {
        // Loops over a copy because finishing can lead to onActivityDestroyed removing entries
        // from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list at once instead of waiting for each destroy callback.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
