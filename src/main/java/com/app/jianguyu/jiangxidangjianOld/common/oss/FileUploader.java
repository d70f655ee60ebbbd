/*
 * Uploads local files to an OSS bucket and reports progress, success and failure through
 * UploadCallback. The constructor builds the OSS client with an STS credential provider whose
 * server URL carries the current user's phone and token. uploadFile checks that the file exists,
 * then on a thread pool compresses jpg, png or jpeg images into a compressFiles directory. It
 * hands either the compressed copy or the original to uploadToOss. uploadToOss names the object
 * from phone, time and MD5, starts an async put, and tracks the task in a set that drops completed
 * tasks whenever a new upload starts. On success it builds a bean with key, name, size and a
 * signed URL off the main thread, then deletes any compressed copy.
 */
package com.app.jianguyu.jiangxidangjianOld.common.oss;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.jianguyu.jiangxidangjian.BaseApplication;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.util.FileUtils;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.TimeUtils;
import com.evverio.component.base.Component;
import com.evverio.component.utils.compress.CompressListener;
import com.evverio.component.utils.compress.ImageCompressor;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件上传器，封装了上传的调用
 */
public class FileUploader {
    /**
     * Created once in the constructor and shared by every upload and by URL signing.
     */
    private OSS ossClient;
    private String bucketName = "dangjian-limin";
    /**
     * Upload tasks started by uploadToOss. Accessed only while synchronized on the set itself,
     * because uploads start from executor threads and from compression callbacks.
     */
    private Set<OSSAsyncTask> uploadTasks = new HashSet<>();
    /**
     * Bound to the main looper. Every callback except the missing-file failure is posted through
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool: runs each image compression start and each success post-processing step,
     * creating threads as needed.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * 获取FileUploader的带上下文的构造方法
     * @param context 上下文
     */
    public FileUploader(Context context) {
        // Phone and token are read once here, at construction, and embedded in the query of the
        // STS server URL.
        String stsServer = RetrofitClient.BASE_URL + "token/getToken.lm?userPhonenumber=" + UserSessionManager.getInstance().getUserPhone() + "&uuid=" + UserSessionManager.getInstance().getToken();
        LogUtil.debug("aa","stsServer:"+RetrofitClient.BASE_URL + "token/getToken.lm");
        StsCredentialProvider credentialProvider = new StsCredentialProvider(stsServer,context);
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connection and socket timeouts, at most 5 concurrent requests, and 2 retries
        // on error.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        ossClient = new OSSClient(context, "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 批量上传文件
     *
     * @param filePaths 文件地址
     * @param callback  回调
     */
    public void uploadFiles(List<String> filePaths, UploadCallback callback) {
        // Each path is started independently and its callbacks are keyed by that path, so results
        // for different files can arrive in any order.
        for (String path : filePaths) {
            uploadFile(path, callback);
        }
    }

    /**
     * 单文件上传
     *
     * @param filePath 路径
     * @param callback 回调
     */
    public void uploadFile(String filePath, UploadCallback callback) {
        File sourceFile = new File(filePath);
        // A missing file is reported synchronously on the caller's thread, not through
        // mainHandler, and no upload starts.
        if (!sourceFile.exists()) {
            callback.onUploadFail(filePath, "找不到该文件");
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (isImageFile(filePath)) {
                    // Compressed copies go under the app storage path; mkdir creates only this
                    // last directory level, and a failure here is only printed.
                    String destPath = RetrofitClient.getStoragePath(BaseApplication.getInstance()) + "compressFiles/"; //定义图片压缩保存目录
                    try{
                        File tmp = new File(destPath);
                        if(!tmp.exists()){
                            tmp.mkdir();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    // A compression error falls back to uploading the original with no newPath; on
                    // success the compressed file's path becomes newPath.
                    ImageCompressor.with(Component.getContext()).load(sourceFile) // 传入要压缩的图片文件
                            .setSize(100)
                            .setTargetDir(destPath)  // 压缩后的保存目录
                            .setCompressListener(new CompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // 压缩失败时上传原文件
                                    uploadToOss(filePath, null, callback);
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadToOss(filePath, file.getPath(), callback);
                                }
                            }).launch(); // 执行压缩
                }else {
                    uploadToOss(filePath, null, callback);
                }
            }
        });
    }

    //判断是否为图片文件
    public static boolean isImageFile(String filePath) {
        // The text from the last dot onward is compared case-insensitively, so "IMG.JPG" matches
        // ".jpg", "a.gif" does not, and a path with no dot returns false.
        String[] imageExtensions = {".jpg", ".png", ".jpeg"}; // 可根据实际需求添加其他图片文件格式

        if (filePath.contains(".")) {
            String extension = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
            for (String imageExtension : imageExtensions) {
                if (extension.equals(imageExtension)) {
                    return true;
                }
            }
        }

        return false;
    }

    private void uploadToOss(String filePath, String newPath, UploadCallback callback) {
        File sourceFile = new File(filePath);
        String originName = sourceFile.getName();
        originName = Uri.decode(originName);
        // The key has the form "<phone>/<now>@<md5>". The MD5 is taken from the original file even
        // when a compressed copy is uploaded.
        String objectKey = UserSessionManager.getInstance().getUserPhone() + "/" +  TimeUtils.now() + "@" + FileUtils.getMd5(filePath);
        objectKey = Uri.decode(objectKey); // 对objectKey做URL解码
        // originName and objectKey are reassigned above, so these effectively-final copies are
        // what the inner classes capture.
        File finalSourceFile = sourceFile;
        String finalOriginName = originName;
        String finalObjectKey = objectKey;
        String finalObjectKey1 = objectKey;
        // The compressed copy is uploaded when newPath is set; otherwise the original file is
        // uploaded.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, TextUtils.isEmpty(newPath) ? filePath : newPath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                reportProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Multiplying before dividing keeps precision in long arithmetic; 512 of 2048
                // bytes gives 25, where dividing first would give 0.
                int percent = (int) (currentSize * 100 / totalSize);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadProgress(filePath, percent);
                    }
                });
            }
        });

        // Both completion paths re-post to the main thread before touching the callback.
        OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                handleSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure((PutObjectRequest) request, clientException, serviceException);
            }

            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                // Size lookup and URL signing run on the executor, not on the thread that
                // delivered the completion.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // 上传成功，组装文件信息
                        UploadFileBean bean = new UploadFileBean();

                        // The size is that of the original file, not the uploaded compressed copy.
                        double fileSize = FileUtils.getFileSize(finalSourceFile.getPath(), 1);
                        bean.setKey(finalObjectKey);
                        bean.setName(finalOriginName);
                        bean.setFileSize(fileSize);
                        // getPublicUrl yields a signed URL, or an empty string if signing throws.
                        bean.setUrl(getPublicUrl(finalObjectKey1));
                        bean.setPath(filePath);

                        // 压缩图片上传后，删除压缩文件
                        if (!TextUtils.isEmpty(newPath)) {
                            File temp = new File(newPath);
                            temp.delete();
                        }

                        // 执行回调，需要在主线程中运行
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onUploadSuc(filePath, bean);
                            }
                        });
                    }
                });
            }

            public void handleFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client exception's message wins over the service exception's; if both are
                // null, the message is null.
                String message = clientException != null ? clientException.getMessage()
                        : (serviceException != null ? serviceException.getMessage() : null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUploadFail(filePath, message);
                    }
                });
            }
        });

        // Completed tasks are removed before the new one is added, so the set holds only tasks
        // that were not yet finished when the last upload began.
        synchronized (uploadTasks) {
            Iterator<OSSAsyncTask> it = uploadTasks.iterator();
            while (it.hasNext()) {
                if (it.next().isCompleted()) {
                    it.remove();
                }
            }
            uploadTasks.add(task);
        }
    }

    /**
     * isPublic true returns an unsigned public-object URL. false returns a signed URL using the
     * fixed expiry constant. Any exception from either call yields "".
     */
    public String getObjectUrl(String objectKey, boolean isPublic) {
        try {
            if (isPublic) {
                return ossClient.presignPublicObjectURL(bucketName, objectKey);
            } else {
                // 签名URL的有效期，单位秒
                return ossClient.presignConstrainedObjectURL(bucketName, objectKey, 2099999999L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Delegates with isPublic false, so the result is always a signed URL.
     */
    public String getPublicUrl(String objectKey) {
        return getObjectUrl(objectKey, false);
    }

    /**
     * Results are reported per file path. Progress is an integer percent computed as currentSize *
     * 100 / totalSize.
     */
    public interface UploadCallback {
        void onUploadSuc(String filePath, UploadFileBean bean);

        void onUploadFail(String filePath, String message);

        void onUploadProgress(String filePath, int progress);
    }
}
