/*
 * Fetches one report's attachments by id and splits them into image URLs and other files. It then
 * passes these lists, with the report time and name, to the view on the UI thread. The HTTP
 * subscriber reads the list under the "reportFiles" key and takes the time and name from its
 * getLong and getString helpers. A failure calls getReportFail instead. On both paths the context
 * is checked first and the view second, so nothing is delivered when either is null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report.presenter;

import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportDetailBean;
import com.app.jianguyu.jiangxidangjianOld.http.HttpSubscriber;
import com.app.jianguyu.jiangxidangjianOld.http.RetrofitClient;
import com.app.jianguyu.jiangxidangjianOld.ui.report.contact.ReportDetailContact;
import com.evverio.component.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailPresenter extends ReportDetailContact.Presenter {
  @Override
  public void getReportDetail(String reportId) {
    subscribeOn(RetrofitClient.getInstance().getHttpInterface()
      .getReportSXHBDetails(reportId), new HttpSubscriber<List<ReportDetailBean>>(context, "reportFiles") {
      @Override
      public void onSuccess(List<ReportDetailBean> beans) {
        handleReportDetails(beans);
      }

      @Override
      public void onFail(Throwable throwable) {
        // The callback is posted only when a context exists. The view is checked inside the
        // Runnable, at the moment it runs on the UI thread rather than when it was posted.
        if (ReportDetailPresenter.this.context != null) {
          ReportDetailPresenter.this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (ReportDetailPresenter.this.view != null) {
                ((ReportDetailContact.ReportDetailView) ReportDetailPresenter.this.view).getReportFail();
              }
            }
          });
        }
      }

      public void handleReportDetails(List<ReportDetailBean> beans) {
        long reportTime = getLong("reportTime");
        String reportName = getString("reportName").trim();
        List<String> imgUrl = new ArrayList<>();
        List<ReportDetailBean> fileUrl = new ArrayList<>();
        // Each attachment goes into exactly one list. Files with image-type names contribute only
        // their url, and any other file is kept as the whole bean so the view still has the file
        // name. An empty response gives two empty lists, which are still passed to the success
        // callback.
        for (ReportDetailBean bean : beans) {
          if (ContextUtils.isImageFile(bean.getFileName())) {
            imgUrl.add(bean.url);
          } else {
            fileUrl.add(bean);
          }
        }
        if (ReportDetailPresenter.this.context != null) {
          ReportDetailPresenter.this.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              if (ReportDetailPresenter.this.view != null) {
                ((ReportDetailContact.ReportDetailView) ReportDetailPresenter.this.view).getReportDetailSuc(reportTime, reportName, imgUrl, fileUrl);
              }
            }
          });
        }
      }
    });

  }
}
