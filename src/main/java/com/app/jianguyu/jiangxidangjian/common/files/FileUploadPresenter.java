/*
 * Uploads local files to an OSS bucket and turns each stored object into a FileBean with a
 * presigned URL, optionally saving the resulting list as file records through FileRecordPresenter.
 * setProvider must run first: it builds the thread pool and an OSS client, then replaces that
 * client with one built from a cached, unexpired STS token or a freshly requested one. Batch
 * methods split their inputs into remote http paths, resolved through fileMap (filled by
 * separateImageAndAttachment), and local paths, which are optionally compressed on threadPool and
 * then put asynchronously. Each put reports progress, success or failure through the registered
 * FileContact.FileUploadView, whose batch listener counts successes and, once every local file has
 * succeeded, merges them by original position into the shared totalFiles list. stop and
 * unSubscribe cancel pending puts and shut down the pool.
 */
package com.app.jianguyu.jiangxidangjian.common.files;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.common.session.BeiPingSession;
import com.app.jianguyu.jiangxidangjian.common.session.UserSession;
import com.app.jianguyu.jiangxidangjian.common.oss.STSInterface;
import com.app.jianguyu.jiangxidangjian.common.oss.STSTokenProvider;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.ServerOverride;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.util.FileUtils;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.base.Component;
import com.evverio.component.mvp.View2;
import com.evverio.component.mvp.controller.Controller2;
import com.evverio.component.storage.SharedStorage;
import com.evverio.component.utils.ContextUtils;
import com.evverio.component.utils.DateUtils2;
import com.app.jianguyu.jiangxidangjian.util.IdGenerator;
import com.evverio.component.utils.RxTimer;
import com.evverio.component.utils.compress.CompressCallback;
import com.evverio.component.utils.compress.FileCompressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;

/**
 * Presenter that owns the OSS client, the upload thread pool and the per-batch result list; one
 * instance runs one batch at a time, because buId, tag, noCover and totalFiles are instance fields
 * that each new batch overwrites.
 */
public class FileUploadPresenter extends FileContact.UploadPresenter {
    //上传到那个bucket
    private String bucket = "dangjian-limin";
    //东区endpoint
    private String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
    //临时授权类
    private STSTokenProvider credentialProvider;
    //配置类
    private ClientConfiguration conf;
    /**
     * Client used by every put and URL presign; setProvider creates it first and createOss
     * replaces it each time token data becomes available, so later calls pick up the newest
     * bucket, endpoint and credentials.
     */
    private OSS oss;
    /**
     * 多线程池
     */
    private ExecutorService threadPool;
    /**
     * Every started put task is kept here so stop can cancel the unfinished ones; the set is
     * synchronized because puts are added from pool threads and from compressor callbacks.
     */
    private Set<OSSAsyncTask> mTasks = Collections.synchronizedSet(new HashSet<OSSAsyncTask>());
    /**
     * 文件列表类型映射
     */
    Map<String, String> imageTagMap;
    /**
     * Tag list forwarded to FileRecordPresenter.uploadRecords when records are saved with noCover
     * false; set together with imageTagMap by setImageTagMap.
     */
    private List<String> tags;

    /**
     * Group id of the latest autoUpload batch; autoUploadRecord copies it into records that have
     * no buId and passes it on with the result.
     */
    String buId;
    /**
     * Tag of the latest autoUpload batch; may be null, and autoUploadRecord only applies it to
     * records whose tag is null.
     */
    private String tag;
    /**
     * Set only by the six-argument autoUploadFile overload and never reset, so its value carries
     * over to later batches started through the other overloads.
     */
    private boolean noCover;
    /**
     * Maps a remote URL back to the FileBean it came from; filled by separateImageAndAttachment
     * and read by autoUpload and uploadFiles, so an http path missing from this map is dropped
     * from the batch result.
     */
    private ArrayMap<String, FileBean> fileMap = new ArrayMap<>();

    /**
     * Must run before any upload, because threadPool, credentialProvider, conf and oss are all
     * created here and used by every other method.
     */
    @Override
    public void setProvider(View2 v, Controller2 c, Activity contextSTSToken) {
        super.setProvider(v, c, contextSTSToken);
        threadPool = Executors.newCachedThreadPool();
        // The token URL is built from base URL slot 1 of HttpRetrofit; STSTokenProvider is given
        // this URL and the activity.
        String url = HttpRetrofit.getInstance().getBaseUrl(1) + "saas/app/api/oss/getToken";
        credentialProvider = new STSTokenProvider(url, contextSTSToken);
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000); // 连接超时，15秒
        conf.setSocketTimeout(15000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // First client uses the default endpoint; it is usable straight away and is replaced once
        // createSTSCredentialProvider obtains token data.
        oss = new OSSClient(contextSTSToken, ServerOverride.ossEndpoint(endpoint, conf), credentialProvider, conf);
        // Runs last because createOss reuses conf and credentialProvider, which must already
        // exist.
        createSTSCredentialProvider();
    }

    /**
     * Picks the token source: a stored token is reused only while its expiration lies strictly in
     * the future; a missing token, an unparsable expiration or a past one all fall through to
     * requestToken.
     */
    private void createSTSCredentialProvider() {
        RxTimer.runNow(provider, timer -> {
            // The token is stored as a JSON map under the key "ossFileToken" and read back with a
            // Gson TypeToken so the generic Map<String, String> type survives deserialisation.
            Map<String, String> ossFileToken = (Map<String, String>) SharedStorage.getInstance().getObject("ossFileToken", new TypeToken<Map<String, String>>() {
            }.getType());

            if (ossFileToken != null) {
                // The stored expiration string is parsed as a UTC date; a parse result of null is
                // treated the same as an expired token.
                Date expiration = DateUtils2.parseUtcDate(ossFileToken.get("expiration"));
                if (expiration != null && expiration.getTime() > System.currentTimeMillis()) {
                    createOss(ossFileToken);
                } else {
                    requestToken();
                }
            } else {
                requestToken();
            }
        });
    }

    /**
     * Fetches a new STS token from the main service; on success it is both cached for the next
     * start and applied to the client.
     */
    private void requestToken() {
        subscribeIOOn(HttpRetrofit.getInstance().getMainService(STSInterface.class).getFileToken(), new HttpSubscriber2<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> obj) {
                storeToken((Map<String, String>) obj);
            }

            public void storeToken(Map<String, String> ossFileToken) {
                // Caching before createOss lets the next createSTSCredentialProvider call skip the
                // network while the token is still valid.
                SharedStorage.getInstance().putObject("ossFileToken", ossFileToken);
                createOss(ossFileToken);
            }

            // A failed request changes nothing, so the client built in setProvider stays in use
            // with its default bucket and endpoint.
            @Override
            public void onFail(Throwable e) {

            }
        });
    }

    /**
     * Applies token data: the bucket and endpoint fields are overwritten from the map, so a map
     * without "bucketName" or "endpoint" leaves those fields null for later puts and presigns.
     */
    private void createOss(Map<String, String> ossFileToken) {
        String accessKeyId = ossFileToken.get("accessKeyId");
        String securityToken = ossFileToken.get("securityToken");
        bucket = ossFileToken.get("bucketName");
        String accessKeySecret = ossFileToken.get("accessKeySecret");
        endpoint = ossFileToken.get("endpoint");
        String expiration = ossFileToken.get("expiration");
        // Credentials go into the shared provider before the client is rebuilt, so the new client
        // signs with the token just received.
        credentialProvider.setCredentials(accessKeyId, accessKeySecret, securityToken, expiration);
        oss = new OSSClient(context, ServerOverride.ossEndpoint(endpoint, conf), credentialProvider, conf);
    }

    /**
     * Starts one independent upload per path; there is no batch bookkeeping, so each result
     * reaches the FileUploadView currently registered.
     */
    @Override
    public void uploadFile(List<String> paths) {
        for (String path : paths) {
            uploadFile(path);
        }
    }

    /**
     * Shorthand with no tag; the records are saved, since it ends in autoUpload with saveHttpFile
     * true.
     */
    public void autoUploadFile(String buId, List<String> paths, List<FileBean> files, FileContact.GroupUploadView callback) {
        autoUploadFile(buId, null, paths, files, callback);
    }

    /**
     * 自动上传文件
     *
     * @param buId     分组id
     * @param tag      文件类型
     * @param paths    所要上传的文件列表
     * @param files    新增的文件列表
     * @param callback 结果回调
     */
    public void autoUploadFile(String buId, final String tag, final List<String> paths, final List<FileBean> files, final FileContact.GroupUploadView callback) {
        // Records are always saved on this path; noCover keeps whatever value an earlier call left
        // in the field.
        autoUpload(buId, tag, paths, files, callback, true);
    }

    /**
     * 自动上传文件
     *
     * @param buId     分组id
     * @param tag      文件类型
     * @param paths    所要上传的文件列表
     * @param files    新增的文件列表
     * @param callback 结果回调
     * @param noCover  不覆盖以前上传的文件
     */
    public void autoUploadFile(String buId, final String tag, final List<String> paths, final List<FileBean> files, final FileContact.GroupUploadView callback, boolean noCover) {
        // Stored in the field so autoUploadRecord, which runs later from an upload callback, can
        // choose between the two record calls.
        this.noCover = noCover;
        autoUpload(buId, tag, paths, files, callback, true);
    }

    /**
     * 自动上传文件
     *
     * @param paths      所要上传的文件列表
     * @param files      新增的文件列表
     * @param saveHttpFile      是否保存
     * @param callback   结果回调
     */
    public void autoUploadFile(String buId, final String tag, final List<String> paths, final List<FileBean> files, boolean saveHttpFile,final FileContact.GroupUploadView callback) {
        // Here the caller decides whether the merged list is saved as records or only returned
        // through callback.onUploadSuc.
        autoUpload(buId, tag, paths, files, callback, saveHttpFile);
    }


    private void autoUpload(String buId, String tag, final List<String> paths, final List<FileBean> files, final FileContact.GroupUploadView callback, boolean saveHttpFile) {

        this.buId = buId;
        this.tag = tag;
        // The batch work runs through RxTimer.runNow with the provider rather than directly in the
        // caller.
        RxTimer.runNow(provider, timer -> {
            // One-element array so the anonymous listener below can increment a count captured
            // from this lambda.
            final int[] successCount = new int[1];
            List<String> localFiles = new ArrayList<>();
            List<FileBean> httpFiles = new ArrayList<>();
            if (!ContextUtils.isEmpty(paths)) {
                int sort = 0;
                for (String path : paths) {
                    if (path.startsWith("http")) {
                        FileBean fileBean = fileMap.get(path);
                        if (fileBean != null) {
                            // Remote files take their tag from imageTagMap keyed by URL,
                            // defaulting to "imgs" when the map or the entry is missing.
                            fileBean.setTag(imageTagMap != null && imageTagMap.get(path) != null ? imageTagMap.get(path) : "imgs");
                            fileBean.setSort(sort);
                            httpFiles.add(fileBean);
                        }
                    } else {
                        localFiles.add(path);
                    }
                    // Sort advances for every path, including remote paths missing from fileMap,
                    // so positions always match indexes in paths.
                    sort++;
                }
            }
            int size = localFiles.size();
            // Holds the latest percentage of each local file, indexed as in localFiles.
            final int[] progresses = new int[localFiles.size()];
            // A new list for each batch; uploadRecord and autoUploadRecord read this field later,
            // so starting another batch before one finishes replaces the list they will save.
            totalFiles = new ArrayList<>();
            // Registers the batch listener; the upload code reports through
            // findView(FileContact.FileUploadView.class), the type registered here.
            view(new FileContact.FileUploadView() {
                @Override
                public void onUploadSuc(String path, FileBean fileBean) {
                    successCount[0]++;

                    // indexOf gives the first match, so a local path listed twice gets the same
                    // sort for both uploads.
                    fileBean.setSort(paths.indexOf(path));
                    fileBean.setTag(imageTagMap != null && imageTagMap.get(path) != null ? imageTagMap.get(path) : "imgs");
                    httpFiles.add(fileBean);
                    // Completion fires only when every local file has succeeded; a failure is not
                    // counted, so after any failure this branch is never reached and only
                    // onUploadFail is reported.
                    if (successCount[0] == size) {
                        Collections.sort(httpFiles, (o1, o2) -> o1.getSort() - o2.getSort());
                        // Remote and uploaded files go first, in path order, and the caller's
                        // extra files are appended after them unsorted.
                        totalFiles.addAll(0, httpFiles);
                        if (!ContextUtils.isEmpty(files)) {
                            totalFiles.addAll(files);
                        }
                        if (saveHttpFile) {
                            autoUploadRecord(callback);
                        } else {
                            callback.onUploadSuc(buId, totalFiles);
                        }

                    }
                }

                @Override
                public void onUploadFail(String path, String msg) {
                    callback.onUploadFail("上传文件失败" + msg);
                }

                @Override
                public void onUploadProgress(String path, int progress) {
                    // Progress events for paths outside this batch are ignored by the index check,
                    // which also keeps size above zero for the division below.
                    int index = localFiles.indexOf(path);
                    if (index >= 0) {
                        progresses[index] = progress;
                        int total = 0;
                        for (int value : progresses) {
                            total += value;
                        }
                        // Overall progress is the integer mean of per-file percentages; for three
                        // files at 100, 50 and 0 the total 150 divided by 3 reports 50.
                        callback.onUploadProgress(total / size);
                    }
                }
            });

            // With no local files the result is produced at once, without any put, from remote
            // files and the extra files alone.
            if (ContextUtils.isEmpty(localFiles)) {
                totalFiles.addAll(0, httpFiles);
                if (!ContextUtils.isEmpty(files)) {
                    totalFiles.addAll(files);
                }
                if (saveHttpFile) {
                    autoUploadRecord(callback);
                } else {
                    callback.onUploadSuc(buId, totalFiles);
                }
            } else {
                for (String path : localFiles) {
                    uploadFile(path);
                }
            }

        });
    }

    /**
     * Same split and merge as autoUpload but without extra files or record saving; the callback
     * gets the buId field left by the last autoUpload call, which is null if none ran.
     */
    public void uploadFiles(List<String> paths, FileContact.GroupUploadView callback) {
        RxTimer.runNow(provider, timer -> {
            final int[] successCount = new int[1];
            List<String> localFiles = new ArrayList<>();
            List<FileBean> httpFiles = new ArrayList<>();
            if (!ContextUtils.isEmpty(paths)) {
                int sort = 0;
                for (String path : paths) {
                    if (path.startsWith("http")) {
                        FileBean fileBean = fileMap.get(path);
                        // Unlike autoUpload, remote files keep their existing tag here; only
                        // uploaded files get a tag from imageTagMap.
                        if (fileBean != null) {
                            fileBean.setSort(sort);
                            httpFiles.add(fileBean);
                        }
                    } else {
                        localFiles.add(path);
                    }
                    sort++;
                }
            }
            int size = localFiles.size();
            final int[] progresses = new int[localFiles.size()];
            totalFiles = new ArrayList<>();
            view(new FileContact.FileUploadView() {
                @Override
                public void onUploadSuc(String path, FileBean fileBean) {
                    successCount[0]++;

                    fileBean.setSort(paths.indexOf(path));
                    fileBean.setTag(imageTagMap != null && imageTagMap.get(path) != null ? imageTagMap.get(path) : "imgs");
                    httpFiles.add(fileBean);
                    if (successCount[0] == size) {
                        Collections.sort(httpFiles, (o1, o2) -> o1.getSort() - o2.getSort());
                        totalFiles.addAll(0, httpFiles);
                        callback.onUploadSuc(buId, totalFiles);
                    }
                }

                @Override
                public void onUploadFail(String path, String msg) {
                    callback.onUploadFail("上传文件失败" + msg);
                }

                @Override
                public void onUploadProgress(String path, int progress) {
                    int index = localFiles.indexOf(path);
                    if (index >= 0) {
                        progresses[index] = progress;
                        int total = 0;
                        for (int value : progresses) {
                            total += value;
                        }
                        callback.onUploadProgress(total / size);
                    }
                }
            });

            // Remote-only input completes straight away, in path order, since each remote bean
            // already carries its sort.
            if (ContextUtils.isEmpty(localFiles)) {
                totalFiles.addAll(0, httpFiles);
                callback.onUploadSuc(buId, totalFiles);
            } else {
                for (String path : localFiles) {
                    uploadFile(path);
                }
            }

        });
    }

    /**
     * Result list of the current batch, shared by the batch methods and both record-saving
     * methods.
     */
    List<FileBean> totalFiles;

    /**
     * FileBean-based variant: every bean gets its input position as sort, beans with an empty path
     * or a path not starting with http are uploaded, and the final list is sorted by that
     * position. When autoUploadRecord is true the list is saved through uploadRecord before the
     * callback gets it.
     */
    public void autoUpload(List<FileBean> files, FileContact.UploadView callback, boolean autoUploadRecord) {
        RxTimer.runNow(provider, timer -> {
            final int[] successCount = new int[1];
            List<FileBean> localFiles = new ArrayList<>();
            List<FileBean> httpFiles = new ArrayList<>();
            if (!ContextUtils.isEmpty(files)) {
                int sort = 0;
                for (FileBean file : files) {
                    file.setSort(sort++);
                    // Local beans are uploaded from getFilePath; getPath is only used here to tell
                    // remote beans from local ones.
                    if (TextUtils.isEmpty(file.getPath()) || !file.getPath().startsWith("http")) {
                        localFiles.add(file);
                    } else {
                        httpFiles.add(file);
                    }
                }
            }
            int size = localFiles.size();
            totalFiles = new ArrayList<>();
            view(new FileContact.FileUploadView() {
                @Override
                public void onUploadSuc(String path, FileBean fileBean) {
                    successCount[0]++;
                    // Uploaded beans are added as they finish, so the list is in completion order
                    // until the sort below.
                    totalFiles.add(fileBean);
                    if (successCount[0] == size) {
                        if (!ContextUtils.isEmpty(httpFiles)) {
                            totalFiles.addAll(httpFiles);
                        }

                        // Sort by the input position restores the caller's order once remote beans
                        // are merged in.
                        Collections.sort(totalFiles, (o1, o2) -> {
                            return o1.getSort() - o2.getSort();
                        });
                        if (autoUploadRecord) {
                            uploadRecord(callback);
                        } else {
                            callback.onUploadSuc(totalFiles);
                        }
                    }
                }

                @Override
                public void onUploadFail(String path, String msg) {
                    callback.onUploadFail("上传文件失败" + msg);
                }

                // This variant reports no progress while uploading; UploadView only gets 100 from
                // uploadRecord after the records are saved.
                @Override
                public void onUploadProgress(String path, int progress) {

                }
            });

            // No local files means no put; the remote beans keep their input order and are
            // returned or saved at once.
            if (ContextUtils.isEmpty(localFiles)) {
                if (!ContextUtils.isEmpty(httpFiles)) {
                    totalFiles.addAll(httpFiles);
                }
                if (autoUploadRecord) {
                    uploadRecord(callback);
                } else {
                    callback.onUploadSuc(totalFiles);
                }
            } else {
                for (FileBean file : localFiles) {
                    uploadFile(file);
                }
            }

        });
    }

    /**
     * Supplies the per-URL tag lookup used when building batch results and the tag list used when
     * saving records; both stay in effect for all later batches.
     */
    public void setImageTagMap(Map<String, String> map, List<String> tags) {
        this.imageTagMap = map;
        this.tags = tags;
    }

    /**
     * Uploads an existing FileBean, filling in its OSS key, name, size, type and URL; the
     * existence check runs on the caller's thread so a missing file fails before any pool work
     * starts.
     */
    public void uploadFile(FileBean fileBean) {
        final String filePath = fileBean.getFilePath();
        File file = new File(filePath);
        if (!file.exists()) {
            findView(FileContact.FileUploadView.class).onUploadFail(filePath, "找不到该文件");
            return;
        }

        // Compression and the put are started on the cached pool so the caller's thread is not
        // blocked.
        threadPool.execute(() -> {
            if (FileUtils.needsCompression(filePath)) {
                // Compressed copies go to a compressFiles folder under the app storage path; mkdir
                // creates only that last folder, so the storage path must already exist.
                String compressDir = HttpRetrofit.getStoragePath() + "compressFiles/";
                try {
                    File file1 = new File(compressDir);
                    if (!file1.exists()) {
                        file1.mkdir();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Quality 100 is passed to the compressor; the compressed copy, when produced, is
                // what gets uploaded.
                FileCompressor.with(Component.getContext())
                        .load(file)
                        .quality(100)
                        .targetDir(compressDir)
                        .callback(new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file1) {
                                onUploadFile(fileBean, file1.getPath());
                            }

                            @Override
                            public void onError(Throwable error) {
                                // A compression error falls back to uploading the original file.
                                onUploadFile(fileBean, null);
                            }
                        })
                        .start();
            } else {
                onUploadFile(fileBean, null);
            }
        });
    }

    /**
     * Starts the asynchronous put for a FileBean; the object key is IdGenerator.nextId(), then
     * "@", then FileUtils.md5 of the file path, URI-decoded.
     */
    final void onUploadFile(FileBean fileBean, String compressPath) {
        final String filePath = fileBean.getFilePath();

        File file = new File(filePath);
        // Name and key are URI-decoded so percent-escaped characters in a file name are stored in
        // readable form.
        String fileName = Uri.decode(file.getName());
        String ossKey = Uri.decode(IdGenerator.nextId() + "@" + FileUtils.md5(filePath));

        // Uploads the compressed copy when one exists, otherwise the original path.
        PutObjectRequest put = new PutObjectRequest(bucket, ossKey, TextUtils.isEmpty(compressPath) ? filePath : compressPath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Percentage from bytes sent; 512 of 2048 bytes gives 100 * 512 / 2048 = 25.
            // Multiplying first keeps the integer division from rounding small fractions to zero.
            int progress = (int) ((100 * currentSize) / totalSize);
            // OSS calls this off the main thread, so the view update is posted to the UI thread.
            runOnUiThread(() -> findView(FileContact.FileUploadView.class).onUploadProgress(filePath, progress));
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // Bean filling and deletion of the compressed copy run through subscribeOn
                        // instead of the OSS callback thread, and the bean then goes to the view.
                        subscribeOn(Observable.create(emitter -> buildFileBean(file, fileBean, ossKey, fileName, filePath, compressPath, emitter)), new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                notifySuccess((FileBean) o);
                            }

                            public void notifySuccess(FileBean fileBean) {
                                // The success event is keyed by the bean's file path, which batch
                                // listeners match against their path lists.
                                findView(FileContact.FileUploadView.class).onUploadSuc(fileBean.getFilePath(), fileBean);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }

                    private void buildFileBean(File file, FileBean fileBean, String ossKey, String fileName, String filePath, String compressPath, Subscriber emitter) {
                        // Size is measured on the original file, not on the compressed copy that
                        // was uploaded.
                        double fileSize = FileUtils.getFileSize(file.getPath(), 2);
                        fileBean.setAlikey(ossKey);
                        fileBean.setName(fileName);
                        fileBean.setSize(fileSize);
                        // The stored path is a constrained presigned URL for the key, built by
                        // getUrl.
                        String url = getUrl(ossKey);
                        fileBean.setType(FileUtils.getFileType(fileBean.getName()) + "");
                        fileBean.setPath(url);
                        fileBean.setFilePath(filePath);

                        if (!TextUtils.isEmpty(compressPath)) {
                            // The compressed copy is only deleted after a successful upload and
                            // after the size has been read.
                            new File(compressPath).delete();
                        }
                        emitter.onNext(fileBean);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Failure is reported on the UI thread with the message of whichever
                        // exception is present.
                        runOnUiThread(() -> reportFailure(filePath, clientExcepion, serviceException));

                    }

                    private void reportFailure(String filePath, ClientException clientExcepion, ServiceException serviceException) {
                        // 客户端异常与服务端异常只有一个不为空
                        String msg = clientExcepion != null ? clientExcepion.getMessage()
                                : serviceException != null ? serviceException.getMessage() : null;
                        findView(FileContact.FileUploadView.class).onUploadFail(filePath, msg);
                    }
                });
        mTasks.add(task);
    }

    /**
     * Saves totalFiles as batch records through a new FileRecordPresenter that shares this
     * presenter's provider and context but has no view of its own; on success the callback first
     * gets progress 100 and then the list.
     */
    public void uploadRecord(final FileContact.UploadView callback) {
        FileRecordPresenter controller = new FileRecordPresenter();
        controller.setProvider(null, provider, context);
        controller.view(new FileContact.UploadRecordView() {
            @Override
            public void onUploadRecordFail(String msg) {
                callback.onUploadFail("上传文件记录失败");
            }

            @Override
            public void onUploadRecordSuc() {
                callback.onUploadProgress(100);
                callback.onUploadSuc(totalFiles);
            }
        });

        controller.uploadBatchRecords(totalFiles);
    }

    /**
     * Completes every record in totalFiles before saving: a missing buId takes the batch buId, a
     * null tag takes the batch tag, a still-empty tag becomes "files", and the creator is set to
     * the current user.
     */
    public void autoUploadRecord(final FileContact.GroupUploadView callback) {
        FileRecordPresenter controller = new FileRecordPresenter();
        controller.setProvider(null, provider, context);
        controller.view(new FileContact.UploadRecordView() {
            @Override
            public void onUploadRecordFail(String msg) {
                callback.onUploadFail("上传文件记录失败");
            }

            @Override
            public void onUploadRecordSuc() {
                callback.onUploadProgress(100);
                callback.onUploadSuc(buId, totalFiles);
            }
        });

        for (FileBean file : totalFiles) {
            // An empty buId, such as the "" that uploadFile(String) gives new beans, is treated as
            // missing and replaced.
            if (TextUtils.isEmpty(file.getBuId()) && buId != null) {
                file.setBuId(buId);
            }
            // Only a null tag is replaced by the batch tag; an empty-string tag skips this step
            // and becomes "files" in the next check.
            if (file.getTag() == null && !TextUtils.isEmpty(tag)) {
                file.setTag(tag);
            }
            if (TextUtils.isEmpty(file.getTag())) {
                file.setTag("files");
            }
            // The creator is overwritten on every record, including records that already had one.
            file.setCreateBy(BeiPingSession.getInstance().getUserId());
        }
        // noCover sends the single batch tag; otherwise the tag list from setImageTagMap is sent.
        if (noCover) {
            controller.uploadRecordsNoCover(buId, tag, totalFiles);
        } else {
            controller.uploadRecords(buId, tags, totalFiles);
        }
    }

    /**
     * Turns each OSS key into a constrained presigned URL, keeping the input order, and delivers
     * the list to the registered FileUrlsView; keys that fail to sign yield "" in their slot.
     */
    @Override
    public void parseFileUrls(List<String> paths) {
        subscribeOn(Observable.create(emitter -> {
            List<String> urls = new ArrayList<>(paths.size());
            for (String path : paths) {
                String url = getUrl(path);
                urls.add(url);
            }
            emitter.onNext(urls);
        }), new Subscriber() {
            @Override
            public void onNext(Object o) {
                showUrls((List<String>) o);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void showUrls(List<String> urls) {
                findView(FileContact.FileUrlsView.class).onFileUrlsSuc(urls);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /**
     * Single-path upload with an empty group id, so the new bean's buId is "".
     */
    @Override
    public void uploadFile(String filePath) {
        uploadFile("", filePath);
    }

    /**
     * Uploads a local path and builds a fresh FileBean for it; the steps match
     * uploadFile(FileBean), but the result bean is new and carries buId.
     */
    public void uploadFile(final String buId, final String filePath) {
        //开始上传文件
        File file = new File(filePath);
        if (!file.exists()) {
            findView(FileContact.FileUploadView.class).onUploadFail(filePath, "找不到该文件");
            return;
        }

        // Compression and the put start on the pool thread; a compression error falls back to the
        // original file.
        threadPool.execute(() -> {

            if (FileUtils.needsCompression(filePath)) {
                String compressDir = HttpRetrofit.getStoragePath() + "compressFiles/";
                try {
                    File file1 = new File(compressDir);
                    if (!file1.exists()) {
                        file1.mkdir();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FileCompressor.with(Component.getContext())
                        .load(file)
                        .quality(100)
                        .targetDir(compressDir)
                        .callback(new CompressCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file1) {
                                Log.e("FileSelect", file1.getPath());
                                onUploadFile(buId, filePath, file1.getPath());
                            }

                            @Override
                            public void onError(Throwable error) {
                                Log.e("FileSelect", "error");
                                onUploadFile(buId, filePath, null);
                            }
                        })
                        .start();
            } else {
                onUploadFile(buId, filePath, null);
            }


        });
    }

    /**
     * Starts the put for a plain path; the object key is the user's phone number, then
     * IdGenerator.nextId(), then the file suffix.
     */
    final void onUploadFile(String buId, String filePath, String compressPath) {
        File file = new File(filePath);
        String fileName = Uri.decode(file.getName());
        int suffixIndex = fileName.lastIndexOf(".");
        // Suffix starts at the last dot, so "photo.jpg" gives ".jpg"; with no dot lastIndexOf
        // returns -1 and the whole name is used, so "README" gives "README".
        String fileSuffix = fileName.substring(suffixIndex < 0 ? 0 : suffixIndex);
        String ossKey = UserSession.getInstance().getUserPhone() + IdGenerator.nextId() + fileSuffix;
        PutObjectRequest put = new PutObjectRequest(bucket, ossKey, TextUtils.isEmpty(compressPath) ? filePath : compressPath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // Same percentage as the other put: bytes sent times 100, divided by total bytes.
            int progress = (int) ((100 * currentSize) / totalSize);
            runOnUiThread(() -> findView(FileContact.FileUploadView.class).onUploadProgress(filePath, progress));
        });
        OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The new bean is built through subscribeOn and then passed to the view,
                        // as in the FileBean variant.
                        subscribeOn(Observable.create(emitter -> buildFileBean(file, buId, ossKey, fileName, filePath, compressPath, emitter)), new Subscriber() {
                            @Override
                            public void onNext(Object o) {
                                notifySuccess((FileBean) o);
                            }

                            public void notifySuccess(FileBean fileBean) {
                                findView(FileContact.FileUploadView.class).onUploadSuc(fileBean.getFilePath(), fileBean);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        });
                    }

                    private void buildFileBean(File file, String buId, String ossKey, String fileName, String filePath, String compressPath, Subscriber emitter) {
                        double fileSize = FileUtils.getFileSize(file.getPath(), 2);
                        // A new bean holds only the fields set below; tag and sort are left for
                        // the batch listener to fill.
                        FileBean fileBean = new FileBean();
                        fileBean.setBuId(buId);
                        fileBean.setAlikey(ossKey);
                        fileBean.setName(fileName);
                        fileBean.setSize(fileSize);
                        String url = getUrl(ossKey);
                        fileBean.setType(FileUtils.getFileType(fileBean.getName()) + "");
                        fileBean.setPath(url);
                        fileBean.setFilePath(filePath);

                        // The compressed copy is removed only after the upload has succeeded.
                        if (!TextUtils.isEmpty(compressPath)) {
                            new File(compressPath).delete();
                        }
                        emitter.onNext(fileBean);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        // Failure messages are posted to the UI thread before reaching the view.
                        runOnUiThread(() -> reportFailure(filePath, clientExcepion, serviceException));

                    }

                    private void reportFailure(String filePath, ClientException clientExcepion, ServiceException serviceException) {
                        // 客户端异常与服务端异常只有一个不为空
                        String msg = clientExcepion != null ? clientExcepion.getMessage()
                                : serviceException != null ? serviceException.getMessage() : null;
                        findView(FileContact.FileUploadView.class).onUploadFail(filePath, msg);
                    }
                });
        mTasks.add(task);
    }

    /**
     * 将文件列表按类型进行分组
     *
     * @param files         文件列表
     * @param fileNameRules 文件名规则（可以按后缀分组，文件名分组，自定义分组。） 为空时以默认规则分组
     */
    public Map<String, List<FileBean>> separateImageAndAttachment(List<FileBean> files, FileNameSeparator fileNameRules) {
        // Groups beans by the tag the rule returns, keeping input order within each group; every
        // bean is also recorded in fileMap by its path, even one the rule gives an empty tag and
        // therefore leaves out of every group.
        Map<String, List<FileBean>> groupFiles = new ArrayMap<>();
        if (fileNameRules == null) {
            // Default rule: a bean with no tag goes to "files"; any other bean goes to a group
            // named by its tag.
            fileNameRules = fileBean -> {
                if (TextUtils.isEmpty(fileBean.getTag())) {
                    return "files";
                } else {
                    if (String.valueOf(151401).equals(fileBean.getType()) && "imgs".equals(fileBean.getTag())) {
                        return "imgs";
                    } else {
                        return fileBean.getTag();
                    }
                }
            };
        }
        if (!ContextUtils.isEmpty(files)) {
            for (FileBean fileBean : files) {
                // A later bean with the same path replaces the earlier one in fileMap.
                fileMap.put(fileBean.getPath(), fileBean);
                String tag = fileNameRules.separate(fileBean);
                if (!TextUtils.isEmpty(tag)) {
                    List<FileBean> fileBeans = groupFiles.get(tag);
                    if (fileBeans == null) {
                        fileBeans = new ArrayList<>();
                        groupFiles.put(tag, fileBeans);
                    }
                    fileBeans.add(fileBean);
                }
            }
        }
        return groupFiles;
    }

    /**
     * Returns each bean's path in order; null or empty input gives a new empty list, never null.
     */
    public static ArrayList<String> getImagePaths(List<FileBean> files) {
        ArrayList<String> paths;
        if (!ContextUtils.isEmpty(files)) {
            paths = new ArrayList<>(files.size());
            for (FileBean fileBean : files) {
                paths.add(fileBean.getPath());
            }
        } else {
            paths = new ArrayList<>(0);
        }
        return paths;
    }

    /**
     * Signs a URL for an object key in the current bucket: a public URL, or a constrained URL with
     * the fixed expiry value passed below. Any exception is printed and "" is returned.
     */
    public String getUrl(String obsKey, boolean isPublic) {
        try {
            if (isPublic) {
                // 生成公共访问的地址，用于对资源进行外部公用访问
                return oss.presignPublicObjectURL(bucket, obsKey);
            } else {
                // 生成私有的资源访问地址
                return oss.presignConstrainedObjectURL(bucket, obsKey, 2099999999);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Constrained URLs are what uploads store in FileBean paths and what parseFileUrls returns.
     */
    public String getUrl(String obsKey) {
        return getUrl(obsKey, false);
    }

    /**
     * Cancels every unfinished put and stops the pool; the pool is not recreated here, so
     * setProvider must run again before further uploads.
     */
    public void stop() {
        // Iterating a synchronized set needs its lock held, otherwise a put added during the loop
        // could break the iteration.
        synchronized (mTasks) {
            for (OSSAsyncTask task : mTasks) {
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
        }

        if (threadPool != null && !threadPool.isShutdown()) {
            // shutdownNow also interrupts running compression and put-start jobs and drops queued
            // ones.
            threadPool.shutdownNow();
        }
    }

    /**
     * Cancels work and clears the URL-to-bean map before the base class unsubscribes.
     */
    @Override
    public void unSubscribe() {
        stop();
        if (fileMap != null) {
            fileMap.clear();
        }
        super.unSubscribe();
    }
}
