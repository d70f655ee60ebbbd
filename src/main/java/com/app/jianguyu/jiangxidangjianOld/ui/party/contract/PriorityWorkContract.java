/*
 * Declares two view interfaces: one receives a PriorityWork result and also exposes
 * loadPriorityWork, which makes the view start the request itself; the other has success and
 * failure callbacks without data for inserting a report.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.party.priorityWork.PriorityWork;
import com.evverio.component.mvp.View2;

public interface PriorityWorkContract {
    interface PriorityWorkView extends View2 {
        /**
         * 获取重点工作成功
         */
        void getPriorityWorkSuc(PriorityWork priorityWork);

        /**
         * 请求重点工作
         */
        void loadPriorityWork();
    }

    interface InsertReportView extends View2 {
        void insertReportSuc();

        void insertReportFail();
    }

}
