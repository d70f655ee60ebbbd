/*
 * Badge counts for a file-report guide. The presenter fetches sent, to-approve and per-work-type
 * report counts, and two view interfaces receive them as ints.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface FileReportGuideConstact {
    interface RedNumView extends View2 {
        void getMySendRedNumSuc(int count);

        void getMyApproveRedNumSuc(int count);
    }

    interface ReportRedNumView extends View2{
        void showReportRedNum(int redNum);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getMySendRedNum();

        public abstract void getMyApproveRedNum();

        /**
         * Only this loader takes an argument, the work type.
         */
        public abstract void getReportRedNum(int workType);
    }
}
