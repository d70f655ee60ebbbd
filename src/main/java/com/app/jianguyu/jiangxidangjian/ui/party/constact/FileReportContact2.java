/*
 * View-only contract for a file report screen. It receives progress entries and the report detail,
 * and each approve outcome carries the int type of the action.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface FileReportContact2 {
    interface FileReportView extends View2{
        void getFileReportSpeedSuc(List<FileReportSpeedBean> speeds);

        void getReportDetailSuc(FileReportDetailBean reportDetailBean);

        void approveSuc(int type);

        void approveFail(int type);
    }
}
