/*
 * Fills the detail screen's id field from the "id" string extra of its launch intent whenever the
 * router injects that activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.dutyReport;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DutyReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target passed in must be a DutyReportDetailActivity, or this cast throws.
    DutyReportDetailActivity substitute = (DutyReportDetailActivity)target;
    // id is left null when the intent carries no "id" extra.
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
