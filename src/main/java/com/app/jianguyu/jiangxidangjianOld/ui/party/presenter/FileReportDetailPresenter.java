/*
 * Drives a file-report detail screen through three independent calls to the office service: the
 * report detail by id, its progress records, and an approve or reject action. The progress and
 * approval requests build a small map that Gson turns into a JSON body, while the detail request
 * passes the id directly. Each result goes to its own view callback. Only the approval call
 * reports failure, and it hands the requested status back to the view in both outcomes so the view
 * knows which decision finished.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.presenter;

import com.app.jianguyu.jiangxidangjian.bean.party.FileReportDetailBean;
import com.app.jianguyu.jiangxidangjian.bean.party.FileReportSpeedBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.party.contract.FileReportDetailContract;
import com.google.gson.Gson;
import com.evverio.component.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FileReportDetailPresenter extends BasePresenter<FileReportDetailContract.FileReportDetailView> {

    /**
     * Fetches the report by id; when the request fails the view receives nothing.
     */
    public void getReportDetail(long id) {
        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getReportDetail(id),
                new HttpSubscriber<FileReportDetailBean>(context) {
                    @Override
                    public void onSuccess(FileReportDetailBean fileReportDetailBean) {
                        handleSuccess(fileReportDetailBean);
                    }

                    public void handleSuccess(FileReportDetailBean fileReportDetailBean) {
                        view.getReportDetailSuc(fileReportDetailBean);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    public void getFileReportSpeed(long id) {
        Map<String, Object> param = new HashMap<>();
        // The id is wrapped under the key fileReportId, giving a body such as {"fileReportId":42}.
        param.put("fileReportId", id);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().getFileReportSpeed(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(param))),
                new HttpSubscriber<FileReportSpeedBean>(context) {

                    @Override
                    public void onSuccess(FileReportSpeedBean fileReportSpeedBean) {
                        handleSuccess(fileReportSpeedBean);
                    }

                    public void handleSuccess(FileReportSpeedBean fileReportSpeedList) {
                        view.getFileReportSpeedSuc(fileReportSpeedList);
                    }

                    @Override
                    public void onFail(Throwable t) {

                    }
                });
    }

    /**
     * Sends the approval decision as one JSON object of four keys; the response body is not read,
     * and only the outcome decides which callback fires.
     */
    public void approve(long fileReportId, int status, String rejectReason, String reportPerson) {
        Map<String, Object> param = new HashMap<>();
        param.put("fileReportId", fileReportId);
        param.put("status", status);
        param.put("rejectReason", rejectReason);
        param.put("reportPerson", reportPerson);

        subscribeOn(RetrofitClient.getInstance().getOfficeInterface().fileReportApprove(RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(param))),
                new HttpSubscriber<FileReportSpeedBean>(context) {

                    @Override
                    public void onSuccess(FileReportSpeedBean s) {
                        handleSuccess(s);
                    }

                    public void handleSuccess(FileReportSpeedBean s) {
                        // status here is the method parameter captured by the anonymous
                        // subscriber, not a value taken from the response.
                        view.approveSuc(status);
                    }

                    @Override
                    public void onFail(Throwable t) {
                        view.approveFail(status);
                    }
                });
    }
}
