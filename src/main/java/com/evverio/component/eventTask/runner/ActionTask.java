/*
 * Turns a synchronous action on a flow into a `TaskRunner`. `invoke` runs the action and then
 * reports success with a null result, unless the callback is null.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface ActionTask extends TaskRunner<Void, Void> {

    @Override
    default void run(Flow flow, Void params, Callback2<Void> callback) {
        invoke(flow, params, callback);
    }

    default void invoke(Flow flow, Void params, Callback2<Void> callback) {
        run(flow);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    void run(Flow flow);
}
