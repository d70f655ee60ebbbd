/*
 * Declares the contract for listing associated work tasks. The presenter takes paging, a source
 * string and displayed and status ints, and the view receives one BPPageResult page of
 * AssociatedWorkTaskBean items.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.AssociatedWorkTaskBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface WorkTaskContact {

    interface WorkTaskListView extends View2 {
        void getWorkTaskListSuc(BPPageResult<AssociatedWorkTaskBean> bpPageResult);
    }

    abstract class Presenter extends MultiPresenter {
        public abstract void getWorkTaskList(int pageNumber, int pageSize, String source, int displayed, int status);
    }
}
