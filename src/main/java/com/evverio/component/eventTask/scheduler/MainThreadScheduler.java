/*
 * Runs work on the main thread through one shared instance, which both getInstance and get return.
 * On the main thread a runnable runs before schedule returns; elsewhere it is posted to a Handler
 * bound to the main looper.
 */
package com.evverio.component.eventTask.scheduler;

import android.os.Handler;
import android.os.Looper;

import com.evverio.component.eventTask.function.Scheduler;

/**
 * Runs on the main thread: at once when already there, else posted.
 */
public class MainThreadScheduler implements Scheduler {
    private static final MainThreadScheduler INSTANCE = new MainThreadScheduler();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MainThreadScheduler getInstance() {
        return INSTANCE;
    }

    public static MainThreadScheduler get() {
        return INSTANCE;
    }

    @Override
    public void schedule(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
