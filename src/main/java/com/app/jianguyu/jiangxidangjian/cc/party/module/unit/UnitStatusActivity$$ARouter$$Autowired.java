/*
 * Fills a UnitStatusActivity's routed fields from its launching Intent. unitId and callId are read
 * as strings and stay null when absent. applyJoin and isUnitTitle are read as booleans, and each
 * field's current value, false unless set earlier, is the default when the extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UnitStatusActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitStatusActivity substitute = (UnitStatusActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.callId = substitute.getIntent().getStringExtra("callId");
    substitute.applyJoin = substitute.getIntent().getBooleanExtra("applyJoin", substitute.applyJoin);
    substitute.isUnitTitle = substitute.getIntent().getBooleanExtra("isUnitTitle", substitute.isUnitTitle);
  }
}
