/*
 * Mutable holder that pairs a flag with a value, passed along with named activity events.
 */
package com.evverio.component.lifecycle;

public class Result2<T> {
    public T value;
    public boolean flag;

    public Result2(boolean flag, T value) {
        this.value = value;
        this.flag = flag;
    }
}
