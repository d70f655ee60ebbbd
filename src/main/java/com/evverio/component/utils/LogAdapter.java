package com.evverio.component.utils;

import android.util.Log;

public class LogAdapter implements com.orhanobut.logger.c {

    @Override
    public void a(String tag, String content) {
        Log.d(tag, content);
    }

    /**
     * Only b and c, the error and warning levels, are also sent to DLLog. The other levels go to
     * logcat only.
     */
    @Override
    public void b(String tag, String content) {
        Log.e(tag, content);
        DLLog.e(tag, content);
    }

    @Override
    public void c(String tag, String content) {
        Log.w(tag, content);
        DLLog.w(tag, content);
    }

    @Override
    public void d(String tag, String content) {
        Log.i(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        Log.v(tag, content);
    }

    @Override
    public void f(String tag, String content) {
        Log.wtf(tag, content);
    }
}
