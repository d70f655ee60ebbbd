/*
 * Declares five views and an abstract presenter for document preview, approval and export. Each
 * view pairs one success callback with one failure callback. The presenter methods return nothing,
 * so results reach a screen only through those callbacks.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.contact;

import com.app.jianguyu.jiangxidangjian.cc.party.bean.committee.ApprovalReplyBean;
import com.evverio.component.mvp.MultiPresenter;
import com.evverio.component.mvp.View2;

public interface CommitteePreviewContact {

    interface PreviewDataView extends View2 {
        /**
         * The success data is a plain Object, so the receiver has to cast it to the concrete type
         * that fits the template it asked for.
         */
        void getPreviewDataSuc(Object data);

        void getPreviewDataFail(String msg);
    }


    interface ApprovalDetailView extends View2 {
        void getApprovalDetailSuc(String msg);

        void getApprovalDetailFail(String message);
    }


    interface ApprovalModeView extends View2 {
        void addApprovalModeDetailSuc(ApprovalReplyBean msg);

        void addApprovalModeDetailFail(String message);
    }


    interface ExportFileView extends View2 {
        void exportFileSuc(String result);

        void exportFileFail(String message);
    }


    interface AddApprovalView extends View2 {
        void addApprovalSuc(String result);

        void addApprovalFail(String msg);
    }

    public abstract class Presenter extends MultiPresenter {

        /**
         * template and version are plain ints that the contract does not bound; checking them is
         * left to the implementing subclass.
         */
        public abstract void getPreviewData(int template, String id);

        public abstract void getApprovalDetail(String processInstanceId, int version);

        public abstract void addApprovalModeDetail(ApprovalReplyBean data);

        public abstract void getApprovalModeDetail(String doc_name, int version);

        public abstract void getExportFile(int template, String id, int version);
    }

}
