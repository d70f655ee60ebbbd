package com.evverio.component.eventTask.callback;

public interface Callback2<T> {
    void onSuccess(T result);
    void onFailure(TaskResult result);

    /**
     * Shortcut for plain-text failures; it wraps the message with TaskResult.of.
     */
    default void onFailure(String message) {
        onFailure(TaskResult.of(message));
    }
}
