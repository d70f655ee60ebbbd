/*
 * Lets an action report its own completion. `invoke` hands it a `VoidCallback` whose `onComplete`
 * becomes `onSuccess(null)` on the outer callback, and whose failures pass through unchanged.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.TaskResult;
import com.evverio.component.eventTask.callback.VoidCallback;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface CallbackActionTask extends TaskRunner<Void, Void> {

    @Override
    default void run(Flow flow, Void params, Callback2<Void> callback) {
        invoke(flow, params, callback);
    }

    default void invoke(Flow flow, Void params, Callback2<Void> callback) {
        // Unlike `ActionTask`, there is no null check here, so the outer callback must be non-null
        // by the time the action reports.
        run(flow, new VoidCallback() {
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

    void run(Flow flow, VoidCallback callback);
}
