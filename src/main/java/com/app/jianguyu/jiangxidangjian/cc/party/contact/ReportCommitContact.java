/*
 * Defines the contracts for submitted reports. The list view is a PageResultView of RSMap with no
 * extra callbacks, and the delete view reports a position with a Boolean result.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.PageResultView;
import com.app.jianguyu.jiangxidangjian.bean.RSMap;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import okhttp3.RequestBody;

public interface ReportCommitContact {

    interface ReportCommitListView extends PageResultView<RSMap> {

    }

    interface DelReportCommitView extends View2 {
        void delReportCommitSuc(int position, Boolean result);
    }

    abstract class Presenter extends MultiPresenter {
        /**
         * The filter is sent as an OkHttp RequestBody that the caller builds, not as separate
         * fields.
         */
        public abstract void getReportCommitList(boolean refresh, RequestBody params);

        /**
         * The position passed in matches the int that delReportCommitSuc reports.
         */
        public abstract void delReportCommit(int position, String businessID);
    }
}
