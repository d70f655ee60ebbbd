/*
 * Implements the report presenter. Each request goes through the main Retrofit service's
 * StudyInterface, and its outcome goes to whichever registered view handles that result. Each call
 * is wrapped in subscribeOn with an HttpSubscriber2: onSuccess forwards to a small helper, and
 * onFail reports a fixed message or stops loading. getReportList gets its paging state from the
 * base class through getPage and getCurrentPage, so a refresh and a load-more differ only in the
 * page asked for. Insert and update share ReportUpdateView and report success without passing on
 * the returned bean.
 */
package com.app.jianguyu.jiangxidangjian.ui.report.presenter;

import com.app.jianguyu.jiangxidangjian.bean.BPPageResult;
import com.app.jianguyu.jiangxidangjian.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjian.http.HttpRetrofit;
import com.app.jianguyu.jiangxidangjian.http.StudyInterface;
import com.app.jianguyu.jiangxidangjian.http.HttpSubscriber2;
import com.app.jianguyu.jiangxidangjian.ui.report.contact.ThoughtReportContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThoughtReportPresenter extends ThoughtReportContact.Presenter {

    @Override
    public void getReportDetail(String id) {
        // On failure the detail view always receives the same fixed text, and the throwable is not
        // passed on.
        subscribeOn(HttpRetrofit.getInstance().getMainService(StudyInterface.class).getNewReportSXHBDetail(id), new HttpSubscriber2<ReportBean>() {
            @Override
            public void onSuccess(ReportBean data) {
                onDetailLoaded(data);
            }
            @Override
            public void onFail(Throwable e) {
                findView(ThoughtReportContact.ReportDetailView.class).getReportDetailFail("获取详情失败");
            }
            public void onDetailLoaded(ReportBean reportBean) {
                findView(ThoughtReportContact.ReportDetailView.class).getReportDetailSuc(reportBean);

            }
        });

    }
    @Override
    public void deleteReport(ReportBean reportBean) {
        // The server's Boolean answer decides the outcome. On success the caller's own bean is
        // handed back, not a server copy, so the view can act on that exact item.
        subscribeOn(HttpRetrofit.getInstance().getMainService(StudyInterface.class).deleteReport(reportBean.id), new HttpSubscriber2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                onDeleteResult(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(ThoughtReportContact.ReportDeleteView.class).deleteReportFail("删除失败");
            }
            public void onDeleteResult(Boolean success) {
                if (success) {
                    findView(ThoughtReportContact.ReportDeleteView.class).deleteReportSuc(reportBean);
                }else {
                    findView(ThoughtReportContact.ReportDeleteView.class).deleteReportFail("删除失败");
                }
            }
        });

    }
    @Override
    public void getReportList(int category, int type, final boolean isRefresh) {
        // The body always carries reportType. userType is added only when type is not -1, so -1
        // means the list is not filtered by user type.
        Map<String, Object> params = new HashMap<>(1);
        params.put("reportType", category);
        if (type != -1) {
            params.put("userType", type);
        }
        // getPage picks the page number from the refresh flag, and the page size is fixed at 20.
        int page = getPage(isRefresh);

        subscribeOn(HttpRetrofit.getInstance().getMainService(StudyInterface.class).getReportList(page, 20, createBody(params)),
                new HttpSubscriber2<BPPageResult<ReportBean>>() {
                    @Override
                    public void onSuccess(BPPageResult<ReportBean> data) {
                        onListLoaded(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failure only stops the loading indicator; showReportList is not
                        // called, so rows already shown stay as they are.
                        findView(ThoughtReportContact.ReportListView.class).stopListLoading(isRefresh);
                    }

                    public void onListLoaded(BPPageResult<ReportBean> page) {
                        if (page != null) {

                            // The third argument is true once the total page count is at or below
                            // the current page. For example, 3 pages with current page 3 gives
                            // true, and 3 pages with current page 2 gives false.
                            findView(ThoughtReportContact.ReportListView.class).showReportList(isRefresh, page.getRecords(), page.getPages() <= getCurrentPage());
                        } else {
                            // A null result is treated as an empty final page: an empty list with
                            // the end flag set.
                            ArrayList<ReportBean> list = new ArrayList<>();
                            findView(ThoughtReportContact.ReportListView.class).showReportList(isRefresh, list, true);
                        }
                    }
                });
    }

    @Override
    public void insertReport(Map<String, Object> map) {
        // Insert and update differ only in the endpoint; both send the map converted by
        // createBody.
        subscribeOn(HttpRetrofit.getInstance().getMainService(StudyInterface.class).insertNewReportSXHB(createBody(map)), new HttpSubscriber2<ReportBean>() {
            @Override
            public void onSuccess(ReportBean data) {
                onSaveSuccess(data);
            }

            @Override
            public void onFail(Throwable e) {
                // Uses the same fixed failure text as updateReport.
                findView(ThoughtReportContact.ReportUpdateView.class).updateReportFail("发布失败");
            }
            public void onSaveSuccess(ReportBean bean) {
                findView(ThoughtReportContact.ReportUpdateView.class).updateReportSuc();

            }
        });

    }


    @Override
    public void updateReport(Map<String, Object> map) {
        subscribeOn(HttpRetrofit.getInstance().getMainService(StudyInterface.class).updateNewReportSXHB(createBody(map)), new HttpSubscriber2<ReportBean>() {
            @Override
            public void onSuccess(ReportBean data) {
                onSaveSuccess(data);
            }

            @Override
            public void onFail(Throwable e) {
                findView(ThoughtReportContact.ReportUpdateView.class).updateReportFail("发布失败");
            }
            public void onSaveSuccess(ReportBean bean) {
                findView(ThoughtReportContact.ReportUpdateView.class).updateReportSuc();

            }
        });

    }

}
