package com.evverio.component.eventTask.callback;

public interface Callback2<T> {
    void onSuccess(T result);
    void onFailure(TaskResult result);

    /**
     * Shortcut for plain-text failures; it wraps the message with TaskResult.of.
     */
    // Same as onSuccess, as the tasks also call it.
    default void emit(T result) {
        onSuccess(result);
    }

    default void onResult(T result) {
        onSuccess(result);
    }

    default void onFailure(String message) {
        onFailure(TaskResult.of(message));
    }
}
