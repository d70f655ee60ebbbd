/*
 * Downloads a batch of library documents to a folder on external storage, reports progress and
 * results to the attached view, and also loads library tags. downloadLibs turns each LibBean into
 * a DownloadTask, tags the task with its bean, and enqueues them all under one shared listener, so
 * callbacks for different files interleave. Once the view is detached, each running task cancels
 * itself on its next start or progress callback.
 */
package com.app.jianguyu.jiangxidangjian.ui.library.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.LibraryInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.library.contact.LibDownloadContact;
import com.app.jianguyu.jiangxidangjian.util.AppUtils;
import com.evverio.component.mvp.BasePresenter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;

public class LibDownloadPresenter extends BasePresenter<LibDownloadContact.LibDownloadView> implements LibDownloadContact.LibDownloadPresenterContract {
    public void downloadLibs(List<LibBean> filePath) {
        // One task per bean, in list order; an empty list enqueues an empty batch.
        DownloadTask[] downloadTasks = new DownloadTask[filePath.size()];
        int i = 0;
        for (LibBean file : filePath) {
            // The suffix runs from the last dot of the URL path, before any query, and keeps the
            // dot, e.g. ".../a.pdf" gives ".pdf". A path with no dot in its last segment gives "".
            String url = file.getUrl();
            int queryIndex = url.indexOf('?');
            if (queryIndex >= 0) {
                url = url.substring(0, queryIndex);
            }
            int dotIndex = url.lastIndexOf('.');
            String suffix = dotIndex > url.lastIndexOf('/') ? url.substring(dotIndex) : "";
            String fileName = file.getFileName();
            // The saved name is the bean's file name plus the URL suffix; for example, name
            // "report" with ".../a.pdf?v=2" has its query cut to ".../a.pdf" and becomes
            // "report.pdf".
            StringBuilder stringBuilder = new StringBuilder(fileName + suffix);
            // Every file goes under the external storage root in a folder named by
            // AppUtils.getDeskName, so two beans with the same name and suffix target the same
            // file.
            String dirPath = Environment.getExternalStorageDirectory() + "/" + AppUtils.getDeskName(context) + "/";
            // The full URL, query included, is downloaded. Progress callbacks come at most every
            // 30 ms, and a file that was already completed is fetched again rather than skipped.
            DownloadTask task = new DownloadTask.Builder(file.getUrl(), new File(dirPath)).setFilename(stringBuilder.toString()).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
            // The tag carries the bean back to taskEnd, which hands it to downloadSuc.
            task.setTag(file);
            downloadTasks[i] = task;
            i++;
        }
        DownloadTask.enqueue(downloadTasks, new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model info) {
                if (view == null) {
                    task.cancel();
                    return;
                }
                view.downloadProgress(0);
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
                if (view == null) {
                    task.cancel();
                    return;
                }
                // Progress is per file, not for the whole batch: 512 of 2048 bytes gives 51200 /
                // 2048 = 25, computed in long before the int cast.
                view.downloadProgress((int) (currentOffset * 100 / totalLength));
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model info) {
                // No cancel is needed here because the task has already ended; the result is
                // simply discarded.
                if (view == null) {
                    return;
                }
                if (cause == EndCause.COMPLETED) {
                    view.downloadSuc((LibBean) task.getTag(), task.getFile());
                } else {
                    // realCause can be null, so downloadFail may receive null.
                    view.downloadFail(realCause);
                }
            }
        });
    }

    public void getLibTag() {
        subscribeOn(HttpRetrofit.getInstance().getMainService(LibraryInterface.class).getLibTag(), new HttpSubscriber2<List<LibTagBean>>() {
            @Override
            public void onSuccess(List<LibTagBean> result) {
                handleLibTags(result);
            }

            public void handleLibTags(List<LibTagBean> librarys) {
                view.getLibTagSuc(librarys);
            }

            // A failed tag request leaves the view without any callback.
            @Override
            public void onFail(Throwable tr) {

            }
        });
    }
}
