/*
 * Adapts a runner that takes params and reports only completion or failure. It wraps the outer
 * callback so that `onComplete` becomes `onSuccess(null)` and failures pass through.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.TaskResult;
import com.evverio.component.eventTask.callback.VoidCallback;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface VoidResultTask<P> extends TaskRunner<P, Void> {

    @Override
    default void run(Flow flow, P params, Callback2<Void> callback) {
        // The outer callback is not null-checked, so it must be non-null once the task reports.
        run(flow, params, new VoidCallback() {
            @Override
            public void onComplete() {
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(TaskResult result) {
                callback.onFailure(result);
            }
        });
    }

    void run(Flow flow, P param, VoidCallback callback);
}
