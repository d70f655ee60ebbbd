package com.app.jianguyu.jiangxidangjianOld.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Passes DownloadApkService's progress broadcasts to the screen's handler: what 1 with the percent
 * in arg1 while downloading, what 4 when the download failed.
 */
public class ProgressBroadcastReceiver extends BroadcastReceiver {

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler == null) {
            return;
        }
        Message msg = Message.obtain();
        if (intent.getBooleanExtra("isSuccess", false)) {
            msg.what = 1;
            msg.arg1 = intent.getIntExtra("progress", 0);
        } else {
            msg.what = 4;
        }
        handler.sendMessage(msg);
    }
}
