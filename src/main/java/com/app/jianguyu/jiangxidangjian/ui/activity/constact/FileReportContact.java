/*
 * Contracts for issue reporting with attached files. One view receives submit outcomes and the
 * current user's own report. Another view receives a paged report list. An abstract presenter
 * built on MultiPresenter declares the three requests, so one presenter can serve both views.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.FileReportBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface FileReportContact {

    interface FileReportResultView extends View2{
        /**
         * Receives false when the request fails; otherwise it receives the Boolean the server
         * returned.
         */
        void commitFileReportSuc(boolean result);

        void getSelfFileReportSuc(boolean isSelf, FileReportBean bean);// 查询当前用户填写的问题上报
    }

    interface FileReportListView extends View2{
        // 失败时 page 为 null
        void showFileReportPage(BPPageResult<FileReportBean> page);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void fileReport(String businessType, String businessId, String id, String content, List<FileBean> files);
        /**
         * isSelf is not sent to the server; it is handed back unchanged in getSelfFileReportSuc.
         */
        public abstract void getSelfFileReport(boolean isSelf, String businessType, String businessId);
        public abstract void getFileReport( String businessType, String businessId);
    }
}
