/*
 * Copies reportUser, reportId and reportType from the launching intent into ReportDetailActivity's
 * fields when ARouter.inject runs in its initView.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDetailActivity substitute = (ReportDetailActivity)target;
    substitute.reportUser = substitute.getIntent().getStringExtra("reportUser");
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
    // A missing reportType extra keeps the field's current value, 0 by default, which selects the
    // non-1 title.
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
  }
}
