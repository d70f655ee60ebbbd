/*
 * Copies the launching Intent's extras into the @Autowired fields of
 * GDSupplementChangeTermActivity, matching each field to the extra with the same key, so an absent
 * string extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

public class GDSupplementChangeTermActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is that activity; any other object throws ClassCastException.
    GDSupplementChangeTermActivity substitute = (GDSupplementChangeTermActivity)target;
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    // transition is read as a Parcelable and cast to TransitionInfoBean.
    substitute.transition = (TransitionInfoBean) substitute.getIntent().getParcelableExtra("transition");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
  }
}
