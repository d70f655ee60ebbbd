// Stand-in for HelloDaemon (com.xdandroid.hellodaemon): keeps the app context, the work service
// and its wake-up interval; starts the service and binds to it so it stays up.
package com.xdandroid.hellodaemon;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class DaemonEnv {
    static Context app;
    static Class<? extends AbsWorkService> serviceClass;
    static int wakeUpInterval = 6 * 60 * 1000;
    static boolean initialized;

    public static void initialize(Context context, Class<? extends AbsWorkService> service, Integer wakeUpIntervalMs) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        serviceClass = service;
        if (wakeUpIntervalMs != null) wakeUpInterval = wakeUpIntervalMs;
        initialized = true;
    }

    public static void startServiceMayBind(Class<? extends Service> service) {
        if (!initialized) return;
        Intent intent = new Intent(app, service);
        app.startService(intent);
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                startServiceMayBind(service);
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
