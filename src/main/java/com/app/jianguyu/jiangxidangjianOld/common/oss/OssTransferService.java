/*
 * Moves files between the device and an OSS bucket and reports each outcome to the caller's
 * Handler as Message codes. A download first asks the app server, through a Retrofit endpoint
 * chosen by type, for the object key, then streams that object into a folder named after deskName
 * on external storage, showing progress in notification 1. An upload runs on a five-thread pool,
 * first compresses jpg, jpeg and png images, puts the file to the bucket with progress in
 * notification 2, and then messages the Handler, posts an UploadFileBean on EventBus or registers
 * the file with the app server, depending on type. Credentials come from StsCredentialProvider,
 * built from the phone number and token read from SharedPreferences in the constructor.
 */
package com.app.jianguyu.jiangxidangjianOld.common.oss;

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
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.settings.AppConfig;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.evverio.component.base.Component;
import com.evverio.component.utils.compress.ImageCompressor;
import com.evverio.component.utils.compress.OnCompressListener;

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

/**
 * 云存储上传下载工具
 */
public class OssTransferService {
    /**
     * One SDK client shared by every download and upload of this instance.
     */
    private OSS ossClient;
    private OSSCredentialProvider credentialProvider;
    private ClientConfiguration clientConfig;
    /**
     * Phone number and token read once in the constructor; they are sent with every app-server
     * call and are built into stsUrl.
     */
    private String userPhone;
    private String token;

    private String stsUrl = "";
    private String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private String bucketName = "example-bucket";

    /**
     * Set through setTaskFile and passed by download to the type 0 lookup.
     */
    private String taskFile;
    private int taskType;
    /**
     * Names the download folder; falls back to the app name when the preference is missing.
     */
    private String deskName;
    private Context context;
    /**
     * Receives every result; downloads check it for null before sending.
     */
    private Handler handler;
    private NotificationManager notificationManager;
    /**
     * A single builder is reused: downloadObject and uploadFile set its channel id and title
     * before each transfer, and showProgress fills in the text and the bar.
     */
    private NotificationCompat.Builder notificationBuilder;
    private int smallIcon;

    /**
     * Computed on the first successful download and then kept for the life of this instance.
     */
    private String downloadDir;


    /**
     * Runs upload preparation, including image compression, off the caller's thread.
     */
    private ExecutorService executor;

    private String logTag = "OssService";


    /**
     * The Context must be an Activity, because StsCredentialProvider casts it to one.
     */
    public OssTransferService(Context context, Handler handler) {
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences spf = context.getSharedPreferences("jiangxidangjian", 0);
        deskName = spf.getString("deskName", context.getString(R.string.appName));
        userPhone = spf.getString("userphone", "");
        token = spf.getString("token", "");


        // The STS request carries the user's phone number and token as query parameters, so it
        // only works if both were stored before this object is built.
        stsUrl = RetrofitClient.baseUrl + "token/getToken.lm?userPhonenumber=" + userPhone + "&uuid=" + token;

        LogUtil.d("aa", "stsServer:" + RetrofitClient.baseUrl + "token/getToken.lm");

        credentialProvider = new StsCredentialProvider(stsUrl, this.context);

        clientConfig = new ClientConfiguration();
        clientConfig.setConnectionTimeout(15 * 1000); // 连接超时
        clientConfig.setSocketTimeout(15 * 1000); // socket超时
        clientConfig.setMaxConcurrentRequest(5); // 最大并发请求数
        // With two retries, a failing request is attempted up to three times in all.
        clientConfig.setMaxErrorRetry(2); // 失败后最大重试次数


        // The endpoint goes through ServerOverride.ossEndpoint before the client is built.
        ossClient = new OSSClient(context, ServerOverride.ossEndpoint(endpoint, clientConfig), credentialProvider, clientConfig);

        this.handler = handler;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(context);
        smallIcon = context.getApplicationInfo().icon;

        // Five threads, the same number as the client's maximum concurrent requests.
        executor = Executors.newFixedThreadPool(5);
    }

    /**
     * 文件下载
     */
    public void download(String fileName, String key, int typeId, int type) {

        // Uses the taskFile and taskType stored by the setters, so those must be called before a
        // type 0 or type 4 download.
        startDownload(fileName, key, typeId, taskFile, type, taskType);
    }

    /**
     * The task a type 0 download is looked up under.
     */
    public void setTaskFile(String taskFile) {
        this.taskFile = taskFile;
    }

    /**
     * Sent in arg1 when a type 4 download succeeds.
     */
    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }


    /**
     * 从服务器获取下载地址
     */
    private void startDownload(final String fileName, String key, int typeId, String taskFileName, int type, int taskType) {
        //任务附件下载
        (type == 0 ? RetrofitClient.getInstance().getHttpInterface()
                .ossDownloadTaskFile(userPhone, token, key, taskFileName)
                //活动附件下载
                : type == 1 ? RetrofitClient.getInstance().getHttpInterface()
                .ossDownloadActivityFile(userPhone, token, key, typeId)
                : type == 3 ? RetrofitClient.getInstance().getHttpInterface()
                .ossDownloadMailFile(userPhone, token, key, typeId + "")
                : type == 5 ? RetrofitClient.getInstance().getHttpInterface()
                .ossDownloadVoteFile(userPhone, token, key, typeId)
                //普通下载
                : RetrofitClient.getInstance().getHttpInterface()
                .ossDownload(userPhone, token, key))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // type selects the lookup endpoint: 0 is a task file keyed by taskFileName, 1
                    // is an activity file, 3 is mail with typeId sent as a string, 5 is a vote
                    // file, and any other value is a plain key lookup. The reply runs on the io
                    // scheduler and is delivered here on the main thread.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup sends what=3 with the file name, the same message
                        // notifyDownloadFailed sends.
                        if (handler != null) {
                            Message message = new Message();
                            message.what = 3;
                            message.obj = fileName;
                            handler.sendMessage(message);
                        }

                    }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is raw, so each item is cast to the ResponseBody the
                        // endpoints return.
                        handleResponse((ResponseBody) o);
                    }

                    // When STATUS is true, the server's "key" replaces the lookup key and the real
                    // download starts. When STATUS is false, INFO 15 sends what=2, and any other
                    // INFO value sends no message.
                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = null;
                            json = response.string();
                            // AppConfig.init runs before its debug flag is read.
                            AppConfig.init();
                            if (AppConfig.debug)
                                Log.e(logTag, "upload raw data:" + json);

                            org.json.JSONObject data = null;
                            data = new org.json.JSONObject(json);
                            // A missing STATUS or key throws JSONException, which is reported as a
                            // failed download.
                            if (Boolean.valueOf(data.getBoolean("STATUS"))) {
                                String key = data.getString("key");
                                downloadObject(fileName, key, type, taskType);
                            } else {
                                if (data.getInt("INFO") == 15) {
                                    Message message = new Message();
                                    message.what = 2;
                                    message.obj = fileName;
                                    handler.sendMessage(message);
                                    return;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            notifyDownloadFailed(fileName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyDownloadFailed(fileName);
                        }


                    }
                });
    }


    /**
     * 下载具体内容
     */
    public void downloadObject(String fileName, String key, int type, int taskType) {
        // The notification is prepared before the key check; a null or empty key returns without
        // sending any Handler message.
        notificationBuilder.setChannelId("下载");
        notificationBuilder.setContentTitle(fileName)
                .setSmallIcon(smallIcon);

        if (key == null || key.equals("")) return;
        GetObjectRequest get = new GetObjectRequest(bucketName, key);

        ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {

                    // For example, deskName "Docs" gives the external storage root followed by
                    // "/Docs/".
                    if (downloadDir == null) {
                        downloadDir = Environment.getExternalStorageDirectory() + "/" + deskName + "/";
                    }
                    try {
                        // A failure to create the folder is only printed; the later write then
                        // fails and is reported.
                        File fileDire = new File(downloadDir);
                        if (!fileDire.exists()) {
                            fileDire.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                File file = null;
                // fileName comes from the caller, so a name such as "../a.txt" could resolve
                // outside downloadDir; such files are refused with a failure message.
                file = new File(downloadDir, fileName);
                if (!isInsideDir(downloadDir, file)) {
                    notifyDownloadFailed(fileName);
                    return;
                }

                try {
                    // The result of createNewFile is ignored, because FileOutputStream creates or
                    // truncates the file anyway.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                FileOutputStream fos = null;
                BufferedInputStream bis = null;
                InputStream input = null;
                try {
                    input = result.getObjectContent();
                    input.available();
                    fos = new FileOutputStream(file);
                    bis = new BufferedInputStream(input);
                    byte[] buffer = new byte[8192];
                    int length = 0;
                    long readBytesTotal = 0;
                    long totalSize = result.getContentLength();
                    LogUtil.d(logTag, "size:" + totalSize);

                    int progress = 0;
                    int itemProgress = 0;
                    while ((length = bis.read(buffer)) != -1) {
                        readBytesTotal = readBytesTotal + length;
                        fos.write(buffer, 0, length);
                        // Integer percent of bytes written; for example, 4096 of 8192 bytes gives
                        // 50. The notification is only redrawn when the percent changes, so there
                        // are at most about a hundred updates.
                        progress = (int) (100 * readBytesTotal / totalSize);
                        if (progress != itemProgress) {
                            showProgress(progress, 1);
                            itemProgress = progress;
                        }

                        // At 100 percent, notification 1 is removed and the loop stops reading.
                        if (progress == 100) {

                            notificationManager.cancel(1);
                            break;
                        }

                    }

                    // Handler codes: type 1 sends what=1, type 4 sends what=0 with taskType in
                    // arg1, and every other type sends what=0; obj is always the file name.
                    if (handler != null) {
                        Message message = new Message();
                        if (type == 1) {
                            //从活动下载文件
                            message.what = 1;
                        } else if (type == 4) {
                            message.what = 0;
                            message.arg1 = taskType;
                        } else {
                            message.what = 0;
                        }
                        message.obj = fileName;
                        handler.sendMessage(message);
                    }

                    // The finally block closes the same streams again through closeQuietly, so
                    // they are also released when an exception skips these lines.
                    fos.flush();
                    fos.close();
                    bis.close();
                    input.close();

                } catch (IOException e) {
                    notifyDownloadFailed(fileName);
                    e.printStackTrace();
                } catch (Exception e) {
                    notifyDownloadFailed(fileName);
                    e.printStackTrace();
                } finally {
                    closeQuietly(fos);
                    closeQuietly(bis);
                    closeQuietly(input);
                }


            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The SDK may pass either exception or both, so each is checked for null.
                notifyDownloadFailed(fileName);
                // Request exception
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
     * Compares canonical paths, so ".." and symbolic links are resolved first. The separator is
     * appended so that "/a/bc" is not counted as inside "/a/b". If a path cannot be resolved, the
     * file counts as outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Ignores null, so it can be called on streams that were never opened; close errors are only
     * printed.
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
     * Sends what=3 with the file name; if the Handler is null, nothing is sent.
     */
    private void notifyDownloadFailed(String fileName) {
        LogUtil.d(logTag, "下载失败 ");
        if (handler != null) {
            Message message = new Message();
            message.what = 3;
            message.obj = fileName;
            handler.sendMessage(message);
        }
    }


    /**
     * 上传文件
     */
    public void uploadFile(String objectKey, String filePath, final int type) {
        // objectKey must be non-null, since equals is called on it. An empty key returns without
        // any message.
        if (objectKey.equals("")) {
            return;
        }
        // The decoded key is the object name in the bucket; for example, "a%20b.jpg" becomes "a
        // b.jpg".
        final String uploadFileName = Uri.decode(objectKey);
        final File file = new File(filePath);

        notificationBuilder.setChannelId("上传");
        notificationBuilder.setContentTitle(file.getName())
                .setSmallIcon(smallIcon);
        // A missing file also returns silently, after the notification title has already been set.
        if (!file.exists()) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = Uri.decode(file.getName());

                // The extension check ignores case: "IMG.JPG" gives ".jpg" and is compressed,
                // while "a.gif" or a name with no dot is uploaded as it is.
                if (fileName.contains(".")) {
                    String end = fileName.substring(fileName.lastIndexOf(".")).toLowerCase();
                    if (end.equals(".jpg") || end.equals(".png") || end.equals(".jpeg")) {

                        //获取压缩图片存储位置
                        String compressDir = RetrofitClient.getStoragePath(context) + "compressFiles/";
                        LogUtil.info("onUploadFile", "filePath: " + compressDir);
                        try {
                            // This local file is scoped to the try block; the compressor below
                            // loads the outer file being uploaded. mkdir creates only the last
                            // folder, so the storage path must already exist.
                            File file = new File(compressDir);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //对图片进行压缩
                        ImageCompressor.with(Component.getContext())
                                .load(file)
                                .setThreshold(100)
                                .setTargetDir(compressDir)
                                .setListener(new OnCompressListener() {
                                    // The compressed copy is uploaded, the user's path is kept as
                                    // originalPath, and deleteSource is set so the copy is removed
                                    // after the upload succeeds.
                                    @Override
                                    public void onSuccess(File compressedFile) {
                                        uploadToOss(type, uploadFileName, fileName, compressedFile.getPath(), filePath, true);
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // If compression fails, the original file is uploaded, and
                                        // nothing is deleted.
                                        uploadToOss(type, uploadFileName, fileName, filePath, null, false);
                                    }
                                }).start();
                        // The upload now starts from the compressor's listener, so returning here
                        // keeps the direct upload below from running as well.
                        return;
                    }
                }
                uploadToOss(type, uploadFileName, fileName, filePath, null, false);
            }
        });
    }

    /**
     * filePath is the file actually sent. originalPath is the user's file when a compressed copy
     * is sent, and null otherwise. deleteSource marks filePath as a temporary copy.
     */
    private void uploadToOss(final int type, final String uploadFileName, final String fileName, final String filePath, final String originalPath, final boolean deleteSource) {
        final File file = new File(filePath);
        LogUtil.info("onUploadFile", "filePath: " + filePath);

        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, uploadFileName, filePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            // Kept per request; itemProgress holds the last percent shown.
            int progress;
            int itemProgress = 0;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // For example, 512 of 2048 bytes sent gives 25.
                progress = (int) (100 * currentSize / totalSize);
                if (progress != itemProgress) {
                    showProgress(progress, 2);
                    itemProgress = progress;
                }

                if (progress == 100) {

                    // At 100 percent, the upload notification 2 is removed.
                    notificationManager.cancel(2);
                }
            }
        });


        // The returned task is kept in pendingTasks so cancelAll can stop it.
        OSSAsyncTask task = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Types 1, 9, 11 and 12 send what=0 with the object key. Type 13 posts an
                // UploadFileBean on EventBus. Every other type registers the key with the app
                // server through uploadToServer.
                switch (type) {
                    case 1:
                    case 9:
                    case 11:
                    case 12:
                        Message message = new Message();
                        message.what = 0;
                        message.obj = uploadFileName;
                        handler.sendMessage(message);
                        break;
                    case 13:
                        UploadFileBean fileBean = new UploadFileBean();
                        // The size is read from the file actually uploaded, which is the
                        // compressed copy when one was made.
                        double fileSize = FileUtils.getFileSize(file.getPath(), 1);
                        fileBean.setKey(uploadFileName);
                        fileBean.setName(fileName);
                        fileBean.setFileSize(fileSize);
                        // The bean reports the user's original path when a compressed copy was
                        // sent.
                        if (originalPath != null) {
                            fileBean.setPath(originalPath);
                        } else {
                            fileBean.setPath(file.getPath());
                        }
                        org.greenrobot.eventbus.EventBus.getDefault().post(fileBean);
                        break;
                    default:
                        uploadToServer(uploadFileName, fileName, type, file, originalPath);
                        break;
                }

                // Deletion happens after both size reads; the one in uploadToServer runs
                // synchronously before the file is removed. The filePath check keeps the user's
                // original from ever being deleted.
                try {
                    if (deleteSource && file.exists() && !filePath.equals(originalPath)) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtil.info("oss", "UploadSuccess ETag" + result.getETag() + "RequestId" + result.getRequestId());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // A client error sends what=1 with the network-error text; a service error sends
                // what=1 with the service-error text.
                Message message = new Message();
                message.what = 1;
                // 请求异常
                if (clientExcepion != null) {
                    message.obj = "网络异常";
                    handler.sendMessage(message);
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    message.obj = "服务异常";
                    handler.sendMessage(message);
                    // 服务异常
                    LogUtil.info("oss", "ErrorCode" + serviceException.getErrorCode() + "RequestId" + serviceException.getRequestId());
                }
            }
        });

        pendingTasks.add(task);
    }

    /**
     * Wrapped with Collections.synchronizedSet because tasks are added from worker and listener
     * threads while cancelAll iterates the set.
     */
    private Set<OSSAsyncTask> pendingTasks = Collections.synchronizedSet(new HashSet<OSSAsyncTask>());

    /**
     * fileName holds the OSS object key and rawFileName the display name. Type 4 registers the key
     * through ossUploadHead, and every other type through ossUpload together with the size. The
     * key is trimmed before sending.
     */
    private void uploadToServer(String fileName, final String rawFileName, final int type, final File file, final String originalPath) {

        // Read now, before the async call, because uploadToOss may delete the file right after
        // this method returns.
        double fileSize = FileUtils.getFileSize(file.getPath(), 1);
        //修改用户头像
        (type == 4 ? RetrofitClient.getInstance().getHttpInterface().ossUploadHead(userPhone, token, fileName.trim())
                : RetrofitClient.getInstance().getHttpInterface().ossUpload(userPhone, token, fileName.trim(), fileSize))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request failure sends what=1 with the server-error text.
                        Message message = new Message();
                        message.what = 1;
                        message.obj = "服务器访问异常";
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseBody) o);
                    }

                    // When STATUS is true, type 4 sends an empty what=0, type 14 posts an
                    // UploadFileBean keyed by the server's id, and other types send what=0 with
                    // the display name and the id in arg1. When STATUS is false, no message is
                    // sent.
                    private void handleResponse(ResponseBody response) {
                        try {
                            String json = null;
                            json = response.string();
                            AppConfig.init();
                            if (AppConfig.debug)
                                Log.e(logTag, "upload raw data:" + json);

                            org.json.JSONObject data = null;
                            data = new org.json.JSONObject(json);

                            if (Boolean.valueOf(data.getBoolean("STATUS"))) {
                                if (type == 4) {
                                    //上传头像
                                    handler.sendEmptyMessage(0);
                                } else if (type == 14) {
                                    UploadFileBean fileBean = new UploadFileBean();
                                    fileBean.setFileSize(fileSize);
                                    // The "id" field must be an integer; a missing or non-numeric
                                    // id throws JSONException and is reported as a server error.
                                    fileBean.setKey(String.valueOf(data.getInt("id")));
                                    fileBean.setName(rawFileName);
                                    fileBean.setPath(originalPath != null ? originalPath : file.getPath());
                                    org.greenrobot.eventbus.EventBus.getDefault().post(fileBean);
                                } else {
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = rawFileName;
                                    message.arg1 = data.getInt("id");
                                    handler.sendMessage(message);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // obtainMessage(1, text) builds the same what=1 message as the error
                            // path above.
                            handler.obtainMessage(1, "服务器访问异常").sendToTarget();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.obtainMessage(1, "服务器访问异常").sendToTarget();
                        }


                    }
                });
    }


    /**
     * id 1 uses the download text and any other id uses the upload text. The id is also the
     * notification id, so one download and one upload each keep a single entry.
     */
    private void showProgress(int progress, int id) {
        if (id == 1) {
            notificationBuilder.setContentText(context.getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);
        } else {
            notificationBuilder.setContentText(context.getString(R.string.android_auto_update_upload_progress, progress)).setProgress(100, progress, false);
        }


        Intent intent = new Intent();
        // The PendingIntent wraps an empty Intent; FLAG_CANCEL_CURRENT replaces the previous one
        // on each update.
        PendingIntent pIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(pIntent);
        // Notifying with the same id replaces the existing notification instead of adding another.
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * 终止之前的上传下载任务
     */
    public void cancelAll() {
        // Iterating a synchronizedSet requires holding its lock. Only tasks that have not
        // completed are cancelled.
        synchronized (pendingTasks) {
            for (OSSAsyncTask task : pendingTasks) {
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
        }

        // shutdownNow interrupts running preparation and drops queued uploads. The pool is not
        // recreated, so later uploadFile calls on this instance are rejected with
        // RejectedExecutionException.
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }


}
