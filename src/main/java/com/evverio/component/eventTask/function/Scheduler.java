/*
 * Runs a given Runnable; Flow wraps step runners with it through DispatchedTask.
 */
package com.evverio.component.eventTask.function;

public interface Scheduler {
    void schedule(Runnable runnable);
}
