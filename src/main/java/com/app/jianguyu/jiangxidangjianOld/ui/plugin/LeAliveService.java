/*
 * Runs as a started foreground service with an ongoing, low-importance notification. On a private
 * background thread it calls PluginAliveWorker once at the first start, then every two minutes.
 * Each poll reschedules itself, so the cycle continues until onDestroy removes it and stops the
 * thread.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * Foreground keep-alive service of the dispatch user's phone-record plug-in: every two minutes it
 * lets PluginAliveWorker bind the plug-in again if it was lost.
 */
public class LeAliveService extends Service {

    /**
     * 120 seconds, turned into 120000 ms at each postDelayed call.
     */
    private static final int POLL_SECONDS = 2 * 60;
    private HandlerThread thread;
    private Handler handler;
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Runs on the service's HandlerThread, not the main thread.
            new PluginAliveWorker().onServiceDetached(LeAliveService.this);
            handler.postDelayed(this, POLL_SECONDS * 1000);
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, LeAliveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, a service started this way must call startForeground soon after;
            // onStartCommand does so on every start.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Creating a channel that already exists changes nothing, so doing it on every start
            // is fine.
            manager.createNotificationChannel(new NotificationChannel("12", "党建服务", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "12").setOngoing(true)
                .setSmallIcon(getApplicationInfo().icon).setContentText("服务中...").build();
        // Uses the same id every time, so restarts replace the one notification instead of adding
        // more.
        startForeground(12, notification);
        // Later start commands find the thread already set and skip this block, so there is only
        // one thread and one poll chain.
        if (thread == null) {
            thread = new HandlerThread("LeAliveService");
            thread.start();
            handler = new Handler(thread.getLooper());
            new PluginAliveWorker().onServiceAttached(this);
            handler.postDelayed(poll, POLL_SECONDS * 1000);
        }
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (thread != null) {
            handler.removeCallbacks(poll);
            thread.quit();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not meant for binding; the service is only started.
        return null;
    }
}
