/*
 * Submits a new party-building file report or resubmits an edited one by packing the title, text,
 * approvers and attachment list into a map, serializing it with Gson and posting it as a JSON
 * body. Both paths share the same view callbacks, uploadFileReportSuc and uploadFileReportFail, so
 * the callback alone does not tell the view whether a create or an edit finished. The response
 * string is not read.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.other.UploadFileBean;
import com.app.jianguyu.jiangxidangjianOld.bean.party.UserListBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.UploadFileReportContract;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上传提交党建文件
 */
public class FileReportUploadPresenter extends BasePresenter<UploadFileReportContract.UploadFileReportView> {

    public void uploadFileReport(String title, String fileContext, ArrayList<UserListBean> approvers, List<UploadFileBean> fileInfoList, int noticeType) {
        Map<String, Object> param = new HashMap<>();
        param.put("fileTitle", title);
        param.put("fileContext", fileContext);
        // status is always sent as 1 by this method, whatever the caller passes; the approver and
        // attachment lists become nested JSON arrays of objects.
        param.put("status", 1);
        param.put("approvers", approvers);
        param.put("fileInfoList", fileInfoList);
        param.put("noticeType", noticeType);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().uploadFileReport(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(param))),
                new HttpSubscriber<String>(context) {

                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.uploadFileReportSuc();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.uploadFileReportFail();
                    }
                });
    }

    /**
     * Differs from uploadFileReport only in its keys: it sends fileReportId to name the report
     * being changed and sends no noticeType.
     */
    public void editFileReport(String title, String fileContext, ArrayList<UserListBean> approvers, List<UploadFileBean> fileInfoList, long fileReportId) {
        Map<String, Object> param = new HashMap<>();
        param.put("fileTitle", title);
        param.put("fileContext", fileContext);
        // An edit is sent with the same fixed status of 1 as a new upload.
        param.put("status", 1);
        param.put("approvers", approvers);
        param.put("fileInfoList", fileInfoList);
        param.put("fileReportId", fileReportId);


        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().editFileReport(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(param))),
                new HttpSubscriber<String>(context) {

                    @Override
                    public void onSuccess(String s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(String s) {
                        view.uploadFileReportSuc();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.uploadFileReportFail();
                    }
                });
    }
}
