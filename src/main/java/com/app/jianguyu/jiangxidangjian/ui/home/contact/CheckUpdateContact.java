/*
 * Declares the update-check contract: a presenter that checks for a new version, downloads the
 * package and installs it, plus one view for the check result and one for download progress. The
 * presenter's results reach these two views through their callbacks.
 */
package com.app.jianguyu.jiangxidangjian.ui.home.contact;

import com.app.jianguyu.jiangxidangjian.bean.home.CheckNewVersionBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.io.File;

public interface CheckUpdateContact {
    abstract static class Presenter extends MultiPresenter {
        /**
         * 检查更新
         */
        public abstract void checkUpdate();
        /**
         * 下载安装文件
         */
        public abstract void downloadAPK(String url);

        /**
         * Takes the file already downloaded and reported through DownloadView.onDownloadComplete.
         */
        public abstract void installApK(File file);
    }

    /**
     * Receives the outcome of checkUpdate: either a dialog decision with both flags and the
     * server's version data, or a failure message.
     */
    public interface UpdateView extends View2{
        /**
         * 显示更新弹框
         */
        void showUpdateDialog(boolean haveNew,boolean isHaveToUp, CheckNewVersionBean version);

        /**
         * 检查更新失败
         */
        void onCheckFailed(String msg);
    }
    /**
     * Receives progress as a whole percentage, then either the finished file or a failure message.
     */
    public interface DownloadView extends View2{
        /**
         * 下载进度
         */
        void onDownloadProgress(int progress);

        /**
         * 下载完成
         */
        void onDownloadComplete(File downloadedFile);

        /**
         * 下载失败
         */
        void onDownloadFailed(String msg);

    }
}
