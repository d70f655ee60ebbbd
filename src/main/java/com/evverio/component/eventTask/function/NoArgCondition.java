/*
 * A Condition that ignores its input; that input must be null, because it is cast to Void.
 */
package com.evverio.component.eventTask.function;

public interface NoArgCondition extends Condition {
    @Override
    default boolean condition(Object input) {
        return test((Void)input);
    }

    default boolean test(Void input) {
        return test();
    }

    boolean test();
}
