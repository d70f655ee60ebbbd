/*
 * Material-report view callbacks: action 0 carries the new id after an add, and action 1 follows
 * an update with id 0.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.constact;

import com.evverio.component.mvp.View2;

public interface ReportInformationContact {

    interface ReportInformationView extends View2{
        void onMaterialReportResult(int action, int id);
        void onMaterialReportError(Throwable e);
    }

}
