/*
 * Sends material reports as raw JSON, either adding or updating, and tells the view which action
 * finished. Each request runs on an IO thread and delivers on the Android main thread. Results and
 * errors are dropped when no view is attached.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.activity.MaterialReportBean;
import com.app.jianguyu.jiangxidangjian.http.ApiClient;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.ReportInformationContact;
import com.evverio.component.mvp.BasePresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportInformationPresenter extends BasePresenter<ReportInformationContact.ReportInformationView>{
    public void addMaterialReport(String data){
        // data is sent verbatim as an application/json body, so the caller must supply the JSON
        // text already built.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        ApiClient.getInstance().getOfficeInterface().addMaterialReport(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<MaterialReportBean>("result") {
                    @Override
                    public void onSuccess(MaterialReportBean o) {
                        deliverMaterialReportAdded(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(view != null){
                            view.onMaterialReportError(e);
                        }
                    }

                    void deliverMaterialReportAdded(MaterialReportBean result){
                        if(view != null){
                            // Action 0 marks an add and carries the id the server assigned.
                            view.onMaterialReportResult(0, result.getId());
                        }
                    }

                });
    }

    public void updateMaterialReport(String data){
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), data);
        ApiClient.getInstance().getOfficeInterface().updateMaterialReport(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber2<Integer>("result") {
                    @Override
                    public void onSuccess(Integer o) {
                        deliverMaterialReportUpdated(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if(view != null){
                            view.onMaterialReportError(e);
                        }
                    }

                    void deliverMaterialReportUpdated(Integer result){
                        if(view != null){
                            // Action 1 marks an update; the returned Integer is not passed on, so
                            // the id is always 0.
                            view.onMaterialReportResult(1, 0);
                        }
                    }

                });
    }
}
