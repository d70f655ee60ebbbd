/*
 * Copies launch extras into an UploadReportActivity when ARouter injection runs on it. If an extra
 * is missing, reportType and isCompile keep their current field values, while reportId becomes
 * null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

@SuppressWarnings("ALL")
public class UploadReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast expects an UploadReportActivity, and initView passes the activity itself to inject.
    UploadReportActivity substitute = (UploadReportActivity)target;
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
    substitute.isCompile = substitute.getIntent().getBooleanExtra("isCompile", substitute.isCompile);
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
  }
}
