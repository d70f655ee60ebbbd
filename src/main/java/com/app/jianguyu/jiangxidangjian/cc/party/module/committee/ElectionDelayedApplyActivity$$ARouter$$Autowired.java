/*
 * Copies the launch intent's extras onto ElectionDelayedApplyActivity's autowired fields when
 * ARouter.inject is called for that activity. Each of the six string fields comes straight from
 * the extra with the same name, so an absent key leaves that field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ElectionDelayedApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionDelayedApplyActivity substitute = (ElectionDelayedApplyActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.transId = substitute.getIntent().getStringExtra("transId");
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.monthPeriod = substitute.getIntent().getStringExtra("monthPeriod");
    substitute.reason = substitute.getIntent().getStringExtra("reason");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    // If isUpdate is missing, the field keeps its current value, which is false unless it was set
    // before injection.
    substitute.isUpdate = substitute.getIntent().getBooleanExtra("isUpdate", substitute.isUpdate);
  }
}
