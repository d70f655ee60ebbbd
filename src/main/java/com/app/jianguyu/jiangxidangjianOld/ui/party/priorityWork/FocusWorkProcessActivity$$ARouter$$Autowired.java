/*
 * Copies the launching intent's extras into FocusWorkProcessActivity's reportType, id and
 * lastReportTime fields when ARouter injection runs on that activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusWorkProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkProcessActivity substitute = (FocusWorkProcessActivity)target;
    // A missing "reportType" extra leaves the field at its current value, while missing string
    // extras set id and lastReportTime to null.
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.lastReportTime = substitute.getIntent().getStringExtra("lastReportTime");

  }
}
