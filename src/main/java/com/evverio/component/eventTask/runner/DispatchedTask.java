/*
 * Defers a runner onto a `Scheduler`. `run` only schedules a lambda, which later calls the wrapped
 * runner with the captured flow, params and callback.
 */
package com.evverio.component.eventTask.runner;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.flow.Flow;
import com.evverio.component.eventTask.function.Scheduler;

public class DispatchedTask<P, R> implements TaskRunner<P, R> {

    /**
     * With a null scheduler the runner is returned unwrapped and runs directly inside the caller's
     * `run` call; otherwise it is wrapped so that it runs when the scheduler decides.
     */
    public static <P, R> TaskRunner<P, R> wrap(Scheduler dispatcher, TaskRunner<P, R> task) {
        if (dispatcher != null) {
            return new DispatchedTask<>(dispatcher, task);
        } else {
            return task;
        }
    }

    private Scheduler dispatcher;

    private TaskRunner<P, R> task;

    private void invoke(Flow flow, P params, Callback2<R> callback) {
        task.run(flow, params, callback);
    }

    public DispatchedTask(Scheduler dispatcher, TaskRunner<P, R> task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run(Flow flow, P params, Callback2<R> callback) {
        dispatcher.schedule(() -> DispatchedTask.this.invoke(flow, params, callback));
    }
}
