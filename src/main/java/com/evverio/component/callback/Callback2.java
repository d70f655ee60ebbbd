package com.evverio.component.callback;

/**
 * 传参回调
 * @param <T>
 */
public interface Callback2<T> {
    /**
     * result is the success flag. payload may still carry data when result is false.
     */
    public void exec(boolean result, T payload);
}
