/*
 * Downloads an APK from a URL given in the start intent and saves it under an app-named folder on
 * external storage. While it downloads, it broadcasts the percentage under a fixed action string.
 * After success it records the new version code in shared preferences and, unless told otherwise,
 * opens the system installer. Any exception instead sends one broadcast with isSuccess false. The
 * connection is kept in a field so onDestroy can disconnect it.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadApkService extends IntentService {
    /**
     * 新版本信息
     */
    private int newVersionCode;
    /**
     * Shared with onDestroy so the connection can be closed when the service is destroyed.
     */
    private HttpURLConnection conn;
    /**
     * A single broadcast Intent is reused, so the progress and isSuccess extras are overwritten on
     * each send.
     */
    private Intent intent;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * 是否在下载完毕后自动安装
     */
    private boolean isInstallAPk;

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent2) {
        preferences = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        editor = preferences.edit();
        String mUrl = intent2.getStringExtra("downUrl");
        // Installation after the download is on by default, and the caller must pass false to skip
        // it.
        isInstallAPk = intent2.getBooleanExtra("isInstallAPk", true);
        newVersionCode = intent2.getIntExtra("newVersionCode",0);

        // Receivers listen for this action and read the progress (0 to 100) and isSuccess extras.
        intent = new Intent("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");

        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");//设置请求的方式
            conn.setConnectTimeout(10000);//设置链接超时的时间
            conn.setReadTimeout(10000);//设置读取数据的超时时间
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            int oldProgress = 0;
            int progress=0;
            // getContentLength gives -1 when the server sends no length, and that case is handled
            // after the loop.
            long fileSize = conn.getContentLength();
            long readSize = 0;
            in = new BufferedInputStream(conn.getInputStream());
            // The file is named after the last path segment of the URL; for example,
            // ".../files/app.apk" becomes "app.apk".
            String filename = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
            File target = new File(Environment.getExternalStorageDirectory() + "/"+StringUtils2.getDirName(this)+"/", filename);
            if (!target.exists()) {
                File parentFile = target.getParentFile();
                AppConfig.getInstance();
                if (AppConfig.isDebug) {
                    Log.e("DownloadApkService",parentFile.getPath());
                }
                parentFile.mkdirs();
                try {
                    target.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace(); }
            }
            // FileOutputStream truncates a file that is already there, so an earlier download is
            // overwritten.
            out = new BufferedOutputStream(new FileOutputStream(target));
            byte[] buffer = new byte[1024 * 10];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                readSize += len;
                out.write(buffer, 0, len);
                if (fileSize > 0) {
                    // Integer percentage; for example, 5120 bytes read of 10240 gives 50.
                    progress = (int) ((readSize * 100) / fileSize);
                }
                // Broadcasts only when the whole-number percent changes, so each download sends at
                // most about a hundred updates.
                if (progress != oldProgress) {

                    intent.putExtra("progress",progress);
                    intent.putExtra("isSuccess",true);
                    sendBroadcast(intent);
                    oldProgress = progress;
                }
                // Stops reading once the declared length has arrived, even if the stream could
                // still give more.
                if (progress == 100) {
                    break;
                }
            }
            out.close();
            // Setting out to null after closing keeps the finally block from closing it a second
            // time.
            out = null;
            // With no known length, progress stayed at 0 in the loop and nothing was broadcast, so
            // a single 100% success broadcast is sent here.
            if (fileSize <= 0) {
                intent.putExtra("progress", 100);
                intent.putExtra("isSuccess", true);
                sendBroadcast(intent);
            }
            // The version is recorded only after the file has been fully written.
            editor.putInt("downloadedVersion",newVersionCode);
            editor.apply();
            AppConfig.getInstance();
            if (AppConfig.isDebug) {
                Log.d("DownloadApkService","oldProgress");
            }
            if (isInstallAPk) {
                installApk(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("DownloadApkService","download apk file error");
            // A new Intent is built so the failure broadcast carries no stale progress extra.
            Intent intentErr = new Intent("com.app.jianguyu.jiangxidangjian.service.DownloadApkService");
            intentErr.putExtra("isSuccess",false);
            sendBroadcast(intentErr);

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hands the saved APK to the package installer, or only logs and returns if the file is
     * missing.
     */
    private void installApk(File path) {
        if (!path.exists()) {
            AppConfig.getInstance();
            if (AppConfig.isDebug) {
                Log.d("DownloadApkService","apk file not exists");
            }
            return;
        }
        AppConfig.getInstance();
        if (AppConfig.isDebug) {
            Log.d("DownloadApkService",path.getPath());
        }
        Intent intentAPK = new Intent(Intent.ACTION_VIEW);
        intentAPK.addCategory(Intent.CATEGORY_DEFAULT);
        // A new task is needed because the activity is started from a service, not from an
        // activity.
        intentAPK.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//版本在7.0以上是不能直接通过uri访问的
            Uri apkUri =
                    FileProvider.getUriForFile(getApplication(), BaseApplication.getInstance().getPackageName() + ".FileProvider", path);
            intentAPK.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intentAPK.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intentAPK.setDataAndType(Uri.fromFile(new File(path.getPath())),
                    "application/vnd.android.package-archive");
        }
        startActivity(intentAPK);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Disconnects on a new thread, so onDestroy does not wait for the connection to close.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (conn != null)
                        conn.disconnect();
                }
            }).start();
        } catch (Exception e) {
            LogUtil.d("DownloadApkService","error:" + e);
        }
    }
}
