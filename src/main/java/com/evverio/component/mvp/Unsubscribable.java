/*
 * Anything that can be cancelled and asked whether it already is.
 */
package com.evverio.component.mvp;

/**
 * 可取消订阅的抽象
 */

public interface Unsubscribable {
    void unSubscribe();

    boolean isUnSubscribe();
}
