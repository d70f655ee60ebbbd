/*
 * Downloads a file from a URL given in the start intent, optionally showing a progress
 * notification. The file name, folder and HTTP method come from intent extras, with defaults taken
 * from the URL and a desk-name preference. The type extra selects which preference entry is
 * written once the download succeeds; types 1 and 2 also skip progress tracking. On failure the
 * partial file is deleted and no preference is written.
 */
package com.app.jianguyu.jiangxidangjianOld.service;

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
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUrlFileService extends IntentService {
    private final String tag="DownloadUrlFileService";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private boolean showNotify;
    private HttpURLConnection conn;
    /**
     * 1 stores the URL under splashUrl, 2 sets userHeaderSuccess, 3 stores adUrl, 4 stores
     * floatAdUrl; other values write nothing.
     */
    private int type;
    private SharedPreferences prefs;
    private File file;
    private String deskName;
    private SharedPreferences.Editor editor;
    /**
     * 10 KB read buffer.
     */
    private final int bufferSize=1024*10;

    public DownloadUrlFileService() {
        super("DownloadUrlFileService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent==null){
            return;
        }
        showNotify=intent.getBooleanExtra("showNotify",true);
        type=intent.getIntExtra("type",0);
        prefs = getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        // The folder name defaults to the app name string when no deskName has been saved.
        deskName = prefs.getString("deskName",getString(R.string.appName));
        editor = prefs.edit();
        if (showNotify) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // The builder and manager exist only when showNotify is true, and every later use
            // checks that flag first.
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId("下载");
        }
        int icon = getApplicationInfo().icon;
        String mUrl = intent.getStringExtra("mUrl");
        String filename="";
        if (StringUtils2.isNotEmpty(intent.getStringExtra("fileName"))){
            filename = intent.getStringExtra("fileName");
        }else{
            // With no fileName extra, the last URL path segment is used as the name.
            filename = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
        }
        String pathto=Environment.getExternalStorageDirectory() + "/"+deskName+"/";
        if (StringUtils2.isNotEmpty(intent.getStringExtra("path"))){
            // A non-empty path extra replaces the default folder under external storage.
            pathto = intent.getStringExtra("path");
        }
        try {
            File file2=new File(pathto);
            if (!file2.exists()){
                file2.mkdirs();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Types 1 and 2 never show progress, so they get no title either.
        if (type!=1&&type!=2&&showNotify){
            notificationBuilder
                    .setContentTitle(filename)
                    .setSmallIcon(icon);
        }
        file = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            URL url = new URL(mUrl);
            conn = (HttpURLConnection) url.openConnection();
            String methodWay = intent.getStringExtra("requestWay");
            // Any value other than exactly "GET", including a missing extra, makes the request a
            // POST.
            if (methodWay==null||!methodWay.equals("GET")){
                conn.setRequestMethod("POST");//设置请求的方式
            }else{
                conn.setRequestMethod("GET");//设置请求的方式
            }
            conn.setConnectTimeout(10000);//设置链接超时的时间
            conn.setReadTimeout(10000);//设置读取数据的超时时间
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            int oldProgress = 0;
            int progress=0;
            long fileSize = conn.getContentLength();
            long readSize = 0;
            in = conn.getInputStream();
            file = new File(pathto, filename);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                AppConfig.getInstance();
                if (AppConfig.isDebug) {
                    Log.e(tag,parentFile.getPath());
                }
                parentFile.mkdirs();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace(); }
            }else if (file.exists()){
                file.delete();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[bufferSize];
            int len;
            while ((len = in.read(buffer)) != -1) {
                readSize += len;
                out.write(buffer, 0, len);
                // Types 1 and 2 skip the progress maths and read until the stream ends.
                if (type==1||type==2){
                    continue;
                }
                // For example, 30720 bytes read of 102400 gives 30.
                progress = (int) ((readSize * 100) / fileSize);
                if (progress != oldProgress) {
                    updateProgress(progress);
                    oldProgress = progress;
                }
                // Stops reading once the declared length has arrived.
                if (progress == 100) {
                    break;
                }
            }
            // Reached only when the whole transfer succeeded, so the recorded values point to a
            // complete file.
            if (type==1) {
                editor.putString("splashUrl",mUrl);
                editor.apply();
            }else if(type==2){
                editor.putBoolean("userHeaderSuccess",true);
                editor.apply();
            }else if(type==3){
                editor.putString("adUrl",mUrl);
                editor.apply();
            }else if (type==4){
                editor.putString("floatAdUrl",mUrl);
                editor.apply();
            }
            if (showNotify) {
                // Removes the progress notification, which uses id 0 in updateProgress.
                notificationManager.cancel(0);
            }
        } catch (Exception e) {
            // Deletes a partially written file so that a failed download leaves nothing behind.
            if (file!=null&&file.exists()){
                file.delete();
            }
            LogUtil.d(tag,"download file error  "+e);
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
                }
            }
            // Disconnects here because, unlike the APK service, this service has no onDestroy
            // cleanup.
            if (conn!=null){
                conn.disconnect();
            }
        }
    }

    /**
     * Updates notification 0 with the percent text and a determinate progress bar; with
     * notifications off, it does nothing.
     */
    private void updateProgress(int progress) {
        if (showNotify) {
            notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress,
                    progress)).setProgress(100, progress, false);
            // FLAG_CANCEL_CURRENT replaces the previous PendingIntent on every update, and it
            // wraps an empty Intent.
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(intent);
            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
