/*
 * Base presenter that is itself a Controller2 and delegates subscription tracking and watching to
 * a parent controller. setProvider sets the parent, view and Activity, registers the presenter
 * with the parent and injects its annotated fields; until then isUnSubscribe is true. The
 * subscribeOn helpers run RxJava sources on io threads and hand each subscription to
 * addSubscription. After unSubscribe clears view and context, new subscriptions are cancelled at
 * once rather than tracked. The class also keeps a page counter and JSON body helpers.
 */
package com.evverio.component.mvp;

import android.app.Activity;

import com.google.gson.Gson;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.controller.RSControllerProxy;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;

public class BasePresenter<V extends View2> implements Controller2 {
    public static final int PAGE_SIZE = 20;
    /**
     * Parent controller that setProvider sets; addSubscription and watch delegate to it.
     */
    protected Controller2 provider;
    protected V view;
    /**
     * Page counter advanced by getPage, starting at 0.
     */
    private int page;
    protected Activity context;



    public BasePresenter() {
        // useEventBus runs during construction, before subclass fields are set, so an override
        // should not depend on them.
        if (useEventBus()){
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    /**
     * 默认不使用EventBus，子类可以覆盖默认实现
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * Clearing context makes isUnSubscribe true, so later addSubscription calls cancel their
     * subscription instead of tracking it.
     */
    @Override
    public void unSubscribe() {
        this.view = null;
        this.context = null;
        if (useEventBus()){
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void setControllerParent(Controller2 provider) {
        this.provider = provider;
    }

    @Override
    public Controller2 getControllerParent() {
        return provider;
    }

    /**
     * Subscribes on io and delivers on the Android main thread. A subscriber that is also a
     * Controller2 becomes a child of this presenter and is watched.
     */
    protected <T> Subscription subscribeOn(Observable<T> observable, Subscriber<T> emitter) {
        Subscription subscription = observable.
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(emitter);
        if (emitter instanceof Controller2) {
            ((Controller2) emitter).setControllerParent(this);
            watch((Controller2) emitter);
        }
        addSubscription(subscription);
        return subscription;
    }
    protected <T> void subscribeOn(Observable<T> observable, rx.functions.Action1<T> action) {
        Subscription subscription = observable.
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(action);
        if (action instanceof Controller2) {
            ((Controller2) action).setControllerParent(this);
            watch((Controller2) action);
        }
        addSubscription(subscription);
    }

    /**
     * Unlike the other overloads, this one never checks the observer for Controller2 and never
     * watches it.
     */
    protected <T> void subscribeOn(Observable<T> observable, rx.Observer<T> observer) {
        addSubscription(observable.
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(observer));
    }

    /**
     * Delivery stays on io threads as well, not the main thread.
     */
    protected <T> void subscribeIOOn(Observable<T> observable, Subscriber<T> emitter) {
        Subscription subscription = observable.
                subscribeOn(rx.schedulers.Schedulers.io()).
                observeOn(rx.schedulers.Schedulers.io()).
                subscribe(emitter);
        if (emitter instanceof Controller2) {
            ((Controller2) emitter).setControllerParent(this);
            watch((Controller2) emitter);
        }
        addSubscription(subscription);
    }

    /**
     * The runnable is silently dropped when no activity is attached or the activity is finishing.
     */
    protected void runOnUiThread(Runnable runnable){
        if (context != null && !context.isFinishing()){
            context.runOnUiThread(runnable);
        }

    }

    @Deprecated
    public void setProvider(V view, Controller2 controller, Activity context) {
        setProvider(view, controller);
    }

    /**
     * The controller's getContext must return an Activity, since the result is cast. The presenter
     * then registers itself with the controller through watch and injects its own annotated fields
     * through PresenterInjector.
     */
    public void setProvider(V view, Controller2 controller) {
        this.provider = controller;
        this.view = view;
        this.context = (Activity) this.provider.getContext();
        this.provider.watch(this);
        PresenterInjector.injectAll(this);
    }

    public void setView(V view) {
        this.view = view;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    /**
     * True before setProvider, after unSubscribe clears context, or once the parent reports itself
     * unsubscribed.
     */
    @Override
    public boolean isUnSubscribe() {
        return this.context == null || this.provider == null || this.provider.isUnSubscribe();
    }

    /**
     * Serializes objs with a new Gson instance, logs the JSON at debug level and wraps it as an
     * application/json body.
     */
    public static RequestBody createBody(Object objs) {
        Gson gson = new Gson();
        String str = gson.toJson(objs);
        Logger.d(str);
        return RequestBody.create(MediaType.parse("application/json"), str);
    }

    public static RequestParams body() {
        return RequestParams.create();
    }

    /**
     * A refresh resets to page 1 and every other call adds one: a refresh then two loads give 1, 2
     * and 3. A load before any refresh gives 1, because page starts at 0.
     */
    public int getPage(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        return page;
    }

    protected int getCurrentPage() {
        return page;
    }

    @Override
    public Subscription addSubscription(Subscription subscription) {
        // Returns null after unsubscribe, and the subscription is then cancelled instead of tracked.
        if (isUnSubscribe()) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
            return null;
        }
        return this.provider.addSubscription(subscription);
    }

    /**
     * After unsubscribe the target is not registered, and a proxy over null is returned instead.
     */
    @Override
    public Unsubscribable watch(Unsubscribable unsubscribable) {
        return !isUnSubscribe() ? this.provider.watch(unsubscribable) : new RSControllerProxy(null);
    }


}
