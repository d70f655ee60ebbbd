/*
 * Callback pair that tells a listener when a Service is attached or detached.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import android.app.Service;

public interface ServiceCallback {

    void onServiceAttached(Service service);

    void onServiceDetached(Service service);
}
