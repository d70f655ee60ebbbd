package com.evverio.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler whose callback can't crash the app: an exception thrown while handling a
 * message (say, one arriving after the page's views are gone) is logged and dropped.
 */
public class SafeHandler extends Handler {
    private final Handler.Callback callback;

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            callback.handleMessage(msg);
        } catch (RuntimeException e) {
            DLLog.e("SafeHandler", "message " + msg.what + " failed: " + e);
        }
    }
}
