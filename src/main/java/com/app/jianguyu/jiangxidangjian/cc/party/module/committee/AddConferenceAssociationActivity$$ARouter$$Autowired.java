/*
 * Copies the unitId, transitionId and businessId string extras of the Intent that started an
 * AddConferenceAssociationActivity into its fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddConferenceAssociationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddConferenceAssociationActivity substitute = (AddConferenceAssociationActivity)target;
    // Each extra is read by key, and a missing key leaves the matching field null.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
  }
}
