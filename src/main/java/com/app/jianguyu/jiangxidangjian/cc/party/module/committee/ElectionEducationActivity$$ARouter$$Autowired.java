/*
 * Sets ElectionEducationActivity's businessId and transitionId from the launching Intent's string
 * extras with the same keys when ARouter's inject is called on it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ElectionEducationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an ElectionEducationActivity; any other object fails this cast.
    ElectionEducationActivity substitute = (ElectionEducationActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    // A missing extra leaves the field null.
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
  }
}
