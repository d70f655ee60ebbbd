/*
 * Declares the presenter and views for a paged letter-report list with row deletion. The delete
 * request carries the row position and LetterReportActivity's Adapter, and deleteResult accepts
 * both, so an implementation can pass them back and the view can update that row.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.PageResultView;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.app.jianguyu.jiangxidangjian.cc.party.module.jqgj.LetterReportActivity;
import com.evverio.component.mvp.MultiPresenter;

import okhttp3.RequestBody;

public interface LetterReportContact {
    public abstract class Presenter extends MultiPresenter {

        /**
         * Taking the adapter ties this contract to LetterReportActivity's Adapter type, so it
         * cannot serve another screen's list.
         */
        public abstract void delete(String bpmId, int position, LetterReportActivity.Adapter adapter);

        /**
         * isShowLoading and a prebuilt okhttp3 RequestBody come straight from the caller; the
         * presenter receives the body already built.
         */
        public abstract void getLetterReportList(boolean isShowLoading, RequestBody params);
    }

    interface LetterReportListView extends PageResultView<RSMap> {

    }

    interface LetterReportDeleteView extends PageResultView<RSMap> {

        /**
         * isSuc gives the outcome, and position with the adapter identify which row to change.
         */
        void deleteResult(boolean isSuc, int position, LetterReportActivity.Adapter adapter);
    }
}
