/*
 * Pairs the report-detail presenter, which fetches a single report by id, with the view callbacks
 * it reports into: a failure callback, or a success callback that carries the report time, the
 * name, the image URLs and the non-image file entries.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report.contact;

import com.app.jianguyu.jiangxidangjianOld.bean.study.ReportDetailBean;
import com.evverio.component.mvp.BasePresenter;
import com.evverio.component.mvp.View2;

import java.util.List;

public interface ReportDetailContact {

  abstract class Presenter extends BasePresenter<ReportDetailView> {
    public abstract void getReportDetail(String reportId);
  }

  interface ReportDetailView extends View2 {

    void getReportFail();

    void getReportDetailSuc(long reportTime, String reportName, List<String> imgUrl, List<ReportDetailBean> fileUrl);
  }
}
