/*
 * Contract for a user's task lists. The presenter offers two paged queries and a batch delete by
 * ID list. Pages go to TaskListView, and deletion reports success or a message to TaskDeleteView.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.party.MineTaskBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface MineTaskContact {
    interface TaskListView extends View2{
        void getTaskListSuc(BPPageResult<MineTaskBean> bpPageResult);
    }
    interface TaskDeleteView extends View2{
        void mineTaskDeleteViewSuc();
        void mineTaskDeleteViewFail(String twMsg);
    }

    abstract class Presenter extends MultiPresenter{
        /**
         * reason is a boxed Integer, so callers may pass null; the other filters are primitive
         * ints that cannot be null.
         */
        public abstract void getwtlist(int isState,int pageindex,String unionId,Integer reason,String year,int stype);
        /**
         * Unlike getwtlist, this query takes an explicit page size.
         */
        public abstract void getPerTaskList(int pageindex,int pagesize, String uId,int issend,int state,String year,int stype);
        public abstract void deleteBatchIdsWorkTask(List<String> ids);
    }
}
