/*
 * Copies launch-intent extras into an ElectionMethodActivity's fields when ARouter injection runs.
 * The String and Parcelable extras are read by key name, and businessState keeps its current value
 * when no extra is sent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectionMethodActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Looked up on each inject call but not read by any of the injections below.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionMethodActivity substitute = (ElectionMethodActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    // Passing the field itself as the default matters: the field has no initializer, so a missing
    // businessState extra leaves it 0 and no switch case in initView matches.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
    substitute.transition = (com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean) substitute.getIntent().getParcelableExtra("transition");
    substitute.candidatesBuId = substitute.getIntent().getStringExtra("candidatesBuId");
  }
}
