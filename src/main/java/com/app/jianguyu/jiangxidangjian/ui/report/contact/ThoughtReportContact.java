/*
 * Defines the contract between report screens and their presenter: four view interfaces that each
 * take one kind of result, and an abstract presenter whose five requests report to them. The
 * presenter extends MultiPresenter, so it can serve several views at once. insertReport and
 * updateReport both answer through ReportUpdateView.
 */
package com.app.jianguyu.jiangxidangjian.ui.report.contact;

import com.app.jianguyu.jiangxidangjian.bean.study.ReportBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

public interface ThoughtReportContact {

    interface ReportListView extends View2 {
        /**
         * 更新view
         */
        void showReportList(boolean clearOld, List<ReportBean> list, boolean hasMore);

        /**
         * Called when the request fails, so the view can end its refresh or load-more indicator.
         */
        void stopListLoading(boolean isRefresh);

    }

    interface ReportDeleteView extends View2 {
        void deleteReportSuc(ReportBean bean);
        void deleteReportFail(String message);
    }
    interface ReportDetailView extends View2 {
        void getReportDetailSuc(ReportBean bean);
        void getReportDetailFail(String message);
    }

    interface ReportUpdateView extends View2 {

        void updateReportSuc();
        void updateReportFail(String message);


    }


    abstract class Presenter extends MultiPresenter {
        public abstract void getReportList(int type, int userType, boolean isRefresh);

        public abstract void deleteReport(ReportBean item);

        public abstract void getReportDetail(String id);
        public abstract void insertReport(Map<String, Object> map);
        public abstract void updateReport(Map<String, Object> map);





    }

}
