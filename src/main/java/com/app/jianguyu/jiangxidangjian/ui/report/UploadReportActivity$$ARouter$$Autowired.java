/*
 * Copies the launching intent's reportType and reportId extras into UploadReportActivity's fields
 * when ARouter's inject is called on it. A missing reportType keeps the field's current value,
 * while a missing reportId becomes null, which the activity treats as creating a new report.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UploadReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UploadReportActivity substitute = (UploadReportActivity)target;
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
  }
}
