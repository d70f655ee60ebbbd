/*
 * Adapts a runner that takes no params but yields a result. `invoke` drops the params and passes
 * the flow and callback to `run(flow, callback)`.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface SupplierTask<R> extends TaskRunner<Void, R> {

    @Override
    default void run(Flow flow, Void params, Callback2<R> callback) {
        invoke(flow, params, callback);
    }

    default void invoke(Flow flow, Void params, Callback2<R> callback) {
        run(flow, callback);
    }

    void run(Flow flow, Callback2<R> callback);
}
