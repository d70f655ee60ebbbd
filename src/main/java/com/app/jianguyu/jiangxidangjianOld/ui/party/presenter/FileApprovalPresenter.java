/*
 * Requests one page of the file-report approval list and passes the parsed result to the view; a
 * failed request produces no view callback.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.FileApprovalBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileApprovalContract;
import com.evverio.component.mvp.BasePresenter;

/**
 * 党建文件列表审核列表
 */
public class FileApprovalPresenter extends BasePresenter<FileApprovalContract.FileApprovalView> {
    public void getFileApprovalList(int reportType, int pageNum, int status) {
        // A value of -1 for reportType or status means no filter, and that argument is sent as
        // null; e.g. reportType -1, pageNum 2, status 0 becomes (null, 2, "0", "123"). The fixed
        // fourth argument is sent only when a status filter is present.
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getFileApprovalList(reportType != -1 ? reportType + "" : null, pageNum, status != -1 ? status + "" : null, status != -1 ? "123" : null),
                new HttpSubscriber<FileApprovalBean>(context) {

                    @Override
                    public void onSuccess(FileApprovalBean fileApprovalBean) {
                        handleSuccess(fileApprovalBean);
                    }

                    public void handleSuccess(FileApprovalBean fileApprovalBean) {
                        view.getFileApprovalSuc(fileApprovalBean);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }
}
