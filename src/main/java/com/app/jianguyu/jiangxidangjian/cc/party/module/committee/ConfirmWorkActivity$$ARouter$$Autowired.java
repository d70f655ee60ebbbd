/*
 * Fills ConfirmWorkActivity's @Autowired fields from the extras of its launching Intent when
 * ARouter's inject is called on it. The four String fields become null when their extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConfirmWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmWorkActivity substitute = (ConfirmWorkActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    // Passing the current field as the default means a missing extra leaves the field unchanged,
    // which is 0 or false on a fresh activity.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
    substitute.isSupplement = substitute.getIntent().getBooleanExtra("isSupplement", substitute.isSupplement);
  }
}
