/*
 * Adapts `Callback2` for tasks with no result value, so that each success is routed to
 * `onComplete`.
 */
package com.evverio.component.eventTask.callback;

public interface VoidCallback extends Callback2<Void> {
    void onComplete();

    default void complete() {
        onComplete();
    }

    @Override
    default void onSuccess(Void result) {
        onComplete();
    }
}
