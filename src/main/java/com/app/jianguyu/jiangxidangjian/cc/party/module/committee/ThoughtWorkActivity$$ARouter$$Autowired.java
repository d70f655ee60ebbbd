/*
 * Copies the launch intent's "businessId" and "transitionId" string extras into a
 * ThoughtWorkActivity's fields when ARouter injection runs on it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThoughtWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched from ARouter on each inject call. The two copies below read plain string extras, so
    // a missing extra leaves its field null.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThoughtWorkActivity substitute = (ThoughtWorkActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
  }
}
