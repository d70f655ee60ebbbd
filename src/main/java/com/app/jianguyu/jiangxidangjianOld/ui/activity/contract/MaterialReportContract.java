/*
 * Declares the view callbacks for material report operations: success with an activity ID and
 * operation type, or an error.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.contract;

import com.evverio.component.mvp.View2;

public interface MaterialReportContract {
    interface MaterialReportView extends View2 {
        void operationMaterialReportSuc(int activityId, int type);
        void onError(Throwable throwable);
    }

}
