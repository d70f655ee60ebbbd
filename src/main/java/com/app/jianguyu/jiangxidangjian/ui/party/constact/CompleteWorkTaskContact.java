/*
 * Contract for completing a work task. The presenter pages through unit activities and related
 * finished items, then submits selected data. The single view receives pages, a success flag and
 * error text.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.AssociatedTaskAndActivityBean;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskUnitActivityBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface CompleteWorkTaskContact {
    interface CompleteTaskView extends View2 {
        void showUnitActivities(BPPageResult<WorkTaskUnitActivityBean> pageResult);

        void showCompleteResult(boolean isSuccess);

        void showTaskError(String msg);

        void showAssociatedTasks(BPPageResult<AssociatedTaskAndActivityBean> associatedList);
    }

    abstract class Presenter extends MultiPresenter {
        /**
         * Both list queries share one parameter list: type, pageIndex, orgId, guid, userId.
         * Callers can therefore drive them from the same paging state.
         */
        public abstract void getRelatedWorkTaskFinishedList(int type,int pageIndex,String orgId,String guid,String userId);

        public abstract void getUnitActivityListForTask(int type,int pageIndex,String orgId,String guid,String userId);

        /**
         * Takes no page index. The view offers showCompleteResult and showTaskError to report its
         * outcome.
         */
        public abstract void updateWorkTaskPerson(int type,String guid,String userId, List<String> data);
    }
}
