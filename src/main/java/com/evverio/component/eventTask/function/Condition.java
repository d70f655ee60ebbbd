/*
 * Predicate on a step's result, which Flow.ifElse uses to choose a branch.
 */
package com.evverio.component.eventTask.function;

public interface Condition<R> {

    boolean condition(R input);

}
