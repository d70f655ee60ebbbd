// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): a service that runs the app's work while
// it is wanted, and asks the alarm service to start it again after it is killed.
package com.xdandroid.hellodaemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

/**
 * Runs the work as the subclass's checks decide and sets the repeating wake-up alarm itself;
 * HelloDaemon schedules that wake-up from its watchdog service and starts the service again when
 * it is killed, which onTaskRemoved and onDestroy here do not.
 */
public abstract class AbsWorkService extends Service {

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void stopWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    /** Cancels the wake-up alarm. */
    public static void cancelJobAlarmSub() {
        if (!DaemonEnv.initialized) return;
        AlarmManager am = (AlarmManager) DaemonEnv.app.getSystemService(Context.ALARM_SERVICE);
        am.cancel(wakeUp());
    }

    private static PendingIntent wakeUp() {
        Intent intent = new Intent(DaemonEnv.app, DaemonEnv.serviceClass);
        return PendingIntent.getService(DaemonEnv.app, 0x1a1d, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Boolean stop = shouldStopService(intent, flags, startId);
        if (stop != null && stop) {
            stopWork(intent, flags, startId);
            cancelJobAlarmSub();
            stopSelf();
            return START_NOT_STICKY;
        }
        Boolean running = isWorkRunning(intent, flags, startId);
        if (running == null || !running) {
            startWork(intent, flags, startId);
        }
        if (DaemonEnv.initialized) {
            AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + DaemonEnv.wakeUpInterval,
                    DaemonEnv.wakeUpInterval, wakeUp());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        onStartCommand(intent, 0, 0);
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    @Override
    public void onDestroy() {
        onServiceKilled(null);
    }
}
