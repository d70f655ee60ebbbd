/*
 * Downloads one URL into a file on the IntentService worker thread, driven by the intent extras
 * showNotify, type, mUrl, fileName, path and requestWay. onHandleIntent works out the file name
 * and folder, then streams the HTTP response into the file in 10240-byte chunks. For types other
 * than 1 and 2 it reports percent progress through updateProgress, which relies on the
 * notification builder and manager that onHandleIntent creates only when showNotify is true. After
 * the read loop ends, types 1 to 4 record a value in the "jiangxidangjian" preferences; on any
 * exception the partial file is deleted.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUrlFileService extends IntentService {
    private final String TAG = "DownloadUrlFileService";

    /**
     * One id for every progress update and for the final cancel, so each notify replaces the
     * previous notification instead of adding another.
     */
    private static final int WPS_DOWN_NOTIFICATION_ID = 0;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    /**
     * Folder name under external storage, re-read from preference "deskName" on every request,
     * falling back to the appName string.
     */
    private String deskName;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Held as a field so both the catch block and the finally block can disconnect it.
     */
    private HttpURLConnection urlConnection;
    private final int BUFFER_SIZE = 10240;
    /**
     * These three fields are reassigned per request, since the IntentService handles intents one
     * after another on the same instance.
     */
    private boolean showNotify;
    private int type;
    private File file;

    public DownloadUrlFileService() {
        super("DownloadUrlFileService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent carries no URL, so nothing is downloaded.
        if (intent == null) {
            return;
        }

        // Defaults: notification shown, and type 0, meaning a plain download with progress and no
        // preference written afterwards.
        showNotify = intent.getBooleanExtra("showNotify", true);
        type = intent.getIntExtra("type", 0);

        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        deskName = sp.getString("deskName", getString(R.string.appName));

        editor = sp.edit();

        // The builder and manager exist only when showNotify is true; every later use of them
        // checks the same flag first.
        if (showNotify) {
            mNotifyManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setChannelId("下载");
        }
        int iconId = getApplicationInfo().icon;

        String mUrl = intent.getStringExtra("mUrl");
        // Without a non-blank fileName extra the last URL segment is used, e.g.
        // ".../files/report.pdf" gives "report.pdf"; a query string would stay part of the name.
        String fileName = AppUtils.isNotBlank(intent.getStringExtra("fileName")) ?
                intent.getStringExtra("fileName") : mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
        // The default folder is <external storage>/<deskName>/; a non-blank "path" extra replaces
        // it entirely.
        String path = Environment.getExternalStorageDirectory() + "/" + deskName + "/";
        if (AppUtils.isNotBlank(intent.getStringExtra("path")))
            path = intent.getStringExtra("path");
        try {
            // Folder creation errors are only printed here; a real failure surfaces later when the
            // file is opened for writing.
            File filedir = new File(path);
            if (!filedir.exists()) {
                filedir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Types 1 and 2 get no title or icon and, in the loop below, no progress updates, so they
        // run without a visible notification.
        if (type != 1 && type != 2 && showNotify) {
            mBuilder.setContentTitle(fileName)
                    .setSmallIcon(iconId);
        }

        file = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            URL url = new URL(mUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            // Any requestWay other than exactly "GET", including a missing one, sends POST.
            String requestWay = intent.getStringExtra("requestWay");
            if (requestWay != null && requestWay.equals("GET")) {
                urlConnection.setRequestMethod("GET");
            } else {
                urlConnection.setRequestMethod("POST");
            }
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.connect();

            // The declared body length in bytes is the denominator for the percent figure.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            int oldProgress = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            inputStream = urlConnection.getInputStream();
            file = new File(path, fileName);
            // A missing file gets its parent folders and an empty file; an existing one is deleted
            // so the new FileOutputStream starts from zero bytes and old content never mixes with
            // the new.
            if (!file.exists()) {
                File dir = file.getParentFile();
                DebugConfig.init();
                if (DebugConfig.isDebug) {
                    Log.e(TAG, dir.getPath());
                }
                dir.mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);

            while ((byteread = inputStream.read(buffer)) != -1) {
                bytesum += byteread;
                fileOutputStream.write(buffer, 0, byteread);

                if (type != 1 && type != 2) {
                    // Integer percent, e.g. 5120 of 20480 bytes gives 25; the notification is only
                    // refreshed when this integer changes, so at most about 100 updates are
                    // posted.
                    int progress = (int) (bytesum * 100L / bytetotal);
                    if (progress != oldProgress) {
                        updateProgress(progress);
                        oldProgress = progress;
                    }

                    // Reaching 100 percent ends the loop without waiting for read to return -1.
                    if (progress == 100) {
                        break;
                    }
                }
            }

            // Reached only after the read loop finishes without an exception; types 1, 3 and 4
            // store the downloaded URL, type 2 stores a success flag.
            if (type == 1) { //splash启动图
                editor.putString("splashUrl", mUrl);
                editor.apply();
            } else if (type == 2) { //头像下载
                editor.putBoolean("userHeaderSuccess", true);
                editor.apply();
            } else if (type == 3) { //广告图片下载
                editor.putString("adUrl", mUrl);
                editor.apply();
            } else if (type == 4) { //漂浮广告下载
                editor.putString("floatAdUrl", mUrl);
                editor.apply();
            }

            // On success the progress notification is removed; on failure it stays at its last
            // percent.
            if (showNotify)
                mNotifyManager.cancel(WPS_DOWN_NOTIFICATION_ID);
        } catch (Exception e) {
            try {
                // A partial file is removed so no truncated download is left under the target
                // name.
                if (file != null && file.exists()) {
                    file.delete();
                }
                AppLogger.logError(TAG, "download file error  " + e);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e2) {
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e2) {
                    }
                }
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                }
            }
            if (urlConnection != null)
                urlConnection.disconnect();
        }
    }

    /**
     * Does nothing when showNotify is false; otherwise shows a determinate bar of maximum 100 with
     * the formatted percent text and posts it under the shared id.
     */
    private void updateProgress(int progress) {
        if (showNotify) {
            mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                    .setProgress(100, progress, false);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(resultPendingIntent);
            mNotifyManager.notify(WPS_DOWN_NOTIFICATION_ID, mBuilder.build());
        }
    }

}
