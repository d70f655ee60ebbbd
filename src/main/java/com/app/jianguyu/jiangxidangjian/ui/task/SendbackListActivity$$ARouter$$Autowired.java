/*
 * ARouter injector that copies route extras into SendbackListActivity's @Autowired fields when the
 * activity calls ARouter's inject. String extras are read straight from the intent, so a missing
 * one becomes null.
 */
package com.app.jianguyu.jiangxidangjian.ui.task;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendbackListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SendbackListActivity substitute = (SendbackListActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.workTaskId = substitute.getIntent().getStringExtra("workTaskId");
    // The int extras workTaskTypeCode and checkOrglive fall back to the field's current value when
    // the intent lacks them.
    substitute.workTaskTypeCode = substitute.getIntent().getIntExtra("workTaskTypeCode", substitute.workTaskTypeCode);

    substitute.startTime = substitute.getIntent().getStringExtra("startTime");
    substitute.endTime = substitute.getIntent().getStringExtra("endTime");
    substitute.checkOrglive = substitute.getIntent().getIntExtra("checkOrglive", substitute.checkOrglive);
    substitute.title = substitute.getIntent().getStringExtra("title");

  }
}
