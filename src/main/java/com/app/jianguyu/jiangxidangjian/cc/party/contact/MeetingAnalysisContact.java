/*
 * Declares views and an abstract presenter for meeting activity counts and totals. Counts arrive
 * as two ints in one callback, and totals come through RefreshView typed on ActivityCountBean.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.ActivityCountBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.RefreshView;
import com.evverio.component.mvp.View2;

public interface MeetingAnalysisContact {
    interface ActivityCountView extends View2 {
        /**
         * Both counts arrive in one call, so the view gets them together.
         */
        void getActivityCountSuc(int hui, int tongxun);
    }


    interface ActivityTotalView extends View2,RefreshView<ActivityCountBean> {
    }


    public abstract class Presenter extends MultiPresenter {

        /**
         * type and timeFlag are unbounded ints; the contract does not fix which values are
         * accepted.
         */
        public abstract void getActivityCount(String startTime, String endTime, int type, int timeFlag);

        public abstract void getUnitActivityCount(String localPartyUnit);

        /**
         * Combines a boolean tabFlag with two int flags; the contract does not say how they
         * interact.
         */
        public abstract void getActivityTotal(boolean tabFlag, String localPartyUnit, int timeFlag, int scheduleFlag);

    }


}
