/*
 * Declares the contract between the task create/update screen and its presenter. It has two view
 * callback sets, one for saving and one for loading departments, and an abstract presenter that
 * starts those requests and reports back through them.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.app.jianguyu.jiangxidangjian.bean.work.BpWorkTaskExecutorInfoBean;
import com.app.jianguyu.jiangxidangjian.bean.work.WorkTaskDepartment;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

import java.util.ArrayList;
import java.util.List;

public interface BpCreateTaskContact {

    /**
     * Receives the outcome of createTask and updateTask; the shown presenter passes true on
     * success and a message string on failure.
     */
    interface TaskSaveView extends View2 {

        void createTaskSuc(Boolean result);

        void createTaskFail(String msg);

        void updateTaskSuc(Boolean result);

        void updateTaskFail(String msg);

    }

    /**
     * Receives the result of selectInfoDepartmentVoList; the failure callback carries no detail.
     */
    interface DepartmentListView extends View2 {

        void selectDepartmentListSuc(List<WorkTaskDepartment> list);

        void selectDepartmentListFail();

    }


    abstract class Presenter extends MultiPresenter {

        public abstract void createTask(String workTaskId, int isGps, int isNorice,
                                        String endTime, String startTime, int source,
                                        String title, String content, String cateCode,
                                        ArrayList<BpWorkTaskExecutorInfoBean> list,
                                        String userId, String uregTime,
                                        int state, String departId, List<Long> leaderList, int orgType);

        /**
         * Takes the same parameters as createTask in the same order, so callers can share one
         * argument list.
         */
        public abstract void updateTask(String workTaskId, int isGps, int isNorice,
                                        String endTime, String startTime, int source,
                                        String title, String content, String cateCode,
                                        ArrayList<BpWorkTaskExecutorInfoBean> list, String userId,
                                        String uregTime, int state, String departId, List<Long> leaderList, int orgType);

        public abstract void selectInfoDepartmentVoList(String workTaskId);
    }


}
