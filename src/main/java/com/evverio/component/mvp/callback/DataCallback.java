/*
 * Declares no members of its own; every method comes from ResultCallback.
 */
package com.evverio.component.mvp.callback;

public interface DataCallback<T> extends ResultCallback {

}
