/*
 * Contract for tasks: `run` takes a flow, the params, and a callback for the result.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;

@FunctionalInterface
public interface TaskRunner<P, R> {
    void run(Flow flow, P params, Callback2<R> callback);
}
