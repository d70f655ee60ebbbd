// Stand-in for JPush (cn.jpush.android.api): no push cloud here. After init the stand-in polls the
// backend stand-in at the app's server setting, the system property "app.server" (read at each
// poll; unset: no delivery): GET <server>/push/poll?alias=..&registrationId=.. answers a JSON
// array of {title, alert, message, extras}. A message with an alert becomes a notification
// (NOTIFICATION_RECEIVED; tapping it broadcasts NOTIFICATION_OPENED), one without becomes
// MESSAGE_RECEIVED. All broadcasts go to the app's own receivers.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String TAG = "JPush";
    private static final long POLL_MS = 3000;
    private static Context app;
    private static boolean debug;
    private static Thread poller;
    private static int notificationId;

    /**
     * This only decides whether failed polls are logged, while the real SDK's switch turns the
     * SDK's own debug logging on or off.
     */
    public static void setDebugMode(boolean on) {
        debug = on;
    }

    /**
     * The registration ID is a random UUID made and kept on the device and broadcast again at each
     * init, whereas the real SDK gets it from the push server and broadcasts it once registration
     * succeeds.
     */
    public static synchronized void init(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String rid = prefs().getString("rid", null);
        if (rid == null) {
            rid = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString("rid", rid).apply();
        }
        Intent reg = new Intent(ACTION_REGISTRATION_ID).putExtra(EXTRA_REGISTRATION_ID, rid);
        broadcast(reg);
        if (poller == null) {
            poller = new Thread(JPushInterface::poll, "jpush-poll");
            poller.setDaemon(true);
            poller.start();
        }
    }

    public static String getRegistrationID(Context context) {
        return app == null ? "" : prefs().getString("rid", "");
    }

    public static void stopPush(Context context) {
        if (app != null) prefs().edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        if (app != null) prefs().edit().putBoolean("stopped", false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return app == null || prefs().getBoolean("stopped", false);
    }

    /**
     * The alias is stored and its result broadcast at once, with no check of the alias and no
     * server round trip, unlike the real SDK, whose result comes back from the server and can
     * carry an error code.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        if (app == null) return;
        prefs().edit().putString("alias", alias).apply();
        broadcast(new Intent(ACTION_RECEIVE_MESSAGE).putExtra("alias", alias).putExtra("sequence", sequence));
    }

    public static void deleteAlias(Context context, int sequence) {
        if (app == null) return;
        prefs().edit().remove("alias").apply();
        broadcast(new Intent(ACTION_RECEIVE_MESSAGE).putExtra("sequence", sequence));
    }

    /** Answers on the main thread; code 6002 (timeout) when init has not run. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        int code = app == null ? 6002 : 0;
        if (code == 0 && alias != null) prefs().edit().putString("alias", alias).apply();
        // The tags are handed back to the callback but never stored or sent anywhere; the real SDK
        // sets them on the server along with the alias.
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(code, alias, tags));
    }

    private static void poll() {
        while (true) {
            try {
                Thread.sleep(POLL_MS);
                String server = System.getProperty("app.server");
                String alias = prefs().getString("alias", null);
                if (server == null || server.isEmpty() || alias == null || isPushStopped(app)) continue;
                URL url = new URL(server.replaceAll("/$", "") + "/push/poll?alias=" + Uri.encode(alias)
                        + "&registrationId=" + Uri.encode(getRegistrationID(app)));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(5000);
                if (conn.getResponseCode() != 200) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                JSONArray messages = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < messages.length(); i++) deliver(messages.getJSONObject(i));
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                if (debug) Log.w(TAG, "poll failed", e);
            }
        }
    }

    private static void deliver(JSONObject m) {
        Bundle extras = new Bundle();
        JSONObject ex = m.optJSONObject("extras");
        extras.putString(EXTRA_EXTRA, ex == null ? "{}" : ex.toString());
        String alert = m.optString("alert", "");
        if (alert.isEmpty()) {
            extras.putString(EXTRA_MESSAGE, m.optString("message", ""));
            broadcast(new Intent(ACTION_MESSAGE_RECEIVED).putExtras(extras));
            return;
        }
        int id;
        synchronized (JPushInterface.class) {
            id = ++notificationId;
        }
        String title = m.optString("title", "");
        extras.putString(EXTRA_NOTIFICATION_TITLE, title);
        extras.putString(EXTRA_ALERT, alert);
        extras.putInt(EXTRA_NOTIFICATION_ID, id);
        Intent opened = new Intent(ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName()).putExtras(extras);
        PendingIntent tap = PendingIntent.getBroadcast(app, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("jpush", "push", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(app, "jpush");
        } else {
            b = new Notification.Builder(app);
        }
        int icon = app.getApplicationInfo().icon;
        b.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title).setContentText(alert).setContentIntent(tap).setAutoCancel(true);
        nm.notify(id, b.build());
        broadcast(new Intent(ACTION_NOTIFICATION_RECEIVED).putExtras(extras));
    }

    private static void broadcast(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
    }

    private static SharedPreferences prefs() {
        return app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
