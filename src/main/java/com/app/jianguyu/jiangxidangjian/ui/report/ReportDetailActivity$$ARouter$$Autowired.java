/*
 * Copies ReportDetailActivity's routed fields from its launching Intent when ARouter injects it.
 * The target must be that activity, or the cast throws.
 */
package com.app.jianguyu.jiangxidangjian.ui.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDetailActivity substitute = (ReportDetailActivity)target;
    substitute.reportId = substitute.getIntent().getStringExtra("reportId");
    // A missing reportType extra keeps the field's current value, which defaults to 0. A missing
    // reportId gives null.
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
  }
}
