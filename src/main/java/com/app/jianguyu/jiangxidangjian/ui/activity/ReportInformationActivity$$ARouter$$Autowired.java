/*
 * Copies the launching Intent's extras into ReportInformationActivity when inject runs: activityId
 * is read as a string, and isReport as an int that keeps the field's current value when the extra
 * is absent.
 */
package com.app.jianguyu.jiangxidangjian.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportInformationActivity substitute = (ReportInformationActivity)target;
    substitute.activityId = substitute.getIntent().getStringExtra("activityId");
    substitute.isReport = substitute.getIntent().getIntExtra("isReport", substitute.isReport);
  }
}
