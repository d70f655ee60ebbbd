/*
 * Declares the view callbacks for loading a priority-work detail, with a separate empty-detail
 * case, and for reporting whether inserting a report succeeded or failed.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.priorityWork.BpPriorityWorkDetail;
import com.evverio.component.mvp.View2;

public interface InsertReportContact {
    interface PriorityWorkDetailView extends View2 {
        void showDetail(BpPriorityWorkDetail detail);
        void showEmptyDetail();
    }

    interface InsertReportView extends View2 {
        void insertReportSuc();
        void insertReportFail(String error);
    }
}
