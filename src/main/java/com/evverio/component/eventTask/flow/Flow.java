/*
 * Builds and runs a singly linked chain of asynchronous steps, each Flow wrapping one TaskRunner.
 * The building methods link a new step after this one and return it, so the caller ends up holding
 * the tail. Shared state lives on the root, found by walking previousFlow: context data, the
 * completion callback, the finished flag and the lifecycle watcher. start runs the runner; on
 * success the result is optionally saved under resultKey and passed to the next step's start, and
 * the last step calls finish. Failure and cancel also call finish, which clears shared data and
 * fires the completion callback at most once per run.
 */
package com.evverio.component.eventTask.flow;

import android.text.TextUtils;

import com.evverio.component.eventTask.callback.Callback2;
import com.evverio.component.eventTask.callback.TaskResult;
import com.evverio.component.eventTask.exception.FlowException;
import com.evverio.component.eventTask.exception.ToastErrorHandler;
import com.evverio.component.eventTask.function.Condition;
import com.evverio.component.eventTask.function.Scheduler;
import com.evverio.component.eventTask.runner.ActionTask;
import com.evverio.component.eventTask.runner.ConditionalTask;
import com.evverio.component.eventTask.runner.DispatchedTask;
import com.evverio.component.eventTask.runner.InputTask;
import com.evverio.component.eventTask.runner.TaskRunner;
import com.evverio.component.eventTask.runner.VoidResultTask;
import com.evverio.component.mvp.controller.Controller2;
import com.orhanobut.logger.Logger;

public class Flow<P, R> implements TaskRunner<P, R> {
    private String name;
    private TaskRunner<P, R> runner;

    /**
     * Step started with this step's result; null marks the tail, where emitResult finishes the
     * chain instead.
     */
    private Flow<R, ?> nextFlow;

    /**
     * Step whose result feeds this one; null only on the root, which findRoot walks back to.
     */
    private Flow<?, P> previousFlow;

    /**
     * Only the root's instance is used, created on the first putData, so every step reads and
     * writes the same data.
     */
    private FlowContext context;

    /**
     * Set only on the root, by onComplete, and run by finish at most once until retry clears
     * finished.
     */
    private TaskRunner<Void, Void> completeCallback;
    private TaskRunner<FlowException, Void> errorCallback;
    private boolean cancelled;
    /**
     * Read and written on the root by finish, so the completion callback does not run twice in one
     * run.
     */
    private boolean finished;
    private FlowCancelListener cancelListener;
    private FlowSubscription watcher;
    /**
     * When non-empty, each successful result of this step is stored in the root context under this
     * key.
     */
    private String resultKey;
    /**
     * 自动从入口到尾部递增
     */
    private int position;

    private Scheduler scheduler;
    /**
     * 标示是否要绑定scheduler
     */
    private boolean schedulerPending;

    //用于重试
    private P input;

    protected Flow(TaskRunner<P, R> task) {
        this.runner = task;
    }

    public static <P, R> Flow<P, R> create(TaskRunner<P, R> task) {
        return create("", task);
    }

    public static <P, R> Flow<P, R> create(String name, TaskRunner<P, R> task) {
        Flow<P, R> flow = new Flow<>(task);
        flow.name = name;
        return flow;
    }

    public static <P, R> Flow<P, R> createNamed(String name, TaskRunner<P, R> task) {
        return create(name, task);
    }

    /**
     * Registers one FlowSubscription for the root with the controller, so unsubscribing it cancels
     * the whole chain; a null controller is ignored, and repeat calls on this step reuse the same
     * watcher.
     */
    public Flow<P, R> bindLifecycle(Controller2 controller2) {
        if (controller2 != null) {
            if (watcher == null) {
                watcher = new FlowSubscription(getRoot());
            }
            controller2.watch(watcher);
        }
        return this;
    }

    /**
     * Only cancel() called on this same step invokes this listener; cancelling another step of the
     * chain does not.
     */
    public Flow<P, R> setCancelListener(FlowCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public <T> Flow<R, T> then(TaskRunner<R, T> task) {
        return linkNext(create(task));
    }

    /**
     * Ignores its input and succeeds with null, so the following step receives null.
     */
    private static void passThrough(Flow flow, Object input, Callback2 callback) {
        callback.onSuccess(null);
    }

    /**
     * Appends a step named none that discards the previous result and passes null on.
     */
    public Flow<R, Void> ignoreResult() {
        return thenNamed("none", (flow, input, callback) -> passThrough(flow, input, callback));
    }

    public <T> Flow<R, T> thenNamed(String name, TaskRunner<R, T> task) {
        Flow<R, T> flow = create(task);
        flow.name = name;
        return linkNext(flow);
    }

    /**
     * Links flow after this step, replacing any earlier next step, and returns it. The new runner
     * is wrapped with this step's pending scheduler, if any, and its position is this one plus
     * one: root 0, then 1, then 2, which getTag shows when no name is set.
     */
    public <T> Flow<R, T> linkNext(Flow<R, T> flow) {
        this.nextFlow = flow;
        this.nextFlow.setPreviousFlow(this);
        flow.runner = wrapForSchedule(flow.runner);
        this.nextFlow.position = position + 1;
        return flow;
    }

    public Flow<P, R> setResultKey(String resultKey) {
        this.resultKey = resultKey;
        return this;
    }

    /**
     * Any step can write; the value lives in the root context only until the chain finishes, since
     * finish clears it.
     */
    public Flow<P, R> putData(String key, Object value) {
        Flow<?, ?> root = getRoot();
        if (root.context == null) {
            root.context = new FlowContext();
        }
        root.context.put(key, value);
        return this;
    }

    /**
     * 通过key取Flow流程链上下文的数据,只能从root取,只能往后取
     */
    public <T> T getData(String key) {
        FlowContext context = getRoot().context;
        if (context != null) {
            return context.get(key);
        } else {
            return null;
        }

    }

    /**
     * Appends a step whose ConditionalTask chooses whenTrueRunner or whenFalseRunner based on this
     * step's result.
     */
    public <T> Flow<R, T> ifElse(Condition<R> condition, TaskRunner<R, T> whenTrueRunner,
            TaskRunner<R, T> whenFalseRunner) {
        return linkNext(create(ConditionalTask.of(condition, whenTrueRunner, whenFalseRunner)));

    }

    /**
     * Appends a pass-through step: the task sees the result synchronously, then the same value
     * goes on unchanged.
     */
    public Flow<R, R> onResult(InputTask<R> onResultTask) {
        return thenNamed("onResult", (flow, input, callback) ->
                deliverResult(onResultTask, flow, input, callback));
    }

    /**
     * Like onResult, but the next step waits until the task calls its callback; the input then
     * passes on unchanged.
     */
    public Flow<R, R> onResultAsync(VoidResultTask onResultTask) {
        return thenNamed("onResultAsync", (flow, input, callback) ->
                onResultTask.run(flow, input, new Callback2<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        callback.onSuccess(input);
                    }

                    @Override
                    public void onFailure(TaskResult result) {
                        callback.onFailure(result);
                    }
                }));
    }

    /**
     * The task receives a null callback, so it cannot report through it; the input is forwarded as
     * soon as run returns.
     */
    private static void deliverResult(InputTask onResultTask, Flow flow, Object input, Callback2 callback) {
        onResultTask.run(flow, input, null);
        callback.onSuccess(input);
    }

    /**
     * If setScheduler was the last scheduler call on this step, the callback is wrapped with that
     * scheduler. With propagate, fail falls back to the next step's callback when this step has
     * none.
     */
    public Flow<P, R> onFail(InputTask<FlowException> errorCallback) {
        this.errorCallback = wrapForSchedule(errorCallback);
        return this;

    }

    /**
     * 捕获异常
     */
    public Flow<P, R> catchException() {
        return onFail(new ToastErrorHandler());

    }


    /**
     * 流程完成监听
     */
    public Flow<P, R> onComplete(ActionTask task) {
        // Stored on the root whichever step this is called on, replacing any earlier completion
        // callback.
        getRoot().completeCallback = wrapForSchedule(task);

        return this;
    }

    /**
     * 用于处理负责错误回调和complete发射时对scheduler的使用
     */
    private <P1, R1> TaskRunner<P1, R1> wrapForSchedule(TaskRunner<P1, R1> task) {
        if (schedulerPending) {
            // Clearing the flag limits the scheduler to this one wrap; later calls return the task
            // unwrapped until setScheduler runs again.
            schedulerPending = false;
            return DispatchedTask.wrap(scheduler, task);
        }
        return task;
    }

    /**
     * Replaces this step's runner with one dispatched through scheduler; calling it again nests
     * another wrap.
     */
    private void bindScheduler(Scheduler scheduler) {
        runner = DispatchedTask.wrap(scheduler, getRunner());
    }

    /**
     * 设置线程选择器
     *
     * @param startScheduler    主流程线程
     * @param callbackScheduler 回调线程
     */
    public Flow<P, R> setSchedulers(Scheduler startScheduler, Scheduler callbackScheduler) {
        // startScheduler goes to the step before this one, whose runner produces this step's
        // input, or to this step when it is the root; callbackScheduler is left pending for the
        // next wrapForSchedule here.
        if (this.previousFlow == null) {
            bindScheduler(startScheduler);
        } else {
            previousFlow.bindScheduler(startScheduler);
        }
        setScheduler(callbackScheduler);
        return this;
    }

    public Flow<P, R> setScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
        this.schedulerPending = true;
        return this;
    }

    @Override
    public void run(Flow flow, P input, Callback2<R> callback2) {
        getRunner().run(flow, input, callback2);
    }

    public Flow<R, ?> getNextFlow() {
        return nextFlow;
    }

    public TaskRunner<P, R> getRunner() {
        return runner;
    }

    public void setPreviousFlow(Flow<?, P> previousFlow) {
        this.previousFlow = previousFlow;
    }

    public Flow<?, P> getPreviousFlow() {
        return previousFlow;
    }

    /**
     * The input is saved for retry before the cancel check, so even a cancelled step keeps it.
     */
    public void start(P firstInput) {
        input = firstInput;
        if (isCancelled()) {
            Logger.i(getTag() + "--->isCancel");
            return;
        }
        // The catch sees only exceptions thrown while run is on the stack; a runner that fails
        // later reports through onFailure.
        try {
            Logger.i(getTag() + "--->run");
            run(this, firstInput, new Callback2<R>() {

                @Override
                public void onSuccess(R result) {
                    // A result arriving after cancel is dropped, so neither the next step nor
                    // finish runs for it.
                    if (isCancelled()) {
                        Logger.i(getTag() + "--->isCancel");
                        return;
                    }
                    Logger.i(getTag() + "---> result:" + (result == null ? "null" : result.toString()));
                    saveResult(result);
                    emitResult(result);
                }

                @Override
                public void onFailure(TaskResult result) {
                    fail(result);
                }
            });
        } catch (Exception e) {
            Logger.i(getTag() + "---> exception:" + e);
            // A thrown exception becomes a FlowException carrying the cause's message, with
            // propagate set to true.
            fail(new FlowException(e), true);
        }
    }

    private void saveResult(R result) {
        if (!TextUtils.isEmpty(resultKey)) {
            putData(resultKey, result);
        }
    }

    protected void emitResult(R result) {
        if (getNextFlow() != null) {
            getNextFlow().start(result);
        } else {
            finish(this);
        }
    }

    public void retry() {
        // Clears cancelled on every step in the chain, and finished on the root and every step
        // before this one, then restarts at the root with the root's saved input.
        cancelled = false;
        if (previousFlow != null) {
            previousFlow.finished = false;
            previousFlow.retry();
        } else {
            setCancelled(false);
            finished = false;
            start(input);
        }
    }

    /**
     * Marks the root and every later step cancelled, so pending starts and late results stop. It
     * then finishes the chain, which clears shared data and may run the completion callback.
     */
    public void cancel() {
        getRoot().setCancelled(true);
        if (cancelListener != null) {
            cancelListener.onCancel(this);
        }
        finish(this);
    }

    /**
     * 结束流程并分发错误回调
     *
     * @param propagate true:本级别没有错误回调时使用下一级的错误回调, false:只使用本级别的错误回调
     */
    public void fail(FlowException e, boolean propagate) {
        // finish runs first, so the completion callback, if not yet run, fires before the error
        // callback, and context data is already cleared when the error handler runs.
        finish(this);

        TaskRunner<FlowException, Void> errorCallback = findErrorCallback(this, propagate);
        if (errorCallback != null) {
            // The error callback receives this step as its flow and a null callback.
            errorCallback.run(this, e, null);
        }
    }

    /**
     * With propagate, the search looks only one step ahead: a failure in step 1 with no handler
     * uses step 2's handler but never step 3's.
     */
    private TaskRunner<FlowException, Void> findErrorCallback(Flow<?, ?> current, boolean propagate) {
        if (!propagate) {
            return getErrorCallback();
        }
        if (current.getErrorCallback() == null) {
            Flow<?, ?> nextFlow = current.getNextFlow();
            return nextFlow != null ? nextFlow.getErrorCallback() : null;
        }
        return current.getErrorCallback();
    }

    public TaskRunner<FlowException, Void> getErrorCallback() {
        return errorCallback;
    }

    public void failWith(String message) {
        fail(new FlowException(message), true);
    }

    public void fail(TaskResult result) {
        fail(new FlowException(result), result.isSuccess());
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Sets the flag on this step and recursively on each later step, leaving earlier steps
     * untouched, which is why cancel starts from the root.
     */
    private void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
        if (nextFlow != null) {
            nextFlow.setCancelled(cancelled);
        }

    }

    public String getTag() {
        if (!TextUtils.isEmpty(name)) {
            return "Flow:" + name;
        } else {
            return "Flow:position" + position;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    private Flow getRoot() {
        return findRoot(Flow.this);
    }

    /**
     * Recurses through previousFlow, so every getRoot call costs time in proportion to the chain's
     * length.
     */
    private static Flow findRoot(Flow current) {
        Flow<?, ?> previousFlow = current.getPreviousFlow();
        if (previousFlow == null) {
            return current;
        } else {
            return findRoot(previousFlow);
        }
    }

    /**
     * The context is cleared on every call, even when the chain has already finished; only the
     * completion callback is guarded by finished.
     */
    private void finish(Flow flow) {
        Flow<?, ?> root = getRoot();
        if (root.context != null) {
            root.context.clear();
        }
        if (root.finished) {
            return;
        }
        TaskRunner<Void, Void> callback = root.completeCallback;
        // The flag is set before the callback runs, so a finish triggered from inside the callback
        // does not run it again.
        root.finished = true;
        if (callback != null) {
            callback.run(flow, null, null);
        }
    }

    /**
     * Receives the step on which cancel() was called.
     */
    public interface FlowCancelListener {
        void onCancel(Flow flow);
    }
}
