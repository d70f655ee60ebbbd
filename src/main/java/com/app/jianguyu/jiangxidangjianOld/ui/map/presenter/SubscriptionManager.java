/*
 * Keeps one process-wide registry of RxJava subscriptions keyed by caller-chosen tags, so a
 * subscription started in one place can be cancelled by its tag elsewhere. getInstance lazily
 * creates the single instance. addSubscription records an entry, removeSubscription unsubscribes
 * and forgets one entry, and unsubscribeAll runs removeSubscription over every tag.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map.presenter;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

import rx.Subscription;

public class SubscriptionManager {
    private static SubscriptionManager instance;

    private ArrayMap<Object, Subscription> subscriptions = new ArrayMap<>();

    private SubscriptionManager() {

    }

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }

        return instance;
    }

    /**
     * A null subscription is ignored. A second add under an existing tag replaces the stored entry
     * without unsubscribing the earlier one.
     */
    public void addSubscription(Object tag, Subscription subscription) {
        if (subscription == null) {
            return;
        }
        subscriptions.put(tag, subscription);
    }

    /**
     * Does nothing for an unknown tag. An entry that is already unsubscribed is only dropped from
     * the map.
     */
    public void removeSubscription(Object tag) {
        if (subscriptions.isEmpty()) {
            return;
        }

        if (subscriptions.get(tag) == null) {
            return;
        }

        if (!subscriptions.get(tag).isUnsubscribed()) {
            subscriptions.get(tag).unsubscribe();
        }
        subscriptions.remove(tag);
    }

    public void unsubscribeAll() {
        if (subscriptions.isEmpty()) {
            return;
        }

        // Iterate over a copy, since removeSubscription modifies the map
        for (Object tag : new ArrayList<>(subscriptions.keySet())) {
            removeSubscription(tag);
        }
    }
}
