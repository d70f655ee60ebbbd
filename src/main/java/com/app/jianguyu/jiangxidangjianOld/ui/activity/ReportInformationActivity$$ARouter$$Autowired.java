/*
 * Fills the @Autowired fields of a ReportInformationActivity from the Intent that started it when
 * ARouter.inject is called. activityId keeps its current value when the int extra is missing.
 * materialReportBean is read as a Parcelable extra, so it stays null when no report was passed.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjianOld.bean.activity.NewActivityDetailBean;

public class ReportInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportInformationActivity substitute = (ReportInformationActivity)target;
    substitute.activityId = substitute.getIntent().getIntExtra("activityId", substitute.activityId);
    substitute.materialReportBean = substitute.getIntent().getParcelableExtra("materialReportBean");
  }
}
