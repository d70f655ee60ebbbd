package com.evverio.component.callback;

/**
 * Result of an operation: whether it went through, and a value.
 */
public interface ExecCallback<T> {
    void exec(boolean success, T value);
}
