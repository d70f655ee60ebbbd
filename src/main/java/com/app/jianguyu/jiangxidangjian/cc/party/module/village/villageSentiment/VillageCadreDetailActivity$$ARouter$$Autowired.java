/*
 * Copies the "userId" and "unitId" string extras of the launching intent into the matching fields
 * of a VillageCadreDetailActivity. The target is cast, so any other object type throws
 * ClassCastException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageCadreDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageCadreDetailActivity substitute = (VillageCadreDetailActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    // Each field stays null when its extra is missing from the intent.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
  }
}
