/*
 * Contract for work-task detail screens. Five view interfaces receive the detail, completion
 * items, persons, a paged send-back list and a remind outcome, and one presenter declares five
 * requests. The parameter types differ between requests, so callers must pass each in the declared
 * form.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskPersonBean;
import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskSendBack;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface WorkTaskDetailContact {
    interface TaskDetailView extends View2 {
        void getTaskDetailSuc(BpWorkTaskDetailBean detailBean);
        /**
         * Failure arrives as a message string, whereas workTaskSendBackFail carries nothing.
         */
        void getTaskDetailFail(String twMsg);
    }

    interface CompletionView extends View2 {
        void getWorkTaskCompletionListSuc(List<MultiItemResult> itemResults);
    }

    interface PersonView extends View2 {
        void getWorkTaskPersonSuc(BpWorkTaskPersonBean personBean);
    }

    interface SendBackView extends View2{
        /**
         * Receives a BPPageResult, since workTaskSendBack is the only request here that takes both
         * an index and a page size.
         */
        void workTaskSendBackSuc(BPPageResult<BpWorkTaskSendBack> sendBackBPPageResult);
        void workTaskSendBackFail();
    }

    interface RemindView extends View2{
        /**
         * One boolean reports both the success and the failure of a reminder.
         */
        void workTaskRemind(boolean isSuc);
    }

    abstract class Presenter extends MultiPresenter {
        /**
         * type is a String here but an int in workTaskRemind, so callers holding one form must
         * convert it.
         */
        public abstract void getTaskDetail(String type,int index,String userId);
        public abstract void getWorkTaskCompletionList(String activityType);
        public abstract void getWorkTaskPerson(String personType);
        /**
         * personType is an int here, while getWorkTaskPerson takes its person type as a String.
         */
        public abstract void workTaskSendBack(String month,String type,int index,int pageSize,int personType);
        public abstract void workTaskRemind(String userId,int type);
    }
}
