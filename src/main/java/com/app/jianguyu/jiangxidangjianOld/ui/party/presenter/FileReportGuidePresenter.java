/*
 * Loads per-category file-report counts for a given type and returns the list to the view together
 * with that type, so the view can match each reply to the type it asked for; failures produce no
 * callback.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.party.FileReportNumBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileReportNumContract;
import com.evverio.component.mvp.BasePresenter;

import java.util.List;

public class FileReportGuidePresenter extends BasePresenter<FileReportNumContract.FileReportNumView> {
    public void getFileReportNum(int type) {
        // scene is sent as "1" only when type is 1 and as null for every other type, e.g. type 2
        // gives (2, null).
        String scene = null;
        if (type == 1)
            scene = "1";

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getFileReportNum(type, scene),
                new HttpSubscriber<List<FileReportNumBean>>(context) {
                    @Override
                    public void onSuccess(List<FileReportNumBean> fileReportNumBeans) {
                        handleSuccess(fileReportNumBeans);
                    }

                    public void handleSuccess(List<FileReportNumBean> list) {
                        view.getFileReportNumSuc(list, type);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }
}
