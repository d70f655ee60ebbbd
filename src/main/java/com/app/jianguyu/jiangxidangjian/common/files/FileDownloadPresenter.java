/*
 * Downloads remote files into a local folder and reports progress, success and failure to a view
 * that implements FileContact.DownloadCallback. Plain URLs go through an okdownload task, which
 * falls back to a manual HttpURLConnection copy on a single background thread when it fails.
 * Object keys go through an OSS client whose credentials come from a cached or freshly requested
 * STS token. setProvider must run first, because it builds the credential provider and the client
 * and starts the token check. OSS tasks are tracked per key in mTasks, so stop, stopAll and
 * unSubscribe can cancel them and report CANCEL_DOWNLOAD.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.common.oss.STSTokenProvider;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjian.text.ext.UrlHashHelper;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.Component;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.AppUtils;
import com.evverio.component.utils.DateUtils2;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloadPresenter extends FileContact.DownloadPresenter {

    /**
     * Passed as the failure message to onDownloadFail when stop or stopAll cancels an OSS
     * download, so the view can tell a cancellation from a real error.
     */
    public final static String CANCEL_DOWNLOAD = "cancel_download";
    private HttpURLConnection urlConnection;
    /**
     * Created lazily by downloadOld. It has a single thread, so fallback downloads run one after
     * another; unSubscribe shuts it down.
     */
    private ExecutorService executorService;
    /**
     * Starting values for the first client; createOss overwrites them with values from the token
     * map.
     */
    private String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";
    private String bucket = "dangjian-limin";
    /**
     * Rebuilt by createOss each time a token is loaded or fetched, so download and getUrl use
     * whichever client was built last.
     */
    private OSSClient oss;
    private ClientConfiguration conf;
    private STSTokenProvider credentialProvider;
    /**
     * Folder name under external storage used when no path is set. It is read from shared
     * preferences and defaults to the app label.
     */
    private String deskName;
    /**
     * Target folder for downloads; null means the default folder named after deskName, filled in
     * lazily.
     */
    private String path;

    /**
     * Active OSS tasks keyed by object key. An entry is added after asyncGetObject and removed on
     * success, failure or stop; a repeated key replaces the earlier entry.
     */
    private Map<String, OSSAsyncTask> mTasks = new HashMap<>();

    /**
     * Bound to the main looper so that callbacks from OSS and fallback threads reach the view on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void setProvider(View2 view, Controller2 controller, Activity context) {
        super.setProvider(view, controller, context);
        // getAppName returns null on failure, and the default folder name is then null as well.
        deskName = context.getSharedPreferences("jiangxidangjian", Context.MODE_PRIVATE).getString("deskName", getAppName(context));
        String baseUrl = HttpRetrofit.getInstance().getBaseUrl(1);
        // STS token endpoint, built from the base URL that HttpRetrofit returns for index 1.
        String stsServer = baseUrl + "saas/app/api/oss/getToken";
        credentialProvider = new STSTokenProvider(stsServer,context);

        // 15-second timeouts, 5 concurrent requests and 2 retries; createOss reuses this same
        // configuration.
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // First client, using the starting endpoint; createSTSCredentialProvider may replace it
        // shortly after.
        oss = new OSSClient(context, ServerOverride.ossEndpoint(endpoint, conf), credentialProvider, conf);
        createSTSCredentialProvider();
    }

    public String getDeskName(){
        return deskName;
    }

    /**
     * 创建provider
     */
    private void createSTSCredentialProvider() {
        // Reuses the token cached under "ossFileToken" only while its expiration is still in the
        // future; a missing cache or an expired token triggers requestToken.
        RxTimer.runNow(provider,subscriber -> {
            Type type = new TypeToken<Map<String,String>>(){}.getType();
            Map<String,String> oldMap = SharedStorage.getInstance().getObject("ossFileToken", type);
            if (oldMap != null) {
                // The expiration is parsed as UTC; an unparsable value gives null and leads to a
                // fresh request.
                Date date = DateUtils2.parseUtcDate(oldMap.get("expiration"));
                if (date != null && date.getTime() > System.currentTimeMillis()) {
                    createOss(oldMap);
                } else {
                    requestToken();
                }
            } else {
                requestToken();
            }
        });
    }

    /**
     * 重新申请token
     */
    private void requestToken() {
        // Fetches the token on the IO scheduler. On success the token is cached and the client
        // rebuilt; a failure is ignored, so the client keeps its earlier credentials.
        subscribeIOOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getFileToken(), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> o) {
                Map<String, String> credenti = (Map) o;
                cacheToken(credenti);
            }

            public void cacheToken(Map<String,String> map) {
                // Cached before createOss runs, so the next setProvider can reuse the token until
                // it expires.
                SharedStorage.getInstance().putObject("ossFileToken", map);
                createOss(map);
            }

            @Override
            public void onFail(Throwable error) {
            }
        });
    }

    /**
     *  生成oss
     */
    private void createOss(Map<String,String> credential) {
        // Key mapping traced to setCredentials(ak, token, sk, expiration): it receives
        // accessKeyId, then accessKeySecret, then securityToken, then expiration. A missing key
        // yields null.
        String ak = credential.get("accessKeyId");
        String sk = credential.get("securityToken");
        // bucket and endpoint are replaced here, so later requests and URLs use the
        // server-supplied values.
        bucket = credential.get("bucketName");
        String token = credential.get("accessKeySecret");
        endpoint = credential.get("endpoint");
        String expiration = credential.get("expiration");
        credentialProvider.setCredentials(ak, token, sk, expiration);

        oss = new OSSClient(context, ServerOverride.ossEndpoint(endpoint, conf), credentialProvider, conf);
    }


    /**
     * Set before downloading; null falls back to the default folder under deskName.
     */
    public void setDownloadPath(String path) {
        this.path = path;
    }

    public void downloadFileByUrl(String fileName,String url) {
        // Only one okdownload task is tracked, so starting a new download cancels the previous
        // one.
        if (task != null){
            task.cancel();
        }
        try {
            if (TextUtils.isEmpty(url)){
                findView(FileContact.DownloadCallback.class).onDownloadFail(url,"文件地址不存在");
            }
            if (TextUtils.isEmpty(fileName)){
                // Example: for ".../docs/a.pdf?x=1" the name is the text between the last "/" and
                // the "?", giving "a.pdf"; with no "?" it runs to the end.
                int index = url.lastIndexOf("?");
                fileName = url.substring(url.lastIndexOf("/")+1,index == -1 ? url.length():index);
            }

            if (path == null) {
                path = Environment.getExternalStorageDirectory()+"/"+deskName+"/";
            }
            // Rejects names whose canonical path leaves the folder, such as "../x". If
            // isInsideFolder throws IOException, the catch below falls back to downloadOld.
            if (!isInsideFolder(new File(path), new File(path, fileName))) {
                findView(FileContact.DownloadCallback.class).onDownloadFail(url,"下载文件失败");
                return;
            }

            // Only marks any file at that location for deletion when the VM exits.
            new File(path ,fileName).deleteOnExit();

            // setPassIfAlreadyCompleted(false) makes an already completed file download again;
            // progress callbacks come at most every 30 ms.
            task = new DownloadTask.Builder(url, new File(path))
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .build();

            DownloadTask.enqueue(new DownloadTask[]{task}, new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {

                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    // Percent computed in long arithmetic before narrowing: 512 of 2048 bytes
                    // gives 25.
                    int current = (int) (currentOffset*100/totalLength) ;
                    // Stops reporting once the presenter has unsubscribed.
                    if (FileDownloadPresenter.this.isUnSubscribe())return;
                    findView(FileContact.DownloadCallback.class).onDownloadProgress(url,current);

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model info) {
                    // COMPLETED reports success. CANCELED, from a newer call or unSubscribe, stays
                    // silent. Any other cause shows a toast and retries through downloadOld.
                    if(cause == EndCause.COMPLETED){
                        if (FileDownloadPresenter.this.isUnSubscribe())return;
                        findView(FileContact.DownloadCallback.class).onDownloadSuc(url,task.getFile());
                    } else if (cause != EndCause.CANCELED) {
                        if (!FileDownloadPresenter.this.isUnSubscribe()) {
                            ToastUtils.showCenteredToast(Component.getContext(), "下载文件失败,正在重试中...");
                        }
                        downloadOld(url);
                    }
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }
            });
        }catch (Exception e){
            // Any exception during setup, including one from isInsideFolder, also retries through
            // downloadOld.
            e.printStackTrace();
            if (!isUnSubscribe()) {
                ToastUtils.showCenteredToast(Component.getContext(), "下载文件失败,正在重试中...");
            }
            downloadOld(url);
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The trailing separator stops "/a/dl" from
     * matching "/a/dl2/x".
     */
    private static boolean isInsideFolder(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    private final static int BUFFER_SIZE = 1024*10;
    /**
     * Fallback copy into a folder named after AppUtils.getAppName, not path or deskName. Progress
     * is posted through mHandler; success and IO failure go through runOnUiThread.
     */
    private void downloadOld(String url){

        if(executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        // Each call is queued on the single executor thread.
        executorService.execute(() -> {
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;

            try {
                if (TextUtils.isEmpty(url)){
                    return;
                }
                urlConnection = (HttpURLConnection)new URL(url).openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                urlConnection.setRequestProperty("Connection", "Keep-Alive");
                urlConnection.connect();

                long bytetotal = urlConnection.getContentLength();
                long bytesum = 0;
                int byteread = 0;
                // 获取下载到的输入流
                bis = new BufferedInputStream(urlConnection.getInputStream());
                // Unlike downloadFileByUrl, this keeps any query string in the file name.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                String path = Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppName(context) + "/";
                // 输出的文件流保存到本地文件
                File file = new File(path, fileName);
                // Creates the missing parent folders and file. An existing file is truncated when
                // FileOutputStream opens it below.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    file.deleteOnExit();
                }
                bos = new BufferedOutputStream(new FileOutputStream(file));

                // 新建缓存区
                byte[] buffer = new byte[BUFFER_SIZE];
                int lastPrint = 0;
                while (( byteread = bis.read(buffer)) != -1) {
                    bytesum += byteread;
                    bos.write(buffer, 0, byteread);
                    // Example: 30720 of 102400 bytes gives 30.
                    int current = (int) ((100 * bytesum) / bytetotal);
                    // Posts only when the percent changes, so there is roughly one post per
                    // percent step.
                    if (current != lastPrint) {
                        mHandler.post(() -> { if (!isUnSubscribe()) findView(FileContact.DownloadCallback.class).onDownloadProgress(url,current); });
                        lastPrint = current;
                    }
                    // Stops reading as soon as 100 percent is reached, instead of waiting for the
                    // end of the stream.
                    if(current == 100) {
                        break;
                    }
                }
                // 已下载
                bos.flush();
                // Requires an activity and an active subscription before reporting success.
                if(context != null && !isUnSubscribe()) {
                    context.runOnUiThread(() -> findView(FileContact.DownloadCallback.class).onDownloadSuc(url, file));
                }

            } catch (IOException e) {
                e.printStackTrace();
                if(context != null && !isUnSubscribe()) {
                    context.runOnUiThread(() -> {
                        findView(FileContact.DownloadCallback.class).onDownloadFail(url,"下载文件失败");
                    });
                }
            } finally {
                // Closes both streams and ignores any close error.
                try {
                    if (bos != null) {
                        bos.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }
                } catch (IOException e) {

                }
            }
        });
    }

    @Override
    public void download(String fileName, String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        if(TextUtils.isEmpty(fileName)) {
            fileName = url.substring(url.indexOf("@") + 1);
        }
        if (fileName.contains("/")){
            // "/" has no special meaning as a regex, so replaceAll replaces it literally; this
            // keeps the name a single path segment.
            fileName = fileName.replaceAll("/","@");
        }
        // Uses the bucket as it stands when this method is called.
        GetObjectRequest get = new GetObjectRequest(bucket, url);
        String file = UrlHashHelper.hash(url) + fileName;

        // Checks existence with path as it stands now; saveResult fills in the default path later
        // if it is null.
        File saveFile = new File(path, file);
        if(!saveFile.exists()){
            // Callbacks are posted through mHandler so the view is updated on the UI thread.
            OSSAsyncTask<GetObjectResult> objectResultOSSAsyncTask = oss.asyncGetObject(get, new OSSCompletedCallback() {
                @Override
                public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                    handleFailure((GetObjectRequest) request, clientException, serviceException);
                }

                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    saveResult((GetObjectRequest) request, (GetObjectResult) result);
                }

                public void saveResult(GetObjectRequest getObjectRequest, GetObjectResult getObjectResult) {
                    if (path == null){
                        path = Environment.getExternalStorageDirectory()+"/"+deskName+"/";
                    }
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    try {
                        File file1 = new File(path);
                        if(!file1.exists()) {
                            file1.mkdirs();
                        }
                        File saveFile = new File(path, file);
                        saveFile.createNewFile();
                        inputStream = getObjectResult.getObjectContent();
                        fileOutputStream = new FileOutputStream(saveFile);
                        bufferedInputStream = new BufferedInputStream(inputStream);
                        byte[] bytes = new byte[8192];
                        int byteread = 0;
                        long bytesum = 0;
                        long bytetotal = getObjectResult.getContentLength();
                        int lastPrint = 0;
                        while(( byteread = bufferedInputStream.read(bytes)) != -1) {
                            bytesum += byteread;
                            fileOutputStream.write(bytes, 0, byteread);
                            // A length of zero or less reports 0 percent instead of dividing.
                            int current = bytetotal > 0 ? (int) ((100 * bytesum) / bytetotal) : 0;
                            if (current != lastPrint) {
                                mHandler.post(() -> findView(FileContact.DownloadCallback.class).onDownloadProgress(url,current));
                                lastPrint = current;
                            }
                        }
                        // Posts success and drops the task entry. The streams are closed here and
                        // again quietly in finally.
                        mHandler.post(() -> findView(FileContact.DownloadCallback.class).onDownloadSuc(url,saveFile));
                        mTasks.remove(url);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        bufferedInputStream.close();
                        inputStream.close();
                    } catch (IOException e) {
                        // The partial file is deleted so the existence check does not later treat
                        // it as a cached download.
                        new File(path, file).delete();
                        mHandler.post(() -> { findView(FileContact.DownloadCallback.class).onDownloadFail(url,e.getMessage()); });
                        mTasks.remove(url);
                        e.printStackTrace();
                    } catch (Exception e) {
                        new File(path, file).delete();
                        mHandler.post(() -> { findView(FileContact.DownloadCallback.class).onDownloadFail(url,e.getMessage()); });
                        mTasks.remove(url);
                        e.printStackTrace();
                    } finally {
                        closeQuietly(fileOutputStream);
                        closeQuietly(bufferedInputStream);
                        closeQuietly(inputStream);
                    }
                }

                // Uses the client exception's message first, then the service exception's,
                // otherwise null.
                public void handleFailure(GetObjectRequest getObjectRequest, ClientException clientException, ServiceException serviceException) {
                    // 失败处理
                    String message = clientException != null ? clientException.getMessage()
                            : serviceException != null ? serviceException.getMessage() : null;
                    mHandler.post(() -> {findView(FileContact.DownloadCallback.class).onDownloadFail(url,message);});
                    mTasks.remove(url);
                    if (clientException != null) {
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        serviceException.printStackTrace();
                    }
                }
            });
            // Registered only after the call returns, so stop can find the task.
            mTasks.put(url,objectResultOSSAsyncTask);
        }else{
            // A cached file is reported on the caller's thread without any network request.
            findView(FileContact.DownloadCallback.class).onDownloadSuc(url,saveFile);
        }
    }


    @Override
    public void download(List<String> fileNames, List<String> urls) {
        for (int i=0 ;i<urls.size(); i++) {
            if(fileNames != null && fileNames.size() > i) {
                download(fileNames.get(i), urls.get(i));
            }else {
                download(null,urls.get(i));
            }
        }
    }


    /**
     * Uses the same default-folder rule as getDownloadPath. Files saved by download carry the hash
     * prefix, so callers must pass that full name.
     */
    public boolean checkFileExists(String fileName,String path) {
        String filePath = path == null ? Environment.getExternalStorageDirectory()+"/"+deskName+"/" : path;
        File file = new File(filePath,fileName);
        return file.exists();
    }

    public String getDownloadPath() {
        return path == null ? Environment.getExternalStorageDirectory()+"/"+deskName+"/" : path;
    }

    /**
     * The okdownload task from the latest downloadFileByUrl call; unSubscribe cancels it.
     */
    private DownloadTask task;

    /**
     * Resolves the app label resource. Any exception, such as a missing label, returns null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void stop(String url) {
        // Untracked keys are ignored and produce no callback.
        if (mTasks.containsKey(url)) {
            OSSAsyncTask task = mTasks.get(url);
            if (task != null && !task.isCompleted()) {
                task.cancel();
            }
            mTasks.remove(url);
            // Reports the cancellation as a failure carrying CANCEL_DOWNLOAD.
            findView(FileContact.DownloadCallback.class).onDownloadFail(url,CANCEL_DOWNLOAD);
        }
    }

    public void stopAll() {
        for (Map.Entry<String, OSSAsyncTask> entry : mTasks.entrySet()) {
            OSSAsyncTask task = entry.getValue();
            if (task != null && !task.isCompleted()) {
                task.cancel();
            }
            findView(FileContact.DownloadCallback.class).onDownloadFail(entry.getKey(),CANCEL_DOWNLOAD);
        }
        // Cleared after the loop, because removing entries during iteration would break the
        // iterator.
        mTasks.clear();
    }

    /**
     * 获取访问URL地址
     */
    public String getUrl(String key,boolean isPublic) {
        try {
            // Any exception returns an empty string, so callers should check for it.
            return isPublic ? oss.presignPublicObjectURL(bucket, key) : oss.presignConstrainedObjectURL(bucket, key, 2099999999) ;
        }catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Defaults to the constrained, signed form.
     */
    public String getUrl(String key) {
        return getUrl(key,false);
    }


    @Override
    public void unSubscribe() {
        if(task != null) {
            task.cancel();
        }
        if (executorService != null){
            executorService.shutdownNow();
        }
        stopAll();
        super.unSubscribe();
    }

    /**
     * Null-safe close that ignores errors, used in finally after the streams may already be
     * closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
