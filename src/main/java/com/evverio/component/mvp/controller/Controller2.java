/*
 * Contract for objects that own Rx subscriptions and watched Unsubscribable children, supply a
 * Context and link to a parent controller. autoInject lets an implementation turn off automatic
 * injection for a given annotation and page class; by default it allows it.
 */
package com.evverio.component.mvp.controller;

import android.content.Context;

import com.evverio.component.annotation.AutoInject;
import com.evverio.component.mvp.Unsubscribable;

import rx.Subscription;

/**
 * @description 在rs框架中扩展框架rx功能的基础接口,用于扩展rx和eventbus
 */
public interface Controller2  extends Unsubscribable{
    public Subscription addSubscription(Subscription subscription);
    public Unsubscribable watch(Unsubscribable controller);
    public Context getContext();
    public void setControllerParent(Controller2 controller);
    public Controller2 getControllerParent();

    /**
     * @description 控制Controller对象中自动注入功能的开关,默认为true,即开启注入
     */
    default public boolean autoInject(AutoInject autoInject,Class pageName) {
        return true;
    }
}
