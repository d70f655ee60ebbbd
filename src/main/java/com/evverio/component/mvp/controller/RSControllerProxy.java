/*
 * Holds the Rx subscriptions and watched Unsubscribable objects for one owner and releases them
 * together in unSubscribe. Both lists are created on the first add. After unSubscribe, watch
 * refuses new objects and returns null, while addSubscription still appends to the cleared list.
 * The context comes from the constructor or, if that was null, from the controller passed to
 * setControllerParent.
 */
package com.evverio.component.mvp.controller;

import android.content.Context;

import com.evverio.component.mvp.Unsubscribable;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * @description Controller2 接口的简单代理实现,管理订阅和被观察的对象
 */
public class RSControllerProxy implements Controller2 {
    private List<Subscription> subscriptions;
    private Controller2 parentController;
    private List<Unsubscribable> watchedControllers;
    private boolean unSubscribed = false;
    private Context context;

    public RSControllerProxy(Context context) {
        this.context = context;
    }

    @Override
    public Subscription addSubscription(Subscription subscription) {
        if (subscriptions == null){
            subscriptions = new ArrayList<>();
        }
        subscriptions.add(subscription);
        return subscription;
    }

    @Override
    public Unsubscribable watch(Unsubscribable unSubscribable) {
        if (!unSubscribed){
            if (watchedControllers == null){
                watchedControllers = new ArrayList<>();
            }
            watchedControllers.add(unSubscribable);
            return unSubscribable;
        }else {
            return null;
        }
    }

    @Override
    public Context getContext() {
        // With no constructor context this asks the parent, so setControllerParent must have been
        // called first, otherwise parentController is null here.
        return context==null?parentController.getContext():context;
    }

    @Override
    public boolean isUnSubscribe() {
        return unSubscribed;
    }

    @Override
    public void unSubscribe() {
        // Set before the loops so a watch call made while children are being released returns null
        // instead of adding to the list being iterated.
        unSubscribed = true;

        if (!ContextUtils.isEmpty(subscriptions)){
            for (Subscription s : subscriptions) {
                if (s != null && !s.isUnsubscribed()){
                    s.unsubscribe();
                }
            }
            subscriptions.clear();
        }

        if (!ContextUtils.isEmpty(watchedControllers)){
            // Every watched object is released: a presenter takes its state from its parent, so it
            // already looks released here.
            for (Unsubscribable t : watchedControllers){
                if (t != null){
                    t.unSubscribe();
                }
            }
            watchedControllers.clear();
        }
    }

    @Override
    public void setControllerParent(Controller2 controller) {
        this.parentController = controller;
        if (context == null){
            context = controller.getContext();
        }
    }

    @Override
    public Controller2 getControllerParent() {
        // A context that is itself a Controller2, such as an RxSupportActivity, is reported as the
        // parent ahead of parentController.
        return context instanceof Controller2?(Controller2) context:parentController;
    }
}
