/*
 * Declares one callback that delivers a list of FileReportNumBean together with an int type.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.app.jianguyu.jiangxidangjianOld.bean.party.FileReportNumBean;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface FileReportNumContract {
    interface FileReportNumView extends View2 {
        void getFileReportNumSuc(List<FileReportNumBean> list ,int type);
    }
}
