/*
 * Foreground service that keeps polling alive. Each start shows an ongoing notification, runs
 * DahuaAliveTask.start on a dedicated HandlerThread and schedules the first poll. An accepted tick
 * reschedules itself. When the task is removed or the service destroyed, it stops the worker and
 * starts itself again.
 */
package com.app.jianguyu.jiangxidangjian.ui.plugin.dahua;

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

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.evverio.component.utils.DLLog;

public class LeAliveService extends Service {

    /**
     * Default 120 gives a 120000 ms poll delay and a 30000 ms minimum gap between accepted ticks;
     * values above 2147483 overflow the int millisecond product.
     */
    public static int pollIntervalSeconds = 2 * 60;

    private HandlerThread workerThread;
    private Handler workerHandler;
    /**
     * Starts at 0, so the first tick always passes the gap check; it is updated after every tick,
     * accepted or not.
     */
    private long lastTickMillis;

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Ticks arriving too soon after the previous one are skipped and not rescheduled
            if (System.currentTimeMillis() - lastTickMillis > pollIntervalSeconds * 1000 / 4) {
                new DahuaAliveTask().polling(LeAliveService.this);
                DLLog.e("LeAliveService", "accept...");

                if (workerHandler != null) {
                    workerHandler.postDelayed(pollTask, pollIntervalSeconds * 1000);
                }
            }

            lastTickMillis = System.currentTimeMillis();
        }
    };

    public static void startService(Context context) {
        DLLog.e("LeAliveService", "startService...");

        Intent intent = new Intent(context, LeAliveService.class);

        // From Android O this needs startForegroundService, and the service must then call
        // startForeground promptly, which onCreate and onStartCommand both do.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "12";
            String channelName = "乐安党群通保活";
            // On O and later the channel must exist before a notification can use its id.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }

        String channelId = "12";

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setChannelId(channelId)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("乐安党群通")
                .setContentText("党群通服务中...")
                .build();

        try {
            startForeground(12, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        showForegroundNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        showForegroundNotification();
        DLLog.e("LeAliveService", "onStartCommand...");

        startWork();
        return START_STICKY;
    }

    public void startWork() {
        DLLog.e("LeAliveService", "startWork...");

        // Builds a fresh worker when none exists or the old thread has died; stopWork first clears
        // the old handler.
        if (workerThread == null || !workerThread.isAlive()) {
            stopWork();

            workerThread = new HandlerThread(LeAliveService.class.getSimpleName());
            workerThread.start();
            workerHandler = new Handler(workerThread.getLooper());
        }

        // Removing pending ticks first leaves exactly one scheduled poll, even when onStartCommand
        // runs repeatedly.
        workerHandler.removeCallbacks(pollTask);
        new DahuaAliveTask().start(this);
        workerHandler.postDelayed(pollTask, pollIntervalSeconds * 1000);
    }

    public void stopWork() {
        DLLog.e("LeAliveService", "stopDisposable...");

        if (workerHandler != null) {
            workerHandler.removeCallbacks(pollTask);
        }

        if (workerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // quitSafely lets messages already due run before the looper exits, while quit
                // drops them.
                workerThread.quitSafely();
            } else {
                workerThread.quit();
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

        stopWork();
        startService(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DLLog.e("LeAliveService", "onFragmentDestroy...");

        stopWork();
        // As in onTaskRemoved, the service restarts itself right after cleanup.
        startService(this);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
