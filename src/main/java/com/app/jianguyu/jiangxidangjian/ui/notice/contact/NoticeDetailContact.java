/*
 * Declares the view callbacks for loading one notice's details and for downloading its
 * attachments.
 */
package com.app.jianguyu.jiangxidangjian.ui.notice.contact;

import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.evverio.component.mvp.View2;

import java.io.File;

public interface NoticeDetailContact {
    interface NoticeDetailView extends View2 {
        void onDetailLoaded(NoticeDetailInfo noticeInfo);

        void onDetailFail();

        /**
         * NoticeDetailPresenter passes the file name as progress, the whole percent as p, and the
         * row index given to downloadByKey as pos.
         */
        void onDownloadProgress(String progress, int p, int pos);

        void onDownloadComplete(File res, int pos);

        void onDownloadError(Exception clientException, String file, int pos);

        void onFileExists(File file, int pos);
    }
}
