/*
 * Declares the callbacks of a file download flow: progress with a message and an int, success or
 * already-downloaded with the local File, and download errors, each carrying a momentType int. A
 * list of extra info items and a general error are delivered separately.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.evverio.component.mvp.View2;

import java.io.File;
import java.util.List;

public interface FileDownloadContract {
    interface FileDownloadView extends View2 {
        void downloadProgress(String message, int progress,int momentType);

        void downloadSuc(File file,int momentType);

        /**
         * 获取其他信息成功
         */
        void getOtherInfoSuc(List<MultiItemResult> list);

        void onError(Throwable throwable);

        void downloadError(Exception e, String message,int momentType);

        void alreadyDownload(File file,int momentType);
    }
}
