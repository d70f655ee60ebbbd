/*
 * Declares success and failure callbacks, neither carrying data, for uploading a file report.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.contract;

import com.evverio.component.mvp.View2;

public interface UploadFileReportContract {
    interface UploadFileReportView extends View2 {
        void uploadFileReportSuc();

        void uploadFileReportFail();

    }
}
