/*
 * Downloads a batch of library documents into the app's folder on external storage and records
 * each finished one with the server. downloadLibs builds one task per bean and tags each task with
 * its bean. It enqueues all of them with one shared listener, which forwards progress and
 * completion to the view and cancels a task once the view is gone. Each completed task is then
 * reported through recordDownload. getLibTag fetches the category list for the view. Every request
 * is authorised with the session's phone number and token.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.library.presenter;

import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.jianguyu.jiangxidangjian.bean.lib.LibBean;
import com.app.jianguyu.jiangxidangjian.bean.lib.LibTagBean;
import com.app.jianguyu.jiangxidangjianOld.common.UserSessionManager;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.library.contract.LibContract;
import com.app.jianguyu.jiangxidangjianOld.util.StringUtils2;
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

public class LibDownloadPresenter extends BasePresenter<LibContract.LibView> implements LibContract.LibPresenter {
    public void downloadLibs(List<LibBean> beanList) {
        // Sized to the list, and the loop fills the slots in list order.
        DownloadTask[] tasks = new DownloadTask[beanList.size()];

        int i = 0;
        for (LibBean libBean : beanList) {
            String url = libBean.getUrl();
            // The extension runs from the last '.' of the URL path, before any query, and includes
            // the dot: ".../b.pdf" gives ".pdf". A last path segment with no '.' gives "".
            String bare = url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
            String suffix = bare.lastIndexOf('.') > bare.lastIndexOf('/') ? bare.substring(bare.lastIndexOf('.')) : "";
            String name = libBean.getFileName() + suffix;
            // All beans share one target directory, rebuilt on each pass.
            String path = Environment.getExternalStorageDirectory() + "/" + StringUtils2.getAppDirName(context) + "/";
            // With setPassIfAlreadyCompleted(false), a file that finished before is downloaded
            // again instead of being reported as done at once. Progress callbacks come at least 30
            // ms apart.
            DownloadTask task = new DownloadTask.Builder(url, new File(path)).setFilename(name).setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(false).build();
            // The bean rides along as the task's tag, so taskEnd knows which document finished.
            task.setTag(libBean);
            tasks[i] = task;
            i++;
        }

        // One listener serves every task, so each callback relies on the task it is given, not on
        // loop variables.
        DownloadTask.enqueue(tasks, new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model block) {
                // A null view means the screen has detached. Cancelling stops further transfer for
                // this task.
                if (view == null) {
                    task.cancel();
                    return;
                }
                view.downloadProgress(0);
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                if (view == null) {
                    task.cancel();
                    return;
                }
                // Integer percentage, multiplied before dividing to keep precision, with long
                // arithmetic so large files do not overflow. For example, 512 of 2048 bytes gives
                // 51200 / 2048 = 25.
                int progress = (int) (currentOffset * 100 / totalLength);
                view.downloadProgress(progress);
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model block) {
                // Cancelled, failed or otherwise unfinished tasks are neither shown nor recorded.
                if (cause != EndCause.COMPLETED) {
                    return;
                }
                if (view != null) {
                    view.downloadSuc(((LibBean)task.getTag()), task.getFile());
                }
                // Runs even when the view has gone, so the server still hears about each completed
                // file.
                recordDownload(((LibBean)task.getTag()));
            }
        });
    }

    public void downloadLib(LibBean libBean) {

    }

    public void getLibTag() {
        subscribeOn(RetrofitClient.getInstance().getLibraryInterface().getLibraryCategory(
            UserSessionManager.getInstance().getUserPhone(),
            UserSessionManager.getInstance().getToken()), new HttpSubscriber<List<LibTagBean>>(context) {
            @Override
            public void onSuccess(List<LibTagBean> o) {
                showLibTags((List<LibTagBean>) o);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void showLibTags(List<LibTagBean> libTags) {
                view.getLibTagSuc(libTags);
            }
        });
    }

    private void recordDownload(LibBean libBean) {
        List<String> docIds = new ArrayList<>();
        // A one-element id list, built by turning the numeric id into a string through
        // concatenation. The trailing 1 below is the same value that ReaderPresenter sends on its
        // second final record.
        docIds.add(libBean.getId() + "");

        // The response is not used, and failures are ignored.
        subscribeOn(RetrofitClient.getInstance()
            .getLibraryInterface()
            .recordUserDownload(UserSessionManager.getInstance().getUserPhone(),
                UserSessionManager.getInstance().getToken(),
                UserSessionManager.getInstance().getUserId(), docIds, 1), new HttpSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody o) {
                onRecordResult((ResponseBody) o);
            }

            @Override
            public void onFail(Throwable e) {

            }

            public void onRecordResult(ResponseBody document) {

            }
        });
    }
}
