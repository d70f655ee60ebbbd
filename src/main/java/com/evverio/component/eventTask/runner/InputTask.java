/*
 * Adapts a runner that only consumes params. The callback is ignored, so nothing is ever reported
 * through it.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;

public interface InputTask<P> extends TaskRunner<P, Void> {

    @Override
    default void run(Flow flow, P params, Callback2<Void> callback) {
        run(flow, params);
    }

    void run(Flow<P, Void> flow, P param);
}
