/*
 * Chooses between two runners on each call by testing the params against a condition. It then runs
 * the chosen runner with the same flow, params and callback.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.function.Condition;

public class ConditionalTask<P, R> implements TaskRunner<P, R> {

    public static <P, R> ConditionalTask<P, R> of(Condition<P> condition, TaskRunner<P, R> whenTrue, TaskRunner<P, R> whenFalse) {
        return new ConditionalTask<P, R>(condition, whenTrue, whenFalse);
    }

    private Condition<P> condition;

    private TaskRunner<P, R> whenTrue;

    private TaskRunner<P, R> whenFalse;

    public ConditionalTask(Condition<P> condition, TaskRunner<P, R> whenTrue, TaskRunner<P, R> whenFalse) {
        this.condition = condition;
        this.whenTrue = whenTrue;
        this.whenFalse = whenFalse;
    }

    public void run(Flow flow, P params, Callback2<R> callback) {
        TaskRunner<P, R> task;
        // A null condition counts as false: with condition null and any params, `whenFalse` runs.
        // Whichever runner is chosen must be non-null.
        if (condition != null && condition.condition(params)) {
            task = whenTrue;
        } else {
            task = whenFalse;
        }
        task.run(flow, params, callback);
    }
}
