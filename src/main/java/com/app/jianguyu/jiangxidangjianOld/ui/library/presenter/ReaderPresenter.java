/*
 * Backs a document reader. It fetches the file into the app's folder on external storage unless
 * the file is already there. It also reports reading actions to the server, tied to the docId set
 * by setDocId: download records, collecting, reading progress, import, sharing and collect-status
 * lookups. Two flags link the local file to the server record. downloadSuccess decides whether
 * downloadDoc sends a final record, and isRecordFalse makes that final record go out twice, first
 * with flag 0 and then with 1. setProgress and uploadFile build their own io and main-thread chain
 * instead of going through subscribeOn. unSubscribe also cancels the running download.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.ReaderContract;
import com.app.jianguyu.jiangxidangjianOld.util.LogUtil;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
import com.app.jianguyu.jiangxidangjianOld.util.ToastUtils;
import com.evverio.component.mvp.BasePresenter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class ReaderPresenter extends BasePresenter<ReaderContract.DocView> implements ReaderContract.DocPresenter {
    /**
     * Every server call sends this id, so setDocId must run first, or 0 is sent.
     */
    private long docId;
    /**
     * Starts false. The first successful final record sets it true, so the next one sends flag 1
     * and ends the chain. It is never reset, so later final records from this presenter send 1
     * straight away.
     */
    private boolean isRecordFalse;
    /**
     * Set only when a download completes while a view is attached. A file found already on disk
     * leaves it false.
     */
    private boolean downloadSuccess = false;
    /**
     * Set when downloadDoc runs before the file has finished downloading.
     */
    private boolean shouldShowDownload = false;

    /**
     * Holds the most recent download, which unSubscribe cancels. A second download call replaces
     * the reference.
     */
    DownloadTask task;

    /**
     * The existence check uses name as the file name. Any existing file with that name counts as
     * downloaded, so the network is skipped and the view gets downloadSuc and then alreadyDownload
     * at once.
     */
    public void download(String name, String url) {
        String path = Environment.getExternalStorageDirectory() + "/" + StringUtils2.getAppDirName(context) + "/";
        File file = new File(path, name);
        if (!file.exists()) {
            task = new DownloadTask.Builder(url, new File(path)).setFilename(name).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
            task.enqueue(new DownloadListener1() {
                @Override
                public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model block) {
                    if (view!=null) {
                        view.downloadProgress(0);
                    }
                }

                @Override
                public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

                }

                @Override
                public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                    if (view!=null) {
                        // Integer percentage. For example, 300 of 1200 bytes gives 30000 / 1200 =
                        // 25.
                        int progress = (int) (currentOffset * 100 / totalLength);
                        view.downloadProgress(progress);
                    }
                }

                @Override
                public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                }

                @Override
                public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                    @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model block) {
                    if (cause != EndCause.COMPLETED) {
                        // An incomplete file is removed so a later call downloads it again. A
                        // busy cause means another task owns the file, so it is left alone.
                        if (task.getFile() != null && cause != EndCause.SAME_TASK_BUSY && cause != EndCause.FILE_BUSY) {
                            task.getFile().delete();
                        }
                        // Only ERROR shows a toast. A cancel, such as the one from unSubscribe,
                        // ends silently, though its partial file is still deleted above.
                        if (cause == EndCause.ERROR && view != null) {
                            ToastUtils.showToast(context, "下载失败");
                        }
                        return;
                    }
                    if (view!=null) {
                        view.downloadSuc(task.getUrl(), task.getFile());
                        // Set inside the view check, so a completion after the view detached does
                        // not count for downloadDoc.
                        downloadSuccess = true;
                    }
                }
            });
        } else {
            // This branch calls the view without a null check, so the caller needs an attached
            // view.
            view.downloadSuc(url, file);
            view.alreadyDownload();
        }
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    /**
     * If the file finished downloading here, the two-step final record runs. Otherwise one record
     * with flag 0 is sent and nothing follows on success.
     */
    public void downloadDoc() {
        if (downloadSuccess) {
            recordDownload(true);
        } else {
            recordDownload(false);
            shouldShowDownload = true;
        }
    }

    /**
     * Traced for isFinal true with isRecordFalse false: the first request sends 0, and its success
     * sets the flag and calls again. That second request sends 1, and its success calls
     * downloadDocSuc and then alreadyDownload. For isFinal false, the request sends 0 and its
     * success does nothing.
     */
    private void recordDownload(boolean isFinal) {
        List<String> docIds = new ArrayList<>();
        docIds.add(docId + "");

        subscribeOn(RetrofitClient.getInstance()
            .getLibraryInterface()
            .recordUserDownload(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(),
                docIds,
                isFinal && isRecordFalse ? 1 : 0), new HttpSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody o) {
                onRecordResult((ResponseBody) o);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void onRecordResult(ResponseBody document) {
                if (isFinal) {
                    if (!isRecordFalse) {
                        // Set before recursing, so the repeated call sends 1 and takes the else
                        // branch on success, which ends the chain.
                        isRecordFalse = true;
                        recordDownload(true);
                    } else {
                        view.downloadDocSuc();
                        view.alreadyDownload();
                    }
                }
            }
        });
    }

    /**
     * Sends this document's id as a one-element list and reports either collectSuc or
     * collectFailed to the view.
     */
    public void collect() {
        List<String> collectDocIds = new ArrayList<>();
        collectDocIds.add(docId + "");

        subscribeOn(RetrofitClient.getInstance()
            .getLibraryInterface()
            .recordUserCollect(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(),
                collectDocIds), new HttpSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody o) {
                onCollectResult((ResponseBody) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.collectFailed();
            }

            public void onCollectResult(ResponseBody o) {
                view.collectSuc();
            }
        });
    }

    /**
     * Sends the reading progress for docId exactly as given. No view callback follows, and
     * failures are ignored.
     */
    public void setProgress(double progress) {
        RetrofitClient.getInstance().getLibraryInterface().recordUserProgress(
            UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
            UserSessionManager.getInstance().getUserId(), docId, progress)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody o) {
                onProgressResult((ResponseBody) o);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void onProgressResult(ResponseBody result) {

            }
        });
    }

    /**
     * Registers the given path and fileType as a document for the current user. Success shows a
     * toast and writes a log line, and failure is silent.
     */
    public void uploadFile(String path, int fileType) {
        RetrofitClient.getInstance()
            .getLibraryInterface()
            .insertDocument(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(), path, fileType)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new HttpSubscriber<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody o) {
                    onUploadResult((ResponseBody) o);
                }

                @Override
                public void onFail(Throwable e) {

                }

                public void onUploadResult(ResponseBody result) {
                    ToastUtils.showToast(context, "导入完成");
                    LogUtil.d("uploadFile", "success");
                }
            });
    }

    public void shareFileToFriend() {
        String userPhone = UserSessionManager.getInstance().getUserPhone();
        String token = UserSessionManager.getInstance().getToken();
        // Despite its name, this holds the session's user id, which the request sends in that
        // position.
        String writerName = UserSessionManager.getInstance().getUserId();

        subscribeOn(RetrofitClient.getInstance()
            .getLibraryInterface()
            .shareFileToFriend(userPhone, token,
                writerName, docId), new HttpSubscriber<String>(context,"") {
            @Override
            public void onSuccess(String o) {
                onShareResult((String) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.shareFriendFailed();
            }

            public void onShareResult(String result) {
                view.shareFriendSuc();
            }
        });
    }

    /**
     * Same request shape as shareFileToFriend, reporting shareToAllSus or shareToAllFailed.
     */
    public void shareFileToAll() {
        subscribeOn(RetrofitClient.getInstance().getLibraryInterface().shareDocumentToAll(
            UserSessionManager.getInstance().getUserPhone(), UserSessionManager.getInstance().getToken(),
            UserSessionManager.getInstance().getUserId(), docId), new HttpSubscriber<String>(context,"") {
            @Override
            public void onSuccess(String o) {
                onShareToAllResult((String) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.shareToAllFailed();
            }

            public void onShareToAllResult(String result) {
                view.shareToAllSus();
            }
        });
    }

    /**
     * The status string reaches the view unchanged, and a failure is reported separately.
     */
    public void getFileCollectStatus() {
        String userPhone = UserSessionManager.getInstance().getUserPhone();
        String token = UserSessionManager.getInstance().getToken();
        String writerName = UserSessionManager.getInstance().getUserId();

        subscribeOn(RetrofitClient.getInstance()
            .getLibraryInterface()
            .getFileCollectStatus(userPhone, token, writerName, docId),
            new HttpSubscriber<String>(context,"result") {
            @Override
            public void onSuccess(String o) {
                onStatusResult((String) o);
            }

            @Override
            public void onFail(Throwable e) {
                view.getCollectStatusFail();
            }

            public void onStatusResult(String result) {
                view.getCollectStatusSuc(result);
            }
        });
    }

    @Override
    public void unSubscribe() {
        // Cancelling ends the task with a cancel cause, so its listener deletes the partial file
        // without a toast. It runs before super's cleanup.
        if (task!=null) {
            task.cancel();
        }
        super.unSubscribe();
    }
}
