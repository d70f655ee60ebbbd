/*
 * Downloads an APK from the "downUrl" extra with OkDownload into a folder on external storage
 * named by AppUtils.getDeskName. Percentage progress is broadcast on a fixed action string. When
 * the download completes, the new version code is saved to SharedPreferences and, unless the
 * caller says otherwise, the system package installer is opened. onHandleIntent runs on the
 * IntentService worker thread, but OkDownload's enqueue is asynchronous, so the callbacks can
 * arrive after onHandleIntent has returned. Every failure path broadcasts isSuccess=false on the
 * same intent.
 */
package com.app.jianguyu.jiangxidangjian.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.net.HttpURLConnection;

/**
 * 下载新版本Apk文件
 */

public class DownloadApkService extends IntentService {
    private HttpURLConnection urlConnection;
    private static final String TAG = "DownloadApkService";
    private static final int BUFFER_SIZE = 10 * 1024;
    /**
     * Read from the "isInstallAPk" extra and defaults to true. When false, the file is only
     * downloaded and its version recorded.
     */
    private boolean isInstallAPk;
    /**
     * Read from the "newVersionCode" extra and defaults to 0 when the extra is missing.
     */
    private int newVersionCode;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The editor created here is reused in taskEnd to save the downloaded version.
        sp = getSharedPreferences("jiangxidangjian", MODE_PRIVATE);
        editor = sp.edit();
        String downUrl = intent.getStringExtra("downUrl");
        isInstallAPk = intent.getBooleanExtra("isInstallAPk", true);
        newVersionCode = intent.getIntExtra("newVersionCode", 0);
        // One Intent object is reused for every broadcast, so later putExtra calls overwrite
        // earlier values of progress and isSuccess.
        progressIntent = new Intent("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
        try {
            // An empty URL returns without any broadcast, so listeners hear neither progress nor
            // failure.
            if (TextUtils.isEmpty(downUrl)) {
                return;
            }
            String fileName = downUrl.substring(downUrl.lastIndexOf("/") + 1);
            String filePath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(DownloadApkService.this) + "/";
            // setPassIfAlreadyCompleted(false) re-downloads even if the same file already exists.
            // Progress callbacks come at most every 30 ms.
            DownloadTask task = new DownloadTask.Builder(downUrl, new File(filePath)).setFilename(fileName).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
            DownloadTask.enqueue(new DownloadTask[]{task}, new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    // Percent is computed with integer division, for example 5242880 of 20971520
                    // bytes gives 25. A broadcast is only sent when the percent changes, so
                    // repeated values are not resent.
                    progress = (int) (currentOffset * 100 / totalLength);
                    if (progress != oldProgress) {
                        progressIntent.putExtra("progress", progress);
                        // isSuccess=true is sent with each progress value so receivers can tell
                        // progress apart from the failure broadcast.
                        progressIntent.putExtra("isSuccess", true);
                        sendBroadcast(progressIntent);
                        oldProgress = progress;
                        AppLogger.logError("progress", "progress:" + progress);
                    }
                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model info) {
                    if (cause == EndCause.COMPLETED) {
                        // The downloaded version is saved before any install attempt, and it is
                        // saved even when isInstallAPk is false.
                        editor.putInt("downloadedVersion", newVersionCode);
                        editor.apply();
                        if (isInstallAPk) {
                            installAPk(task.getFile());
                        }
                    } else {
                        // On failure the reused intent still carries the last progress value, with
                        // isSuccess now set to false.
                        error();
                        if (realCause != null) {
                            realCause.printStackTrace();
                        }
                    }
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            error();
        }
    }

    private Intent progressIntent;
    private int oldProgress;
    private int progress;

    private void error() {
        AppLogger.logError(TAG, "download apk file error");
        progressIntent.putExtra("isSuccess", false);
        sendBroadcast(progressIntent);
    }

    private void installAPk(File file) {
        // Nothing is launched if the file is null or missing; that case is only logged when debug
        // logging is enabled.
        if (file != null && file.exists()) {
            java.io.File appFile = file;
            // DebugConfig.init runs before enabled is read, so the debug log depends on the
            // freshly read flag.
            DebugConfig.init();
            if (DebugConfig.enabled) {
                Log.d(TAG, appFile.getPath());
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service
            // context rather than an activity.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(getApplication(),
                        BaseApplication.getInstance().getPackageName() + ".FileProvider", appFile);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
            } else {
                installIntent.setDataAndType(Uri.fromFile(new File(appFile.getPath())), "application/vnd.android.package-archive");
            }
            startActivity(installIntent);
        } else {
            DebugConfig.init();
            if (DebugConfig.enabled) {
                Log.d(TAG, "apk file not exists");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The disconnect is run on a separate thread, and any exception from starting that
            // thread is only logged.
            new Thread(() -> {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }).start();

        } catch (Exception e) {
            AppLogger.logError(TAG, "error:" + e);
        }
    }
}
