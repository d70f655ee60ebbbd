/*
 * Fills CommitteeMemberActivity's routed fields from the Intent that launched it. transition comes
 * from a Parcelable extra, and the other four come from String extras whose keys equal the field
 * names; a missing extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

public class CommitteeMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other kind of object.
    CommitteeMemberActivity substitute = (CommitteeMemberActivity)target;
    substitute.transition = substitute.getIntent().getParcelableExtra("transition");
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
