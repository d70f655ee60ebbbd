/*
 * Adding and updating a report share one send path. Each public method wraps the JSON text in a
 * body, picks its office interface call and tags the call with its type, so a single subscriber
 * can tell the view which operation finished.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.activity.contract.MaterialReportContract;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Adds or updates an activity's material report from a ready-made JSON string; the view hears
 * type 0 (added, with the new report's id) or 1 (updated).
 */
public class ReportInformationPresenter extends BasePresenter<MaterialReportContract.MaterialReportView> {

    public void addMaterialReport(String data) {
        send(RetrofitClient.getInstance().getOfficeInterface().addMaterialReport(body(data)), 0);
    }

    public void updateMaterialReport(String data) {
        send(RetrofitClient.getInstance().getOfficeInterface().updateMaterialReport(body(data)), 1);
    }

    private static RequestBody body(String data) {
        // The string is sent as given, with content type application/json, and is not checked.
        return RequestBody.create(MediaType.parse("application/json"), data);
    }

    private void send(Observable<ResponseBody> call, final int type) {
        subscribeOn(call, new HttpSubscriber<Integer>(context) {
            @Override
            public void onSuccess(Integer id) {
                // type is captured from the caller, so each reply is reported with the operation
                // that sent it.
                view.operationMaterialReportSuc(type, id);
            }

            @Override
            public void onFail(Throwable e) {
                view.onError(e);
            }
        });
    }
}
