/*
 * Declares the view callbacks NoticeDetailPresenter invokes: the loaded detail or a failure. For
 * each attachment download it also reports percent progress, the saved file, an error or an
 * existing file, each tagged with the caller's list position.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.notice.contract;

import com.app.jianguyu.jiangxidangjian.bean.notice.NoticeDetailInfo;
import com.evverio.component.mvp.View2;

import java.io.File;

/**
 * 消息通知详情
 */
public interface NoticeDetailContract {
    interface NoticeDetailView extends View2 {
        void onNoticeDetailSuscess(NoticeDetailInfo bean);
        void onNoticeDetailFail();
        void downloadProgress(String fileName,int currentProgress,int position);
        void downloadSuc(File file,int position);
        void downloadError(Exception error,String fileName,int position);
        void alreadyDownload(File file,int position);
    }
}
