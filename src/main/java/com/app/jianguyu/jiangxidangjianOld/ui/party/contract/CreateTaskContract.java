/*
 * Declares the view callbacks for creating a task: failure with the Throwable, or success without
 * data.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.evverio.component.mvp.View2;

public interface CreateTaskContract {
    interface CreateTaskView extends View2 {
        void onCreateTaskFail(Throwable throwable);

        void onCreateTaskSuccess();
    }
}
