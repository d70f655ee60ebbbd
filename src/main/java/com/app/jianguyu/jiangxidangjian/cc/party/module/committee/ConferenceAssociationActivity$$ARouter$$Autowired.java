/*
 * Fills the four @Autowired string fields of ConferenceAssociationActivity from the string extras
 * of its launching intent when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ConferenceAssociationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConferenceAssociationActivity substitute = (ConferenceAssociationActivity)target;
    // getStringExtra returns null for any extra the launching intent lacks, so each of these
    // fields may end up null.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.meetingId = substitute.getIntent().getStringExtra("meetingId");
  }
}
