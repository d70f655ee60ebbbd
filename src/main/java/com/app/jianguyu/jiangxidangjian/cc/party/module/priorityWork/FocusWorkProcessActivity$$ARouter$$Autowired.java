/*
 * Copies the route's intent extras into FocusWorkProcessActivity's fields when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusWorkProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkProcessActivity substitute = (FocusWorkProcessActivity)target;
    // The field's current value is the default. An int already set on the field survives a launch
    // without the extra, while a missing string extra becomes null.
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.priorityWorkId = substitute.getIntent().getStringExtra("priorityWorkId");
    substitute.lastReportTime = substitute.getIntent().getStringExtra("lastReportTime");
  }
}
