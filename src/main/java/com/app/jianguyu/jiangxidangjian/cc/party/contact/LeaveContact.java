/*
 * Declares three views and an abstract presenter for submitting leave requests, paging through who
 * has taken leave, and reading one leave detail. Each view has only a single success callback, so
 * failures are not reported through these interfaces.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.NextUsersBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveBean;
import com.app.jianguyu.jiangxidangjian.bean.party.LeaveDetailBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface LeaveContact {

    interface SubmitLeaveView extends View2 {
        /**
         * Submission reports only a boolean, so a failed submit reaches the view with no message.
         */
        void submitActivityLeaveSuc(boolean isSuc);
    }

    interface LeaveListView extends View2 {
        /**
         * Results come wrapped in BPPageResult, matching the pageNum and pageSize given to
         * getActivityLeaveUser.
         */
        void getActivityLeaveUserSuc(BPPageResult<LeaveBean> bean);
    }

    interface LeaveDetailView extends View2 {
        void getActivityLeaveDetaisSuc(LeaveDetailBean bean);
    }

    /**
     * All methods are abstract and void, so a subclass must implement each one and report through
     * the views above.
     */
    public abstract class Presenter extends MultiPresenter {

        /**
         * 提交请假记录
         */
        public abstract void submitActivityLeave(String processInstanceId, String processKey,
                                                 String reason, List<NextUsersBean> nextNodeUsers);

        /**
         * @param pageNum    页码
         * @param pageSize   每页大小
         */
        public abstract void getActivityLeaveUser(int pageNum, int pageSize, String businessId);

        /**
         * Keyed only by businessId, the same id that getActivityLeaveUser takes alongside its
         * paging arguments.
         */
        public abstract void getActivityLeaveDetais(String businessId);
    }
}
