/*
 * Watches connectivity and Wi-Fi broadcasts for as long as the presenter is attached, and calls
 * X5Initializer.initX5 whenever one arrives while the device is connected. The receiver is
 * registered in setProvider and unregistered in unSubscribe, so these two calls must come in
 * pairs.
 */
package com.app.jianguyu.jiangxidangjian.ui.home.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.app.jianguyu.jiangxidangjian.util.X5Initializer;
import com.app.jianguyu.jiangxidangjian.utils.NetworkChecker;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.Controller2;

@NullView
public class CheckNetworkPresenter extends BasePresenter<View2> {
    /**
     * These four actions all go to the same receiver, and any one of them triggers the
     * connectivity check.
     */
    private static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    private static final String WIFI_STATE_CHANGED = "android.net.wifi.WIFI_STATE_CHANGED";
    private static final String STATE_CHANGE = "android.net.wifi.STATE_CHANGE";
    private static final String DDS_CONNECTIVITY_CHANGE = "com.guotailimin.robot.CONNECTIVITY_CHANGE";

    private NetworkConnectChangedReceiver netReceiver;
    /**
     * The receiver is built once, so the instance that is unregistered is the same one that was
     * registered.
     */
    public CheckNetworkPresenter() {
        netReceiver = new NetworkConnectChangedReceiver();
    }
    @Override
    public void setProvider(View2 view, Controller2 controller, Activity activity) {
        super.setProvider(view, controller, activity);
        // Registration happens after the base setup. Calling unSubscribe without this step having
        // run would unregister a receiver that was never registered.
        registerNetReceiver();
    }
    @Override
    public void unSubscribe() {
        // The receiver is removed before the base teardown, so no broadcast reaches a presenter
        // that has been torn down.
        unregisterNetReceiver();
        super.unSubscribe();
    }

    private void registerNetReceiver() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(CONNECTIVITY_CHANGE);
        mFilter.addAction(WIFI_STATE_CHANGED);
        mFilter.addAction(STATE_CHANGE);
        mFilter.addAction(DDS_CONNECTIVITY_CHANGE);
        context.registerReceiver(netReceiver, mFilter);
    }

    private void unregisterNetReceiver() {
        context.unregisterReceiver(netReceiver);
    }

    class NetworkConnectChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity is checked again on every matching broadcast, so initX5 can run many
            // times in one session, once for each broadcast received while connected.
            if (NetworkChecker.isConnected(getContext())) {
                //网络连接
                X5Initializer.initX5();
            }
        }
    }
}
