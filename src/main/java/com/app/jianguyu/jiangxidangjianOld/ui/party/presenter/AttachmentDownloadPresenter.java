/*
 * Fetches attachment lists from three office endpoints and downloads single attachments from an
 * OSS bucket into a folder on external storage, reporting each outcome to the FileDownloadView.
 * intOSS has to run first: it reads the folder name and the STS credentials from shared
 * preferences and builds the OSS client that downloadByKey uses. Each list method flattens its
 * response on an io thread into MultiItemResult rows and delivers them on the main thread through
 * getOtherInfoSuc. Each uploader becomes a type-2 title row followed by type-1 file rows whose
 * fileUrl holds the object key. Download progress, success and errors carry back the caller's
 * position argument so the view can update the matching row.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.app.jianguyu.jiangxidangjian.R;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityAttchmentBean;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.ActivityUploadPaperBean;
import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskAttachmentListBean;
import com.app.jianguyu.jiangxidangjianOld.common.oss.StsCredentialProvider;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.adapter.AttachmentDownloadAdapter;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileDownloadContract;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evverio.component.mvp.BasePresenter;

import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AttachmentDownloadPresenter extends BasePresenter<FileDownloadContract.FileDownloadView> {
    /**
     * Assigned only in intOSS, so intOSS has to be called before any download that reaches the
     * bucket.
     */
    private OSS oss;
    /**
     * Folder under external storage that downloads are written to; read from preferences by
     * intOSS, falling back to the app name string.
     */
    private String deskName;

    /**
     * Builds the OSS client from preferences and should run once before downloadByKey. Credentials
     * come from StsCredentialProvider, which is given a URL made of the base URL plus the stored
     * phone number and token.
     */
    public void intOSS(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jiangxidangjian",
                Context.MODE_PRIVATE);
        deskName=sp.getString("deskName",context.getString(R.string.appName));
        // Phone number and token default to empty strings, and the STS URL then carries empty
        // parameters.
        String userPhone = sp.getString("userphone", "");
        String token = sp.getString("token", "");
        // STS endpoint that hands out temporary OSS credentials
        String stsServer = RetrofitClient.baseUrl+"token/getToken.lm?userPhonenumber="+userPhone
                + "&uuid=" + token;
        // The logged value is only the base path, without the phone and token parameters.
        LogUtil.d("aa", "stsServer:" + RetrofitClient.baseUrl + "token/getToken.lm");
        StsCredentialProvider provider = new StsCredentialProvider(stsServer,context);
        // Each request waits up to 15 seconds to connect and 15 seconds for socket reads, at most
        // 5 requests run at once, and a failed request is retried up to twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        // One fixed regional endpoint; every download in this presenter goes through this client.
        oss = new OSSClient(context, "https://oss-cn-hangzhou.aliyuncs.com", provider, conf);
    }

    /**
     * Downloads the object stored under key into desDic/name, unless that file already exists, in
     * which case alreadyDownload is sent and nothing is fetched. p is the caller's position and is
     * passed back unchanged in every view callback. The result arrives asynchronously through the
     * OSS callback, not as a return value.
     */
    public void downloadByKey(String name, String key, final int p) {
        String desDic =
                Environment.getExternalStorageDirectory() + "/" + deskName + "/";
        final File file = new File(desDic, name);
        // A name with path segments such as "../x.pdf" resolves outside desDic and is rejected
        // with downloadError before any network call or file creation.
        if (!isInsideFolder(new File(desDic), file)) {
            if (view != null) {
                view.downloadError(new IOException("Invalid file name: " + name), name, p);
            }
            return;
        }
        // Any existing file at that path counts as downloaded, including one left by an earlier
        // run; its contents are not compared with the object.
        if (!file.exists()) {
            // With no local file and a null or empty key there is nothing to fetch, and the method
            // returns without any view callback.
            if (key == null || key.equals("")) {
                return;
            }
            // All objects come from one fixed bucket; only the key varies.
            GetObjectRequest get = new GetObjectRequest("dangjian-limin", key);
            oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {

                // Reports whichever exception the SDK supplied, preferring the client-side one; no
                // file has been created on this path.
                @Override
                public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                    if (view != null) {
                        view.downloadError(clientException != null ? clientException : serviceException, name, p);
                    }
                }

                @Override
                public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                    // Creates the folder and an empty file first. Failures here are only printed;
                    // the FileOutputStream below then throws the error that reaches the view.
                    try {
                        File dic = new File(desDic);
                        if (!dic.exists()) {
                            dic.mkdirs();
                        }
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    InputStream is = null;
                    FileOutputStream fos = null;
                    BufferedInputStream bis = null;
                    // Streams the body to disk in 8192-byte chunks, counting bytes to derive a
                    // percentage.
                    try {
                        is = result.getObjectContent();
                        fos = new FileOutputStream(file);
                        bis = new BufferedInputStream(is);
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int len;
                        // If the content length is zero or negative, the percentage stays 0 and no
                        // progress events are sent.
                        long length = result.getContentLength();
                        // Last reported percentage. Because it starts at 0, a 0% event is never
                        // sent. Example: for a 20000-byte object the first chunk gives
                        // 8192*100/20000 = 40, the second 16384 gives 81, and the last gives 100,
                        // so three events are sent.
                        int curPro = 0;
                        while ((len = bis.read(buffer)) != -1) {
                            total += len;
                            fos.write(buffer, 0, len);
                            // report progress only when the percentage changes
                            int _p = length > 0 ? (int) (total * 100 / length) : 0;
                            if (_p != curPro) {
                                if (view != null) {
                                    view.downloadProgress(name, _p, p);
                                }
                                curPro = _p;
                            }
                        }
                        // The streams are closed before downloadSuc, so the view receives a
                        // complete file.
                        fos.flush();
                        fos.close();
                        bis.close();
                        is.close();
                        if (view != null) {
                            view.downloadSuc(file, p);
                        }
                    } catch (IOException e) {
                        // The partial file is deleted so that a later call does not find it and
                        // report it as already downloaded.
                        file.delete();
                        if (view != null) {
                            view.downloadError(e, name, p);
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        // Any other failure from the stream gets the same cleanup and error report
                        // as an IOException.
                        file.delete();
                        if (view != null) {
                            view.downloadError(e, name, p);
                        }
                        e.printStackTrace();
                    } finally {
                        // Closes whatever stayed open when an exception skipped the explicit
                        // closes; closeQuietly ignores null streams and close errors.
                        closeQuietly(fos);
                        closeQuietly(bis);
                        closeQuietly(is);
                    }
                }
            });
        } else {
            if (view != null) {
                view.alreadyDownload(file, p);
            }
        }
    }

    /**
     * True only when file's canonical path lies strictly below folder's. The separator appended to
     * the base keeps a sibling such as "/data/AppX/f" from matching the folder "/data/App". A name
     * that resolves to the folder itself also fails, and any IOException while resolving counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Loads feedback attachments for feedId. Request errors go to onError, and the response is
     * flattened in handleAttachments.
     */
    public void getFeedbackFileList(String feedId) {
        RetrofitClient.getInstance().getOfficeInterface().getFeedbackFileList(feedId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<List<WorkTaskAttachmentListBean>>(context, "result") {
                    @Override
                    public void onSuccess(List<WorkTaskAttachmentListBean> o) {
                        handleAttachments((List<WorkTaskAttachmentListBean>) o);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (view != null) {
                            view.onError(throwable);
                        }
                    }

                    // Builds the rows on an io thread, then hands the list to the view on the main
                    // thread. The raw OnSubscribe receives the subscriber as an Object and casts
                    // it.
                    private void handleAttachments(final List<WorkTaskAttachmentListBean> attachments) {
                        Observable.create(new Observable.OnSubscribe() {

                            @Override
                            public void call(Object o) {
                                buildList((Subscriber) o);
                            }

                            private void buildList(Subscriber<? super List<MultiItemResult>> emitter) {
                                List<MultiItemResult> result = new ArrayList<>();
                                for (WorkTaskAttachmentListBean bean : attachments) {
                                    AttachmentDownloadAdapter.TitleInfo titleInfo = new AttachmentDownloadAdapter.TitleInfo();
                                    titleInfo.title = bean.getUserName();
                                    titleInfo.iconUrl = bean.getImgPath();
                                    // A title row comes first, then that user's file rows, so the
                                    // response order is kept. Example: user A with two files and
                                    // user B with none give [A, file, file, B].
                                    result.add(new MultiItemResult(2, titleInfo, ""));
                                    // A user with no file list still gets a title row, with no
                                    // file rows after it.
                                    if (bean.getFiles() != null) {
                                        for (WorkTaskAttachmentListBean.FilesBean fileBean : bean.getFiles()) {
                                            AttachmentDownloadAdapter.FileInfo info = new AttachmentDownloadAdapter.FileInfo();
                                            info.fileName = fileBean.getName();
                                            info.fileSize = fileBean.getFileSize();
                                            // The object key is stored as fileUrl, which is the
                                            // value downloadByKey later takes as its key.
                                            info.fileUrl = fileBean.getKey();
                                            result.add(new MultiItemResult(1, info, ""));
                                        }
                                    }

                                }
                                // A single onNext delivers the whole list once.
                                emitter.onNext(result);
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<MultiItemResult>>() {
                                    @Override
                                    public void call(List<MultiItemResult> multiItemResults) {
                                        handleResult(multiItemResults);
                                    }

                                    private void handleResult(List<MultiItemResult> multiItemResults) {
                                        if (view != null) {
                                            view.getOtherInfoSuc(multiItemResults);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Builds the same row layout as getFeedbackFileList, for an activity's comment attachments.
     * The id is sent in a JSON body of the form {"activityId": id}.
     */
    public void getActivityCommentsAllFile(String activityId) {
        Map<String, String> map = new HashMap<>();
        map.put("activityId", activityId);
        RetrofitClient.getInstance().getOfficeInterface().
                getActivityCommentsAllFileByActivityId(RequestBody.create(MediaType.parse("application/json"),
                        new JSONObject(map).toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ActivityAttchmentBean>(context, "result") {
                    @Override
                    public void onSuccess(ActivityAttchmentBean o) {
                        handleActivityAttachment((ActivityAttchmentBean) o);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (view != null) {
                            view.onError(throwable);
                        }
                    }

                    private void handleActivityAttachment(final ActivityAttchmentBean bean) {
                        // Lambda form of the io-thread build and main-thread delivery used in
                        // getFeedbackFileList.
                        Observable.<List<MultiItemResult>>create(emitter -> buildList(bean, emitter)).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<MultiItemResult>>() {
                                    @Override
                                    public void call(List<MultiItemResult> multiItemResults) {
                                        handleResult(multiItemResults);
                                    }

                                    private void handleResult(List<MultiItemResult> result) {
                                        if (view != null) {
                                            view.getOtherInfoSuc(result);
                                        }
                                    }
                                });
                    }

                    // Each commenter becomes a title row with their files below it. The top-level
                    // getFileList is iterated directly, while a commenter's own file list may be
                    // null and is then skipped.
                    private void buildList(ActivityAttchmentBean bean, Subscriber emitter) {
                        List<MultiItemResult> result = new ArrayList<>();
                        for (ActivityAttchmentBean.FileListBeanX i : bean.getFileList()) {
                            AttachmentDownloadAdapter.TitleInfo titleInfo = new AttachmentDownloadAdapter.TitleInfo();
                            titleInfo.title = i.getUserName();
                            titleInfo.iconUrl = i.getUserImgPath();
                            result.add(new MultiItemResult(2, titleInfo, ""));
                            if (i.getFileList() != null) {
                                for (ActivityAttchmentBean.FileListBeanX.FileListBean fileBean : i.getFileList()) {
                                    AttachmentDownloadAdapter.FileInfo info = new AttachmentDownloadAdapter.FileInfo();
                                    info.fileName = fileBean.getFileName();
                                    info.fileSize = fileBean.getFileSize();
                                    info.fileUrl = fileBean.getKey();
                                    result.add(new MultiItemResult(1, info, ""));
                                }
                            }
                        }
                        emitter.onNext(result);
                    }
                });
    }

    /**
     * Loads one page of uploaded papers for a unit and activity. pageNo and pageSize go straight
     * into the request, and no page state is kept here. Title rows also carry each entry's
     * modification time.
     */
    public void getUploadPaperList(int unitId, String activityId, int pageNo, int pageSize) {
        RetrofitClient.getInstance().getOfficeInterface().getUploadPaperFileList(unitId, activityId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ActivityUploadPaperBean>(context, "result") {
                    @Override
                    public void onSuccess(ActivityUploadPaperBean o) {
                        handlePaperList((ActivityUploadPaperBean) o);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (view != null) {
                            view.onError(throwable);
                        }
                    }

                    private void handlePaperList(final ActivityUploadPaperBean paperBean) {
                        Observable.create(new Observable.OnSubscribe() {
                            // Holds the current entry's parsed files while the loop runs.
                            private List<UploadFileBean> uploadFiles;

                            @Override
                            public void call(Object o) {
                                buildList((Subscriber<? super List<MultiItemResult>>) o);
                            }

                            public void buildList(Subscriber<? super List<MultiItemResult>> emitter) {
                                List<MultiItemResult> result = new ArrayList<>();
                                for (ActivityUploadPaperBean.ListBean bean : paperBean.getList()) {
                                    AttachmentDownloadAdapter.TitleInfo titleInfo = new AttachmentDownloadAdapter.TitleInfo();
                                    titleInfo.title = bean.getCreate_name();
                                    titleInfo.iconUrl = bean.getPath();
                                    titleInfo.time = bean.getGmt_modify();
                                    result.add(new MultiItemResult(2, titleInfo, ""));
                                    // Reset for each entry, so a missing or unparseable file_json
                                    // yields no file rows instead of repeating the previous
                                    // entry's files.
                                    uploadFiles = null;
                                    if (bean.getFile_json() != null) {
                                        try {
                                            // file_json is a JSON string containing escaping
                                            // backslashes. Every backslash is stripped before Gson
                                            // parses it as a list of UploadFileBean. A parse
                                            // failure is printed, and the entry keeps only its
                                            // title row.
                                            uploadFiles = new Gson()
                                                    .fromJson(bean.getFile_json().
                                                                    replaceAll("\\\\", "")
                                                            , new TypeToken<List<UploadFileBean>>() {
                                                            }.getType());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (uploadFiles != null) {
                                        for (UploadFileBean fileBean : uploadFiles) {
                                            AttachmentDownloadAdapter.FileInfo info = new AttachmentDownloadAdapter.FileInfo();
                                            info.fileName = fileBean.getName();
                                            // The numeric size is converted to the string type
                                            // that the adapter's fileSize field holds.
                                            info.fileSize = String.valueOf(fileBean.getFileSize());
                                            info.fileUrl = fileBean.getKey();
                                            result.add(new MultiItemResult(1, info, ""));
                                        }
                                    }
                                }
                                // The completed list is emitted once, with every entry's title and
                                // file rows.
                                emitter.onNext(result);
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<MultiItemResult>>() {
                                    @Override
                                    public void call(List<MultiItemResult> multiItemResults) {
                                        handleResult(multiItemResults);
                                    }

                                    private void handleResult(List<MultiItemResult> result) {
                                        if (view != null) {
                                            view.getOtherInfoSuc(result);
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Closes the stream when it is non-null and discards any IOException, so it can be called from
     * finally blocks.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
