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
    private static final java.util.Set<Class<?>> BOUND = new java.util.HashSet<>();

    public static synchronized void initialize(Context context, Class<? extends AbsWorkService> service, Integer wakeUpIntervalMs) {
        Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (ctx != app) BOUND.clear();
        app = ctx;
        serviceClass = service;
        if (wakeUpIntervalMs != null) wakeUpInterval = wakeUpIntervalMs;
        initialized = true;
    }

    /** Starts the service; binds to it once, and starts it again when the binding drops. */
    public static synchronized void startServiceMayBind(Class<? extends Service> service) {
        if (!initialized) return;
        Intent intent = new Intent(app, service);
        app.startService(intent);
        if (!BOUND.add(service)) return;
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                app.startService(new Intent(app, service));
            }
        }, Context.BIND_AUTO_CREATE);
    }
}
