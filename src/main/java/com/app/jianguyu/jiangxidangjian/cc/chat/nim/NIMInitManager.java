/*
 * Registers one online-status listener with the IM SDK and posts a NimLoginEvent on the EventBus
 * each time the status becomes LOGINED. Other statuses are ignored.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.nim;

import com.app.jianguyu.jiangxidangjian.event.NimLoginEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Global IM listeners of the main process: a finished login is posted as NimLoginEvent.
 */
public class NIMInitManager {
    /**
     * The single instance keeps one observer object, which is needed to unregister it later.
     */
    private static final NIMInitManager instance = new NIMInitManager();

    private final Observer<StatusCode> onlineStatus = status -> {
        if (status == StatusCode.LOGINED) EventBus.getDefault().post(new NimLoginEvent());
    };

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * true registers the observer and false removes it. Calling with true twice without removing
     * could deliver each event twice.
     */
    public void init(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatus, register);
    }
}
