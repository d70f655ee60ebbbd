/*
 * Implements the issue-report presenter. Each request is built with the body() builder and posted
 * through the main OfficeInterface service. The outcome goes to whichever attached view implements
 * the matching interface, found via findView. Submitting and the own-report query answer
 * FileReportResultView, and the list query answers FileReportListView, so one presenter serves
 * both screens.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.FileBean;
import com.app.jianguyu.jiangxidangjian.bean.activity.FileReportBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.http.OfficeInterface;
import com.app.jianguyu.jiangxidangjian.ui.activity.constact.FileReportContact;

import java.util.List;

public class FileReportPresenter extends FileReportContact.Presenter {

    /*
    * 上报问题
    * */
    @Override
    public void fileReport(String businessType, String businessId, String id, String content, List<FileBean> files) {
        // All five arguments go into one body; files is put in as the FileBean list itself.
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(OfficeInterface.class).fileReport(
                        body().put("businessType",businessType)
                                .put("businessId",businessId)
                                .put("id",id)
                                .put("content",content)
                                .put("files",files).build()
                ),new HttpSubscriber2<Boolean>() {
                    @Override
                    public void onSuccess(Boolean o) {
                        deliverFileReportCommit(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed request reports false through the same callback as a server
                        // false, so the view cannot tell the two apart.
                        findView(FileReportContact.FileReportResultView.class).commitFileReportSuc(false);
                    }

                    void deliverFileReportCommit(Boolean e) {
                        findView(FileReportContact.FileReportResultView.class).commitFileReportSuc((boolean)e);
                    }
                });
    }

    /*
    * 查询当前用户填写的问题上报
    * */
    @Override
    public void getSelfFileReport(boolean isSelf, String businessType, String businessId) {
        // isSelf is not sent; the callbacks capture it and echo it back, so the view knows which
        // query answered.
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getSelfFileReport(
                        body().put("businessType",businessType)
                                .put("businessId",businessId).build()
                ),new HttpSubscriber2<FileReportBean>() {
                    @Override
                    public void onSuccess(FileReportBean o) {
                        deliverSelfFileReport(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view receives a null report together with the same isSelf
                        // flag.
                        findView(FileReportContact.FileReportResultView.class).getSelfFileReportSuc(isSelf,null);
                    }

                    void deliverSelfFileReport(FileReportBean e) {
                        findView(FileReportContact.FileReportResultView.class).getSelfFileReportSuc(isSelf,e);
                    }
                });
    }

    /*
    * 查询问题上报
    * */
    @Override
    public void getFileReport(String businessType, String businessId) {
        // Uses the same body as the own-report query, but the list view answers it with a page of
        // reports.
        subscribeOn(
                HttpRetrofit.getInstance().getMainService(OfficeInterface.class).getFileReport(
                        body().put("businessType",businessType)
                                .put("businessId",businessId).build()
                ),new HttpSubscriber2<BPPageResult<FileReportBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<FileReportBean> o) {
                        deliverFileReportPage(o);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        findView(FileReportContact.FileReportListView.class).showFileReportPage(null);
                    }

                    void deliverFileReportPage(BPPageResult<FileReportBean> e) {
                        findView(FileReportContact.FileReportListView.class).showFileReportPage(e);
                    }
                });
    }
}
