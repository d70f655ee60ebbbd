/*
 * Downloads one fixed APK over HTTP on the IntentService worker thread, saves it as wps.apk in a
 * folder named after the stored desk name on external storage, then opens the system installer on
 * it. onHandleIntent drives the whole flow: it prepares preferences and a notification builder,
 * streams the body in bufferSize chunks, reports each whole-percent change through updateProgress,
 * and hands the finished file to installApk. The isWPSDownlaoding preference is true while bytes
 * are written, and the finally block sets it back to false whether the download succeeds or fails.
 * Progress, failure and the final cancel all use notification id 0.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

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
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description :下载并安装wps
 */
public class DownloadWPSApk extends IntentService {

    private final String logTag = "DownloadWPSApk";
    /**
     * Kept as a field rather than a local so onDestroy can disconnect it after the intent has been
     * handled.
     */
    private HttpURLConnection connection;
    /**
     * Read buffer of 10 KiB; each loop pass writes at most this many bytes.
     */
    private final int bufferSize = 1024 * 10;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String deskName;

    public DownloadWPSApk() {
        super("DownloadWPSApk");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        prefs = getSharedPreferences("jiangxidangjian", 0);
        // Folder name under external storage; falls back to the app name string when no desk name
        // was stored.
        deskName = prefs.getString("deskName", getString(R.string.appName));
        prefsEditor = prefs.edit();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        // Notifications from this builder are posted to the channel with this id.
        notificationBuilder.setChannelId("下载");
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle("WPS Office")
                .setSmallIcon(icon);
        FileOutputStream fos = null;
        InputStream is = null;
        File file = null;
        try {
            URL url = new URL("http://dl.op.wpscdn.cn/dl/wps/mobile/apk/moffice_10.4.3_1033_cn00563_multidex_e032ed9fa.apk");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Accept-Encoding", "gzip, deflate");
            connection.connect();
            // Total length from the response header; it is the denominator of the percentage
            // below.
            long fileSize = connection.getContentLength();
            long downloadedAllSize = 0;
            is = connection.getInputStream();
            // With deskName "X" this resolves to <external storage>/X/wps.apk.
            file = new File(Environment.getExternalStorageDirectory() + "/" + deskName + "/", "wps.apk");
            // A new target gets its parent folders created first; an existing copy is deleted so
            // the stream below starts from an empty file.
            if (!file.exists()) {
                File parent = file.getParentFile();
                AppConfig.getInstance();
                if(AppConfig.debug)
                    Log.e(logTag, parent.getPath());
                parent.mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                if (file.exists())
                    file.delete();
            }
            fos = new FileOutputStream(file);
            byte[] bytes = new byte[bufferSize];
            int size = -1;
            int oldProgress = 0;
            // Set before any bytes are written and committed synchronously, so a reader of the
            // preference sees the flag as soon as writing starts.
            prefsEditor.putBoolean("isWPSDownlaoding", true);
            prefsEditor.commit();
            while ((size = is.read(bytes)) != -1) {
                downloadedAllSize += size;
                fos.write(bytes, 0, size);
                // downloadedAllSize is a long, so the multiply by 100 happens in long arithmetic
                // before dividing; e.g. 5,000,000 of 20,000,000 bytes gives 25.
                int progress = (int) (downloadedAllSize * 100 / fileSize);
                // 内部记录进度变化以及进度为100时进行反馈
                if ((progress != oldProgress) || (progress == 100)) {
                    oldProgress = progress;
                    updateProgress(progress);
                }
                // Reading stops as soon as the count reaches 100%, without waiting for the stream
                // to report end of data.
                if (progress == 100) {
                    break;
                }
            }
            AppConfig.getInstance();
            if (AppConfig.debug)
                Log.d(logTag, "oldProgress");
            // The installer is started before the progress notification is removed.
            installApk(file);
            notificationManager.cancel(0);
        } catch (Exception e) {
            LogUtil.d(logTag, "download apk file error");
            // On failure the partial file is closed and deleted so no truncated APK is left
            // behind; fos is nulled so the finally block does not close it a second time.
            if (fos != null && file != null) {
                try {
                    fos.close();
                } catch (IOException exception) {
                    // ignored
                }
                fos = null;
                file.delete();
            }
            // A max of 0 removes the progress bar, and the failure text replaces the percentage.
            notificationBuilder.setProgress(0, 0, false)
                    .setContentText("下载失败");
            notificationManager.notify(0, notificationBuilder.build());
        } finally {
            // Runs on success and on failure, so the downloading flag is always cleared when the
            // service finishes.
            prefsEditor.putBoolean("isWPSDownlaoding", false);
            prefsEditor.commit();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException exception) {
                    // ignored
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }

    }

    /**
     * Shows the percentage through a formatted string resource, sets a determinate bar out of 100
     * and reposts under id 0, replacing the previous notification.
     */
    private void updateProgress(int progress) {
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress))
                .setProgress(100, progress, false);
        // FLAG_CANCEL_CURRENT replaces the content intent built on the previous update.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void installApk(File apkFile) {
        if (!apkFile.exists()) {
            AppConfig.getInstance();
            if(AppConfig.debug)
                Log.d(logTag, "apk file not exists");
            return;
        } else {
            AppConfig.getInstance();
            if (AppConfig.debug)
                Log.d(logTag, apkFile.getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // NEW_TASK is required because the activity is started from a Service context, not
            // from an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //判断是否是AndroidN以及更高的版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setDataAndType(FileProvider.getUriForFile(this.getApplication(), BaseApplication.getInstance().getPackageName() + ".FileProvider", apkFile), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            else{
                intent.setDataAndType(Uri.fromFile(new File(apkFile.getPath())), "application/vnd.android.package-archive");
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the HTTP connection when the service stops after its work queue is empty.
        connection.disconnect();
    }
}
