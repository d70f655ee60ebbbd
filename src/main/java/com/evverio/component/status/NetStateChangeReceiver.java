/*
 * Broadcast receiver that passes each connectivity change to registered NetStateObserver objects:
 * when connected they get onNetConnected with the type from NetworkUtil, otherwise
 * onNetDisconnected. Registration ignores duplicates, and register, unregister and dispatch all
 * lock on the receiver. Observers are held strongly, so their owners must unregister them when
 * destroyed.
 */
package com.evverio.component.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evverio.component.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 网络状态改变监听器
 */
public class NetStateChangeReceiver extends BroadcastReceiver{

    private List<NetStateObserver> mObservers = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Observers are called while the lock is held, over a copy of the list, so an observer
        // may register or unregister inside the callback.
        synchronized (this){
            List<NetStateObserver> observers = new ArrayList<>(mObservers);
            if (NetworkUtil.isNetworkConnected(context)){
                // The network type is read once and the same value is passed to every observer.
                int type = NetworkUtil.getNetworkType(context);
                for (NetStateObserver observer : observers){
                    observer.onNetConnected(type);
                }
            }else{
                for (NetStateObserver observer : observers){
                    observer.onNetDisconnected();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy, without taking the lock.
     */
    public List<NetStateObserver> getObservers() {
        return mObservers;
    }

    /**
     * @Event 注册监听,在使用时需要调用,在生命周期onDestroy中需要remove
     */
    public void registerObserver(NetStateObserver netObserver){
        synchronized (this){
            if (!mObservers.contains(netObserver)){
                mObservers.add(netObserver);
            }
        }
    }

    public void unRegisterObserver(NetStateObserver netObserver){
        synchronized (this){
            mObservers.remove(netObserver);
        }
    }
}
