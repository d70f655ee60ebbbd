/*
 * Declares work task view callbacks: an int total task count, a GetPerWorkTaskBean, a unit
 * activity result with an isInit flag, and one failure callback carrying the Throwable.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.work.GetPerWorkTaskBean;
import com.app.jianguyu.jiangxidangjianOld.bean.work.WorkTaskUnitActivityBean;
import com.evverio.component.mvp.View2;

public interface WorkTaskContract {
    interface WorkTaskView extends View2 {

        void getTaskCountSuc(int totalCount);

        void getPerWorkTaskSuc(GetPerWorkTaskBean bean);

        void getTaskFail(Throwable throwable);

        void getUnitActivitySuc(WorkTaskUnitActivityBean result, boolean isInit);
    }
}
