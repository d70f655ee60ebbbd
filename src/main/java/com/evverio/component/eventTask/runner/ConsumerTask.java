package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;

/**
 * A step that takes the previous result as a P (whatever the flow declared) and produces none;
 * it reports through the callback.
 */
@FunctionalInterface
public interface ConsumerTask<P> extends TaskRunner<Object, Void> {

    @Override
    @SuppressWarnings("unchecked")
    default void run(Flow flow, Object params, Callback2<Void> callback) {
        consume(flow, (P) params, callback);
    }

    void consume(Flow flow, P params, Callback2<Void> callback);
}
