/*
 * Moves files between the device and an OSS bucket and reports each outcome to a caller-supplied
 * Handler as Message codes. A download first asks the app's HTTP API for the object key, using an
 * endpoint chosen by fileType. It then fetches the object asynchronously with the OSS client and
 * streams it into a directory under external storage while updating a progress notification. An
 * upload runs on a five-thread pool: files judged compressible are compressed first, the result is
 * put to the bucket, and on success the key goes to the Handler, to EventBus as a FileBean, or to
 * the server through uploadToServer. Downloads and uploads share one notification builder, told
 * apart by notification ids 1 and 2, and cancelAll stops pending put tasks and the pool.
 */
package com.app.jianguyu.jiangxidangjian.common.oss;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.evverio.component.base.Component;
import com.evverio.component.storage.DebugConfig;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.compress.CompressListener;
import com.evverio.component.utils.compress.ImageCompressor;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.json.JSONException;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 上传下载操作
 */

public class OssTransferService {

    /**
     * Built in the constructor from the API base URL plus the stored phone and token;
     * StsCredentialProvider fetches temporary OSS credentials from it.
     */
    private String tokenUrl = "";
    private ClientConfiguration clientConfiguration;
    private OSSCredentialProvider credentialProvider;
    private OSS ossClient;
    private String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private String bucketName = "dangjian-limin";
    /**
     * Runs compressThenUpload jobs. After cancelAll shuts it down, later upload calls are rejected
     * by the pool, so cancelAll must be the last call on an instance.
     */
    private ExecutorService executor;
    private int appIcon;
    private NotificationManager notificationManager;
    /**
     * One builder is shared by downloads and uploads, so the title and channel shown are those set
     * by whichever of saveObjectToFile or upload ran last.
     */
    private NotificationCompat.Builder notificationBuilder;
    private String logTag = "OssService";
    /*
     * 下载目录
     */
    private String downloadDir;
    /**
     * Holds every put task started by uploadToOss; tasks are never removed, and cancelAll skips
     * finished ones by checking isCompleted.
     */
    private Set<OSSAsyncTask> uploadTasks = Collections.synchronizedSet(new HashSet<>());

    private Handler handler;
    private Context context;
    private String userPhone;
    private String token;
    private int extraArg;
    private String deskName;
    private String taskPath;

    /**
     * The context must be an Activity, because StsCredentialProvider casts it. Phone and token
     * default to empty strings when absent from preferences, and deskName falls back to the app
     * name string.
     */
    public OssTransferService(Context context, Handler handler) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE);
        deskName = sharedPreferences.getString("deskName", this.context.getString(R.string.appName));
        userPhone = sharedPreferences.getString("userphone", "");
        token = sharedPreferences.getString("token", "");
        // The phone and token are read once here, so credential requests keep using them for the
        // lifetime of this instance.
        tokenUrl = HttpRetrofit.getInstance().getBaseUrl() + "token/getToken.lm?userPhonenumber=" + userPhone + "&uuid=" + token;

        credentialProvider = new StsCredentialProvider(tokenUrl, this.context);
        clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        clientConfiguration.setSocketTimeout(15 * 1000); // socket超时，15秒
        clientConfiguration.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        clientConfiguration.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        ossClient = new OSSClient(this.context, endpoint, credentialProvider, clientConfiguration);
        this.handler = handler;
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this.context);
        appIcon = this.context.getApplicationInfo().icon;
        // The pool size matches the client's limit of five concurrent requests set above.
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * @param name     原文件名
     * @param key      服务器文件名
     */
    public void download(String name, String key, int i, int fileType) {
        // Passes the taskPath and extraArg fields through as the task path and the sub-directory
        // value that the success message carries.
        downloadFile(name, key, i, taskPath, fileType, extraArg);
    }

    /**
     * fileType picks the key-lookup endpoint: 0 uses taskPath, 1 and 5 pass i, 3 passes i as a
     * string, and any other value, for example 2, falls back to the generic ossDownload. Results
     * arrive on the main thread.
     */
    private void downloadFile(String name, String key, int i, String taskPath, int fileType, int subDir) {
        (fileType == 0 ? ApiClient.getInstance().getHttpInterface().ossDownloadTaskFile(userPhone, token, key, taskPath)
                : fileType == 1 ? ApiClient.getInstance().getHttpInterface().ossDownloadActivityFile(userPhone, token, key, i)
                : fileType == 3 ? ApiClient.getInstance().getHttpInterface().ossDownloadMailFile(userPhone, token, key, i + "")
                : fileType == 5 ? ApiClient.getInstance().getHttpInterface().ossDownloadVoteFile(userPhone, token, key, i)
                : ApiClient.getInstance().getHttpInterface().ossDownload(userPhone, token, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object responseBody) {
                        // The Subscriber is raw, so onNext receives Object; each of these
                        // endpoints is expected to emit a ResponseBody.
                        handleResponse((ResponseBody) responseBody);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An HTTP or network failure sends what=3 with the file name, the same
                        // code notifyDownloadFailed sends.
                        if (handler != null) {
                            Message m = new Message();
                            m.what = 3;
                            m.obj = name;
                            handler.sendMessage(m);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            // init runs before isDebug is read, so the flag reflects current
                            // configuration.
                            DebugConfig.init();
                            if (DebugConfig.isDebug) {
                                Log.e(logTag, "upload raw data:" + response);
                            }
                            org.json.JSONObject data = new org.json.JSONObject(response);
                            // On success the response's key field names the bucket object;
                            // fileType and subDir are passed through so the final message can be
                            // shaped by them.
                            if (data.getBoolean("STATUS")) {
                                saveObjectToFile(name, data.getString("key"), fileType, subDir);
                            } else {
                                int error = data.getInt("INFO");
                                // Only INFO 15 is reported, as what=2; any other error code ends
                                // the call with no Handler message.
                                if (error == 15) {
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = name;
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Unreadable bodies and JSON without STATUS or key both end as what=3
                            // through notifyDownloadFailed.
                            notifyDownloadFailed(name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyDownloadFailed(name);
                        }

                    }
                });

    }

    /**
     * 保存下载数据至本地文件
     *
     * @param fName   原文件名
     * @param key     服务器文件名
     */
    public void saveObjectToFile(String fName, String key, int i, int subDir) {
        // The builder is updated before the key check, so even a call that returns early changes
        // the title later progress updates show.
        notificationBuilder.setChannelId("下载");
        notificationBuilder.setContentTitle(fName).setSmallIcon(appIcon);
        // A null or empty key returns without any Handler message or notification.
        if (key == null || key.equals("")) {
            return;
        }
        GetObjectRequest get = new GetObjectRequest(bucketName, key);
        // 异步下载
        ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                handleGetSuccess(request, result);
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                handleGetFailure(request, clientExcepion, serviceException);
            }

            public void handleGetSuccess(GetObjectRequest request, GetObjectResult result) {
                // Computed on the first successful download and then reused: external storage root
                // plus deskName plus a separator.
                if (downloadDir == null) {
                    downloadDir = Environment.getExternalStorageDirectory() +
                            "/" + deskName + "/";
                }
                try {
                    // A failed mkdirs is not checked here; writing the file below then throws and
                    // is reported as a failed download.
                    File dir = new File(downloadDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                File file = new File(downloadDir, fName);
                // Rejects names whose canonical path leaves downloadDir; for example fName
                // "../a.txt" resolves to the parent directory, fails the check and sends what=3.
                if (!isInsideDir(file, downloadDir)) {
                    notifyDownloadFailed(fName);
                    return;
                }
                try {
                    // The result is ignored; an existing file with the same name is truncated by
                    // the FileOutputStream below.
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                InputStream is = null;
                FileOutputStream fileOutputStream = null;
                BufferedInputStream bis = null;
                try {
                    is = result.getObjectContent();
                    is.available();
                    fileOutputStream = new FileOutputStream(file);
                    bis = new BufferedInputStream(is);
                    byte[] byt = new byte[8192];
                    int percent, progress = 0;
                    int currentProgress = 0;
                    long fileSize = result.getContentLength();
                    long current = 0;
                    AppLogger.logError(logTag, "size:" + fileSize);
                    // Copies in 8192-byte chunks; read returns -1 at end of stream.
                    while ((progress = bis.read(byt)) != -1) {
                        current += progress;
                        fileOutputStream.write(byt, 0, progress);
                        // Example: fileSize 200000 and current 8192 give 819200 / 200000 = 4. A
                        // content length of 0 throws ArithmeticException, which the catch below
                        // turns into a failed download.
                        percent = (int) (current * 100 / fileSize);
                        // 进度变化时才更新通知
                        if (percent != currentProgress) {
                            updateProgressNotification(percent, 1);
                            currentProgress = percent;
                        }
                        // percent reaches 100 once current reaches fileSize; the download
                        // notification is removed and the loop ends without another read.
                        if (percent == 100) {
                            notificationManager.cancel(1);
                            break;
                        }
                    }
                    if (handler != null) {
                        Message m = new Message();
                        // i is the fileType given to downloadFile: 1 sends what=1, 4 sends what=0
                        // with subDir in arg1, and any other value sends what=0, each carrying the
                        // file name.
                        if (i == 1) {
                            m.what = 1;
                        } else if (i == 4) {
                            m.what = 0;
                            m.arg1 = subDir;
                        } else {
                            m.what = 0;
                        }
                        m.obj = fName;
                        handler.sendMessage(m);
                    }
                    // The finally block closes the same streams again; closing an already closed
                    // stream has no effect.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bis.close();
                    is.close();
                } catch (IOException e) {
                    notifyDownloadFailed(fName);
                    e.printStackTrace();
                } catch (Exception e) {
                    notifyDownloadFailed(fName);
                    e.printStackTrace();
                } finally {
                    closeQuietly(fileOutputStream);
                    closeQuietly(bis);
                    closeQuietly(is);
                }
            }

            // Either exception may be null; the failure message is sent before anything is logged.
            public void handleGetFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                notifyDownloadFailed(fName);
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symbolic links. The trailing separator stops a sibling such
     * as "/sdcard/App2/x" from matching the base "/sdcard/App". Any IOException counts as outside.
     */
    private static boolean isInsideDir(File file, String dir) {
        try {
            String base = new File(dir).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Skips null and only logs a failed close, so cleanup in finally never throws.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the failure and, when a Handler exists, sends what=3 with the name so the receiver
     * knows which file failed.
     */
    private void notifyDownloadFailed(String name) {
        AppLogger.logError(logTag, "下载失败 ");
        if (handler != null) {
            Message m = new Message();
            m.what = 3;
            m.obj = name;
            handler.sendMessage(m);
        }
    }

    /**
     * @param fileName 文件名
     * @param filePath 文件存储路径
     */
    public void upload(String fileName, String filePath, int i) {
        // fileName must not be null; an empty name returns without a Handler message.
        if (fileName.equals("")) {
            return;
        }
        // The decoded name becomes the object key in the bucket and the value reported back on
        // success.
        String fname = Uri.decode(fileName);
        final File file = new File(filePath);
        // The builder is set before the existence check, so a missing file still changes the
        // shared title.
        notificationBuilder.setChannelId("上传");
        notificationBuilder.setContentTitle(file.getName()).setSmallIcon(appIcon);
        // A missing file returns silently, without any Handler message.
        if (!file.exists()) {
            return;

        }

        /**
         * 发送上传请求
         */
        executor.execute(() -> compressThenUpload(file, i, fname, filePath));
    }

    /**
     * 上传一个Object。
     * 这里上传简单类型
     *
     * @param file 待上传的文件
     */
    private void compressThenUpload(File file, int i, String fname, String filePath) {
        // Taken from the file on disk rather than fileName; it decides compression and becomes the
        // display name sent on success.
        String name = Uri.decode(file.getName());
        boolean canCompress = false;
        // Names without a dot are uploaded uncompressed; otherwise isCompressible decides from the
        // whole decoded name.
        if (name.contains(".")) {
            name.substring(name.lastIndexOf(".")).toLowerCase();
            canCompress = FileUtils.isCompressible(name);
        }
        if (!canCompress) {
            uploadToOss(i, fname, name, filePath, null, false);
        } else {
            // mkdir creates only the last directory, so the storage path itself must already
            // exist.
            String compressPath = HttpRetrofit.getStoragePath() + "compressFiles/";
            AppLogger.logDebug("onUploadFile", "filePath: " + compressPath);
            try {
                File fileDir = new File(compressPath);
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A successful compression uploads the copy, with the original path as source and
            // toDelete set so the copy is removed afterwards. A failed compression uploads the
            // original.
            ImageCompressor.with(Component.getContext())
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(compressPath)
                    .setCompressListener(new CompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // This file parameter is the compressed copy and shadows the original
                            // file of the enclosing method.
                            uploadToOss(i, fname, name, file.getPath(), filePath, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadToOss(i, fname, name, filePath, null, false);
                        }
                    }).launch();
        }
    }

    /**
     * path is the file actually sent and fname its object key. source is the original path when
     * path is a compressed copy, otherwise null, and toDelete marks path as a temporary copy.
     */
    private void uploadToOss(int i, String fname, String fileName, String path, String source, boolean toDelete) {
        File file = new File(path);
        AppLogger.logDebug("onUploadFile", "filePath: " + path);
        PutObjectRequest put = new PutObjectRequest(bucketName, fname, path);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Progress state is kept per request, so each upload compares only against its own
            // last value.
            int progress;
            int lastProgress = 0;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                updateProgress(request, currentSize, totalSize);
            }

            public void updateProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Example: 512 of 2048 bytes gives 51200 / 2048 = 25; the notification updates
                // only when the integer percent changes.
                progress = (int) (currentSize * 100 / totalSize);
                if (progress != lastProgress) {
                    updateProgressNotification(progress, 2);
                    lastProgress = progress;
                }
                if (progress == 100) {
                    // The upload notification, id 2, is removed when the put reaches 100 percent.
                    notificationManager.cancel(2);
                }
            }
        });
        OSSAsyncTask task = ossClient.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,PutObjectResult result) {
                        handlePutSuccess(request,result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,ClientException clientExcepion,ServiceException serviceException) {
                        handlePutFailure(request,clientExcepion,serviceException);
                    }

                    public void handlePutSuccess(PutObjectRequest putResult,
                                                 PutObjectResult result) {
                        // Codes 1, 9, 11 and 12 send what=0 with the key. Code 13 posts a FileBean
                        // to EventBus. Any other code registers the upload with the server first.
                        if (i == 1 || i == 9 || i == 11 || i == 12) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = fname;
                            handler.sendMessage(message);
                        } else if (i == 13) {
                            FileBean fileBean = new FileBean();
                            // Measured on the file that was uploaded, which is the compressed copy
                            // when one was made.
                            double size = FileUtils.getFileSize(file.getPath(), 2);
                            fileBean.setAlikey(fname);
                            fileBean.setName(fileName);
                            fileBean.setSize(size);
                            // The original path is preferred, so subscribers never receive the
                            // compressed copy that is deleted just below.
                            if (source == null) {
                                fileBean.setFilePath(file.getPath());
                            } else {
                                fileBean.setFilePath(source);
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(fileBean);
                        } else {
                            uploadToServer(fname, fileName, i, file, source);
                        }
                        try {
                            // Removes only the temporary compressed copy: toDelete is true only on
                            // the compression path, and the path check leaves the original
                            // untouched.
                            if (toDelete && file.exists() && !path.equals(source)) {
                                file.delete();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        AppLogger.logDebug("oss", "UploadSuccess ETag"
                                + result.getETag() + "RequestId"
                                + result.getRequestId());
                    }

                    public void handlePutFailure(PutObjectRequest putResult,
                                                 ClientException clientExcepion,
                                                 ServiceException serviceException) {
                        // Sends what=1 with text naming the cause, the client-side error first and
                        // then the service error.
                        Message m = new Message();
                        m.what = 1;
                        if (clientExcepion != null) {
                            m.obj = "网络异常";
                            handler.sendMessage(m);
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            m.obj = "服务异常";
                            handler.sendMessage(m);
                            AppLogger.logDebug("oss",
                                    "ErrorCode" + serviceException.getErrorCode()
                                            + "RequestId"
                                            + serviceException.getRequestId());
                        }
                    }
                });
        // Recorded so cancelAll can cancel the put while it is still pending.
        uploadTasks.add(task);
    }

    /**
     * Code 4 registers the key through ossUploadHead; every other code calls ossUpload with the
     * key and the size divided by 1024. The key is trimmed in both cases.
     */
    private void uploadToServer(String fname, String fileName, int i, File file, String source) {
        double size = FileUtils.getFileSize(file.getPath(), 2);
        (i == 4 ? ApiClient.getInstance().getHttpInterface().ossUploadHead(userPhone, token, fname.trim())
                : ApiClient.getInstance().getHttpInterface().ossUpload(userPhone, token, fname.trim(), size / 1024))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object responseBody) {
                        handleResponse((ResponseBody) responseBody);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure of the registration call reaches the Handler as what=1 with
                        // a fixed text.
                        Message m = new Message();
                        m.what = 1;
                        m.obj = "服务器访问异常";
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleResponse(ResponseBody responseBody) {
                        try {
                            String response = responseBody.string();
                            DebugConfig.init();
                            if (DebugConfig.isDebug) {
                                Log.e(logTag, "upload raw data:" + response);
                            }
                            org.json.JSONObject data = new org.json.JSONObject(response);
                            // When STATUS is false no message is sent. Code 4 sends an empty
                            // what=0, code 14 posts a FileBean whose key is the server id, and
                            // other codes send what=0 with the name in obj and the id in arg1.
                            if (data.getBoolean("STATUS")) {
                                if (i == 4) {
                                    handler.sendEmptyMessage(0);
                                } else if (i == 14) {
                                    FileBean fileBean = new FileBean();
                                    fileBean.setSize(size);
                                    fileBean.setAlikey(String.valueOf(data.getInt("id")));
                                    fileBean.setName(fileName);
                                    fileBean.setFilePath(source != null ? source : file.getPath());
                                    org.greenrobot.eventbus.EventBus.getDefault().post(fileBean);
                                } else {
                                    Message m = new Message();
                                    m.what = 0; // 获取handlemessage要用
                                    m.obj = fileName;
                                    m.arg1 = data.getInt("id");
                                    handler.sendMessage(m);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Read and parse failures, including a missing STATUS or id, send
                            // what=1 with the same text as a failed call.
                            handler.obtainMessage(1, "服务器访问异常").sendToTarget();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.obtainMessage(1, "服务器访问异常").sendToTarget();
                        }

                    }
                });
    }

    /**
     * 更新通知的进度
     */
    private void updateProgressNotification(int percent, int taskType) {
        // taskType 1 selects the download text and any other value the upload text. taskType is
        // also the notification id, so download and upload each keep their own notification.
        if (taskType == 1) {
            notificationBuilder
                    .setContentText(context.getString(R.string.android_auto_update_download_progress,percent))
                    .setProgress(100, percent, false);
        } else {
            notificationBuilder
                    .setContentText(context.getString(R.string.android_auto_update_upload_progress,percent))
                    .setProgress(100, percent, false);
        }
        // The PendingIntent wraps an empty Intent with FLAG_IMMUTABLE.
        PendingIntent pi = PendingIntent.getActivity(context, 0,
                new Intent(), PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pi);
        notificationManager.notify(taskType, notificationBuilder.build());
    }

    /**
     * 取消正在进行的任务
     */
    public void cancelAll() {
        // Iterating a synchronizedSet requires holding its lock; otherwise a concurrent add from
        // uploadToOss could break the loop.
        synchronized (uploadTasks) {
            for (OSSAsyncTask task : uploadTasks) {
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
        }
        // shutdownNow drops queued compress-and-upload jobs and interrupts running ones; the pool
        // cannot be restarted afterwards.
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }

}
