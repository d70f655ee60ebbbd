package com.evverio.component.utils;

import android.util.Log;

public class LogAdapter implements com.orhanobut.logger.LogAdapter {

    @Override
    public void d(String tag, String content) {
        Log.d(tag, content);
    }

    /**
     * Only e and w, the error and warning levels, are also sent to DLLog. The other levels go to
     * logcat only.
     */
    @Override
    public void e(String tag, String content) {
        Log.e(tag, content);
        DLLog.e(tag, content);
    }

    @Override
    public void w(String tag, String content) {
        Log.w(tag, content);
        DLLog.w(tag, content);
    }

    @Override
    public void i(String tag, String content) {
        Log.i(tag, content);
    }

    @Override
    public void v(String tag, String content) {
        Log.v(tag, content);
    }

    @Override
    public void wtf(String tag, String content) {
        Log.wtf(tag, content);
    }
}
