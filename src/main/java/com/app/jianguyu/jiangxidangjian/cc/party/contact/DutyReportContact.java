/*
 * Declares views and an abstract presenter for listing, viewing, adding, editing, saving and
 * deleting duty reports. Every presenter method takes its request fields as a Map<String, Object>
 * and returns void, so results come back only through the view callbacks, which the implementing
 * subclass invokes.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportDetailBean;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.dutyReport.DutyReportListBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;
import java.util.Map;

public interface DutyReportContact {

    interface DutyReportSaveView extends View2 {
        /**
         * result is a boxed Boolean, so a receiver must allow for null before unboxing it. The int
         * type lets one view tell apart the kinds of save it requested.
         */
        void saveDutyReportSuc(Boolean result, int type);

        void saveDutyReportFail(String msg);
    }


    /**
     * Only a success callback is declared, so an implementing view gets no failure notice through
     * this interface.
     */
    interface EditDutyReportView extends View2 {
        void editDutyReportSuc(Boolean result, int type);
    }


    interface AddDutyReportView extends View2 {
        void addDutyReportSuc(Boolean result, int type);
    }


    interface DutyReportListView extends View2 {
        void getDutyReportListSuc(List<DutyReportListBean> data);

        void getDutyReportListFail(String msg);
    }


    interface DutyReportDetailView extends View2 {
        void getDutyReportDetailSuc(DutyReportDetailBean data);

        void getDutyReportDetailFail(String msg);
    }


    public abstract class Presenter extends MultiPresenter {

        /**
         * A loose Map carries the fields, so the compiler does not check key names or value types.
         * The int argument lets one presenter method serve several delete kinds.
         */
        public abstract void deleteDutyReport(Map<String, Object> params, int deleteType);

        /**
         * Takes both a refresh flag and an int loadType; the contract does not define how the two
         * combine.
         */
        public abstract void getDutyReportList(Map<String, Object> params, boolean isRefresh, int loadType);

        public abstract void updateDutyReport(Map<String, Object> params, int type);

        public abstract void addDutyReport(Map<String, Object> params, int type);

        public abstract void getDutyReportDetail(Map<String, Object> params);
    }

}
