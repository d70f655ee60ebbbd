/*
 * Declares callbacks for a file report detail screen: the detail bean, the progress bean, and
 * approve success or failure, each of the last two carrying an int type.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.evverio.component.mvp.View2;

public interface FileReportDetailContract {
    interface FileReportDetailView extends View2 {
        void getReportDetailSuc(FileReportDetailBean result);

        void getFileReportSpeedSuc(FileReportSpeedBean result);

        void approveSuc(int type);

        void approveFail(int type);

    }
}
