/*
 * Declares callbacks for a task detail screen: the person list arrives as a single String rather
 * than a list, feedback rows come with an isInit flag, and the detail comes as a
 * WorkTaskDetailBean, plus a general error callback.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.MultiItemResult;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskDetailBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface WorkTaskDetailContract {
    interface WorkTaskDetailView extends View2 {
        void getTaskPersonListSuc(String data);

        void getFeedBackListSuc(List<MultiItemResult> data, boolean isInit);

        void getTaskDetailSuc(WorkTaskDetailBean bean);

        void onError(Throwable throwable);
    }
}
