/*
 * Serves a document reader: it downloads the document file with progress, records reading
 * progress, imports documents and shares the current document. setDocId must come before
 * setProgress and the share calls, because they all send the stored docId, which starts at 0. The
 * download in flight is kept in task so unSubscribe can cancel it along with the presenter's
 * subscriptions.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocument;
import com.app.jianguyu.jiangxidangjian.bean.lib.ImportDocuments;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.ReaderContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.utils.AppLogger;
import com.evverio.component.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReaderPresenter extends BasePresenter<ReaderContact.ReaderView> implements ReaderContact.ReaderPresenterContract {
    private long docId;
    /**
     * Holds only the latest download; a second download call replaces the reference, so
     * unSubscribe then cancels only the newer task.
     */
    DownloadTask task;

    public void download(String fileName, String url) {
        String dirPath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(context) + "/";
        File destination = new File(dirPath, fileName);
        // Any existing file with this name counts as downloaded, whatever its content or source
        // URL. The view then gets the file with downloaded false, followed by alreadyDownload, and
        // no request is made.
        if (destination.exists()) {
            view.downloadSuc(url, destination, false);
            view.alreadyDownload();
            return;
        }
        // On this path the task re-downloads even if the download library has the file recorded as
        // complete.
        task = new DownloadTask.Builder(url, new File(dirPath)).setFilename(fileName).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                if (view != null) {
                    view.downloadProgress(0);
                }
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset,
                                  long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (view != null) {
                    // For example, 300 of 1200 bytes reports 25; the multiplication is done in
                    // long before the int cast.
                    view.downloadProgress((int) (currentOffset * 100 / totalLength));
                }
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model info) {
                if (cause != EndCause.COMPLETED) {
                    // An incomplete file is removed so a later call downloads it again. A busy
                    // cause means another task owns the file, so it is left alone.
                    File file = task.getFile();
                    if (file != null && cause != EndCause.SAME_TASK_BUSY && cause != EndCause.FILE_BUSY) {
                        file.delete();
                    }
                    // Only an ERROR end shows the failure toast; a cancelled or busy end finishes
                    // silently.
                    if (cause == EndCause.ERROR && view != null) {
                        ToastUtils.showLongToastDefault(ReaderPresenter.this.context, "下载失败");
                    }
                    return;
                }
                if (view != null) {
                    // Only a completed download is reported as a success.
                    view.downloadSuc(task.getUrl(), task.getFile(), true);
                }
            }
        });
    }

    public void setDocId(long docId) {
        this.docId = docId;
    }

    public void setProgress(double progress) {
        // Subscribed directly on IO and main-thread schedulers rather than through subscribeOn,
        // and both outcomes are ignored, so the progress report is fire-and-forget.
        HttpRetrofit.getInstance().getMainService(LibraryInterface.class).recordUserProgress(docId, progress).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber2<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                handleProgressResponse(result);
            }

            public void handleProgressResponse(ResponseBody body) {
            }

            @Override
            public void onFail(Throwable tr) {
            }
        });
    }

    public void uploadFile(List<ImportDocument> documentList) {
        // The list is wrapped in ImportDocuments and turned into the request body by createBody.
        ImportDocuments documents = new ImportDocuments();
        documents.setDocuments(documentList);
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).insertDocument(createBody(documents)), new HttpSubscriber2<String>() {
            @Override
            public void onSuccess(String result) {
                handleUploadResult(result);
            }

            public void handleUploadResult(String t) {
                // On success the user sees a long toast and a line is logged at error level;
                // failures are silent.
                ToastUtils.showLongToastDefault(ReaderPresenter.this.context, "导入完成");
                AppLogger.logError("autoUploadFile", "success");
            }

            @Override
            public void onFail(Throwable tr) {
            }
        });
    }

    public void shareFileToFriend() {
        // Shares the document set by setDocId; the view learns the result through shareFriendSuc
        // or shareFriendFailed.
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).shareFileToFriend(docId), new HttpSubscriber2<String>("") {
            @Override
            public void onSuccess(String result) {
                handleShareFriend(result);
            }

            public void handleShareFriend(String friendBean) {
                view.shareFriendSuc();
            }

            @Override
            public void onFail(Throwable tr) {
                view.shareFriendFailed();
            }
        });
    }

    public void shareFileToAll() {
        // Same shape as shareFileToFriend, reporting through shareToAllSus or shareToAllFailed.
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).shareDocumentToAll(docId), new HttpSubscriber2<String>("") {
            @Override
            public void onSuccess(String result) {
                handleShareAll(result);
            }

            public void handleShareAll(String resultBean) {
                view.shareToAllSus();
            }

            @Override
            public void onFail(Throwable tr) {
                view.shareToAllFailed();
            }
        });
    }

    @Override
    public void unSubscribe() {
        // The download is cancelled before the base unsubscription. task stays null until download
        // builds a request, and the early return for an existing file never builds one.
        if (task != null) {
            task.cancel();
        }
        super.unSubscribe();
    }
}
