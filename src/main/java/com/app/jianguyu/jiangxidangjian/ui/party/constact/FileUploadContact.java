/*
 * Success and failure callbacks for uploading a file report; neither carries any detail.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.constact;

import com.evverio.component.mvp.View2;

public interface FileUploadContact {
    interface FileUploadView extends View2 {
        void uploadFileReportSuc();

        void uploadFileReportFail();
    }
}
