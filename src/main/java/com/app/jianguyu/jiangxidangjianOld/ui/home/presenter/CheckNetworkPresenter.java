/*
 * Listens for connectivity and Wi-Fi broadcasts while the presenter is attached, and runs X5
 * initialization whenever one arrives and the network is available. The receiver is registered
 * once setProvider has given the presenter its context, and unregistered in unSubscribe.
 * unSubscribe therefore has to follow a setProvider call, because Context throws
 * IllegalArgumentException when asked to unregister a receiver it does not hold.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.home.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.jianguyu.jiangxidangjian.util.X5Initializer;
import com.app.jianguyu.jiangxidangjianOld.views.webview.NetworkUtils;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.mvp.View2;

/**
 * 检测网络状态
 */
@NullView
public class CheckNetworkPresenter  extends BasePresenter<View2> {

    /**
     * The filter matches these four actions. The first three are platform connectivity and Wi-Fi
     * actions; the last is an app-specific action string.
     */
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    private static final String STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
    private static final String DDS_CONNECTIVITY_CHANGE = "com.guotailimin.robot.CONNECTIVITY_CHANGE";
    /**
     * One receiver instance, created with the presenter, is used for both registerReceiver and
     * unregisterReceiver, and unregistering only works with that same object.
     */
    private NetworkConnectChangedReceiver netReceiver = new NetworkConnectChangedReceiver();

    @Override
    public void setProvider(View2 view2, Controller2 activityControl, Activity activity) {
        super.setProvider(view2, activityControl, activity);
        // Registration uses the context that super.setProvider has just supplied, so it has to
        // come after that call.
        registerNetReceiver();
    }

    @Override
    public void unSubscribe() {
        unregisterNetReceiver();
        super.unSubscribe();
    }

    private void registerNetReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE);
        filter.addAction(WIFI_STATE_CHANGED);
        filter.addAction(STATE_CHANGE);
        filter.addAction(DDS_CONNECTIVITY_CHANGE);
        // Every matching broadcast reaches onReceive on the main thread for as long as this
        // registration lasts.
        context.registerReceiver(netReceiver, filter);
    }

    private void unregisterNetReceiver() {
        context.unregisterReceiver(netReceiver);
    }

    /**
     * 网络变化广播
     */
    class NetworkConnectChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matched action leads here, even one reporting Wi-Fi turning off. X5 is
            // initialized only when a network is up at that moment, so it can run many times over
            // the presenter's life.
            boolean networkAvailable = NetworkUtils.isNetworkAvailable(CheckNetworkPresenter.this.getContext());
            if(networkAvailable){
                X5Initializer.initX5();
            }
        }
    }
}
