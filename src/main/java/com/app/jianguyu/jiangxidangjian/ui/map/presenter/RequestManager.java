/*
 * Holds one shared registry of Rx subscriptions keyed by name, so that starting a request can
 * first cancel the earlier one with the same key. Callers remove a key before starting and add the
 * new subscription afterwards; removing unsubscribes if still active and drops the entry.
 * removeAll does this for every key, and the instance lives for the whole process.
 */
package com.app.jianguyu.jiangxidangjian.ui.map.presenter;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class RequestManager {
    private static RequestManager instance;
    /**
     * Holds at most one subscription per key; a later add with the same key replaces the stored
     * entry.
     */
    private ArrayMap<Object, Subscription> subscriptions = new ArrayMap<>();

    private RequestManager() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    public void add(Object key, Subscription subscription) {
        // A null subscription is ignored, so nothing is stored under the key.
        if (subscription != null) {
            subscriptions.put(key, subscription);
        }
    }

    public void remove(Object key){
        // Unknown keys and an empty map are ignored, so it is fine to call remove before anything
        // has been added.
        if(subscriptions.isEmpty())return;
        if(subscriptions.get(key)==null)return;
        // Unsubscribes only a subscription that is still active; the entry is dropped either way.
        if(!subscriptions.get(key).isUnsubscribed()){
            subscriptions.get(key).unsubscribe();
        }
        subscriptions.remove(key);
    }

    public void removeAll(){
        if(subscriptions.isEmpty())return;
        // 复制键集合，避免遍历时删除元素
        List<Object> keys = new ArrayList<>(subscriptions.keySet());
        for(Object s:keys){
            remove(s);
        }
    }

}
