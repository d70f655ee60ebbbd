package com.evverio.component.utils;

import com.evverio.component.mvp.controller.Controller2;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * One-shot timers whose subscription is held by the controller, so they stop with the page.
 */
public class RxTimer {

    private static Subscription start(long delayMs, Controller2 controller, Scheduler observeOn, Action1<Long> action) {
        Subscription s = Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .observeOn(observeOn)
                .subscribe(action, Throwable::printStackTrace);
        if (controller != null) {
            controller.addSubscription(s);
        }
        return s;
    }

    /**
     * Runs the action on the main thread after delayMs.
     */
    public static Subscription delayOnMain(long delayMs, Controller2 controller, Action1<Long> action) {
        return start(delayMs, controller, AndroidSchedulers.mainThread(), action);
    }

    /**
     * Runs the action on an io thread after delayMs.
     */
    public static Subscription timer(long delayMs, Controller2 controller, Action1<Long> action) {
        return start(delayMs, controller, Schedulers.io(), action);
    }

    public static Subscription delayOnComputation(long delayMs, Controller2 controller, Action1<Long> action) {
        return start(delayMs, controller, Schedulers.computation(), action);
    }

    /**
     * Runs the action on an io thread at once.
     */
    public static Subscription runNow(Controller2 controller, Action1<Long> action) {
        return timer(0, controller, action);
    }
}
