/*
 * Bridges a result that may arrive either before or after `run`. The producer reports through
 * `getAdapter`. The adapter either forwards straight to the callback given to `run` or stores the
 * value or failure until `run` is called. The task registers itself with `LifecycleManager` when
 * built and unregisters itself once it hands a result to a callback. As an
 * `ActivityDestroyWatcher` it is also dropped from the manager when its activity is destroyed.
 */
package com.evverio.component.eventTask.runner;

import android.app.Activity;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.TaskResult;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.lifecycle.ActivityDestroyWatcher;
import com.evverio.component.lifecycle.LifecycleManager;

public class ActivityScopedTask<P, R> extends ActivityDestroyWatcher implements TaskRunner<P, R> {

    private Callback2<R> callback;

    private R value;

    private TaskResult failure;

    private Callback2<R> adapter;

    private boolean done;


    public ActivityScopedTask(Activity activity) {
        super(activity);
        LifecycleManager.getInstance().addActivityCallback(this);
        this.adapter = new Callback2<R>() {
            public void onSuccess(R result) {
                if (callback != null) {
                    LifecycleManager.getInstance().removeActivityCallback(ActivityScopedTask.this);
                    callback.onSuccess(result);
                } else {
                    value = result;
                }
                done = true;
            }

            public void onFailure(TaskResult result) {
                if (callback != null) {
                    LifecycleManager.getInstance().removeActivityCallback(ActivityScopedTask.this);
                    callback.onFailure(result);
                } else {
                    failure = result;
                }
                done = true;
            }
        };
    }

    @Override
    public void run(Flow flow, P params, Callback2<R> callback) {
        this.callback = callback;
        // A result that came first is replayed here. A null stored failure means success, so a
        // stored null value is delivered as `onSuccess(null)`. If nothing is stored yet, `run`
        // only keeps the callback for the adapter.
        if (this.done) {
            LifecycleManager.getInstance().removeActivityCallback(this);
            R value = this.value;
            TaskResult failure = this.failure;
            if (failure == null) {
                callback.onSuccess(value);
            } else {
                callback.onFailure(failure);
            }
        }
    }

    public Callback2<R> getAdapter() {
        return adapter;
    }
}
