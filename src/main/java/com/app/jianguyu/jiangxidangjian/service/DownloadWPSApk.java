/*
 * Downloads a fixed APK to <external storage>/<deskName>/wps.apk and then opens the system
 * installer on it; the incoming intent's extras are not read. onHandleIntent sets up the
 * notification, streams the response in 10240-byte chunks, calls updateProgress whenever the
 * integer percent changes, and hands the finished file to installAPk. The preference flag
 * isWPSDownlaoding is committed as true before writing starts and reset to false in the finally
 * block after success or failure. onDestroy disconnects the connection that onHandleIntent stored
 * in the urlConnection field.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.R;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadWPSApk extends IntentService {
    private final String TAG = "DownloadWPSApk";

    /**
     * Shared by progress, failure and cancel calls so they all update one notification.
     */
    private static final int WPS_DOWN_NOTIFICATION_ID = 0;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;

    private String deskName;

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private HttpURLConnection urlConnection;
    private final int BUFFER_SIZE = 1024 * 10;

    public DownloadWPSApk() {
        super("DownloadWPSApk");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Preferences and folder name are re-read on every request.
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        deskName = sp.getString("deskName", getString(R.string.appName));

        editor = sp.edit();

        mNotifyManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setChannelId("下载");
        int iconId = getApplicationInfo().icon;
        mBuilder.setContentTitle("WPS Office")
                .setSmallIcon(iconId);
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            // The source address is fixed in code, so every request downloads the same package.
            URL url = new URL("http://dl.op.wpscdn.cn/dl/wps/mobile/apk/moffice_10.4.3_1033_cn00563_multidex_e032ed9fa.apk");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            // A GET with no request body.
            urlConnection.setDoOutput(false);
            urlConnection.setConnectTimeout(10 * 1000);
            urlConnection.setReadTimeout(10 * 1000);
            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            urlConnection.connect();

            // Declared length in bytes, used as the denominator for the percent figure.
            long bytetotal = urlConnection.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            int oldProgress = 0;
            byte[] buffer = new byte[BUFFER_SIZE];
            inputStream = urlConnection.getInputStream();
            // Same default location rule as DownloadUrlFileService, with a fixed file name.
            file = new File(Environment.getExternalStorageDirectory() + "/" + deskName + "/", "wps.apk");
            // An existing file is deleted so the new stream writes from an empty file.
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
            // commit writes synchronously, so the flag is stored before the first byte is written.
            editor.putBoolean("isWPSDownlaoding", true);
            editor.commit();
            while ((byteread = inputStream.read(buffer)) != -1) {
                bytesum += byteread;
                fileOutputStream.write(buffer, 0, byteread);
                // Integer percent, e.g. 1048576 of 41943040 bytes gives 2; updates are posted only
                // when it changes.
                int progress = (int) (bytesum * 100L / bytetotal);
                if (progress != oldProgress) {
                    updateProgress(progress);
                    oldProgress = progress;
                }

                if (progress == 100) {
                    break;
                }
            }

            //安装apk
            DebugConfig.init();
            if (DebugConfig.isDebug) {
                Log.d(TAG, "oldProgress");
            }
            // Installation starts only after the loop ends; the progress notification is cancelled
            // after the installer activity is launched.
            installAPk(file);
            mNotifyManager.cancel(WPS_DOWN_NOTIFICATION_ID);

        } catch (Exception e) {
            AppLogger.logError(TAG, "download apk file error");
            // The partial file is closed and deleted only if the output stream was opened.
            if (fileOutputStream != null && file != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                }
                // Nulled so the finally block does not close the stream a second time.
                fileOutputStream = null;
                file.delete();
            }
            // setProgress(0, 0, false) removes the bar, leaving just the failure text.
            mBuilder.setProgress(0, 0, false)
                    .setContentText("下载失败");
            mNotifyManager.notify(WPS_DOWN_NOTIFICATION_ID, mBuilder.build());
        } finally {
            // Runs on every path, so the flag never stays true after this method returns.
            editor.putBoolean("isWPSDownlaoding", false);
            editor.commit();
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
        }
    }

    private void updateProgress(int progress) {
        mBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        // The content intent wraps an empty Intent; FLAG_CANCEL_CURRENT replaces any earlier
        // PendingIntent with the same request code.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        mNotifyManager.notify(WPS_DOWN_NOTIFICATION_ID, mBuilder.build());
    }

    private void installAPk(File file) {
        if (file.exists()) {
            DebugConfig.init();
            if (DebugConfig.isDebug) {
                Log.d(TAG, file.getPath());
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(getApplication(), BaseApplication.getInstance().getPackageName() + ".FileProvider", file);
                intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(new File(file.getPath())), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        } else {
            DebugConfig.init();
            if (DebugConfig.isDebug) {
                Log.d(TAG, "apk file not exists");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection that the last handled request opened.
        urlConnection.disconnect();
    }
}
