/*
 * Single-method contract for showing one item of type T.
 */
package com.evverio.component.base.order;

public interface IShowOrder<T> {

    void show(T t);
}
