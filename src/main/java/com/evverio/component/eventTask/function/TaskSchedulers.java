package com.evverio.component.eventTask.function;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Worker-thread schedulers for flows.
 */
public class TaskSchedulers {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    /**
     * Blocking work (network, files): a thread per concurrent task.
     */
    public static Scheduler io() {
        return IO::execute;
    }

    /**
     * Ordered background work on one thread.
     */
    public static Scheduler background() {
        return BACKGROUND::execute;
    }
}
