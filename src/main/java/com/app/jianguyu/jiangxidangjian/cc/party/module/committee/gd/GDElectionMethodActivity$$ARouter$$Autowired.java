/*
 * Copies the launching intent's extras into a GDElectionMethodActivity. businessId comes from the
 * "businessId" string extra. businessState comes from the "businessState" int extra and keeps the
 * field's current value when that extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class GDElectionMethodActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GDElectionMethodActivity substitute = (GDElectionMethodActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
  }
}
