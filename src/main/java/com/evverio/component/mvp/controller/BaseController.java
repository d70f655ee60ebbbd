/*
 * Base controller that hands subscription tracking, watching and context lookup to a parent
 * Controller2 set through setControllerParent. Until a parent is set, addSubscription and watch
 * return null and isUnSubscribe reports true. Subclasses opt in to EventBus by overriding
 * useEventBus: registration happens in the constructor and unregistration in unSubscribe.
 */
package com.evverio.component.mvp.controller;

import android.content.Context;

import com.evverio.component.base.Component;
import com.evverio.component.mvp.Unsubscribable;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

public abstract class BaseController implements Controller2{

    private Controller2 upperController;

    /**
     * useEventBus is called here, before any subclass field initializers run, so an override must
     * not depend on subclass fields.
     */
    public BaseController() {
        if (useEventBus()){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public Subscription addSubscription(Subscription subscription) {
        if (upperController != null){
            return upperController.addSubscription(subscription);
        }
        return null;
    }

    @Override
    public Unsubscribable watch(Unsubscribable controller) {
        if (upperController != null){
            return upperController.watch(controller);
        }
        return null;
    }

    @Override
    public Context getContext() {
        Context context = null;
        if (this.upperController != null){
            context = this.upperController.getContext();
        }
        if (context != null){
            return context;
        }
        // Falls back to the component-wide context when there is no parent or the parent yields
        // null.
        return Component.getContext();
    }

    @Override
    public boolean isUnSubscribe() {
        return upperController == null ||upperController.isUnSubscribe();
    }

    @Override
    public void setControllerParent(Controller2 controller) {
        this.upperController = controller;
    }

    @Override
    public Controller2 getControllerParent() {
        return upperController;
    }

    @Override
    public void unSubscribe() {
        if (useEventBus()){
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean useEventBus(){
        return false;
    }
}
