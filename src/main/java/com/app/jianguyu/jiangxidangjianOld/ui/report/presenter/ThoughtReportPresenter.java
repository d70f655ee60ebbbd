/*
 * Loads one page of reports for a refreshable list, 10 rows per page, and pushes the result into
 * the refresh callback. A reportType of -1 calls the endpoint that covers all types; any other
 * value filters by that type, and both requests also filter by state. The offset comes from the
 * page number: page 3 gives (3 - 1) * 10 = 20. Rows are read under the "rows" key.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.evverio.component.annotation.NullView;
import com.evverio.component.mvp.RefreshPresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

@NullView
public class ThoughtReportPresenter extends RefreshPresenter<View2, ReportBean> {

  public void getThougthReport(final boolean isRefresh, int reportType, int state) {
    if (reportType == -1) {
      // -1 requests the reports of all types
      subscribeOn(RetrofitClient.getInstance()
        .getHttpInterface().getALLReportListSXHB((getPage(isRefresh) - 1) * 10, 10, state), new HttpSubscriber<List<ReportBean>>(context, "rows") {
        @Override
        public void onSuccess(List<ReportBean> lists) {
          handleReports(lists);

        }

        @Override
        public void onFail(Throwable throwable) {
          // Every failure reports to the refresh callback with true and a null message, whatever
          // the error was.
          getIRefresh().onFail(true, null);
        }

        public void handleReports(List<ReportBean> lists) {
          // The third argument is true for a short page: 7 rows gives 7 < 10, true, and an empty
          // page gives 0 < 10, also true. A full page of 10 gives false.
          getIRefresh().setData(isRefresh, lists, lists.size() < 10);
        }
      });
    } else {
      subscribeOn(RetrofitClient.getInstance()
        .getHttpInterface().getReportListSXHB(reportType,(getPage(isRefresh) - 1) * 10, 10,state), new HttpSubscriber<List<ReportBean>>(context, "rows") {
        @Override
        public void onSuccess(List<ReportBean> lists) {
          handleReports(lists);
        }

        @Override
        public void onFail(Throwable throwable) {
          // Same failure handling as the all-types branch.
          getIRefresh().onFail(true, null);
        }

        public void handleReports(List<ReportBean> lists) {
          // Same short-page rule as above, applied to the filtered list.
          getIRefresh().setData(isRefresh, lists, lists.size() < 10);
        }
      });
    }


  }
}
