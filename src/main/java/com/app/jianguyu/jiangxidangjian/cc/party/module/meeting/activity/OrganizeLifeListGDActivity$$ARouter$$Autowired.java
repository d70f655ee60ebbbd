/*
 * Copies intent extras into OrganizeLifeListGDActivity's fields when ARouter injects it.
 * activityType and isSelectMode pass their current values as defaults, so a missing extra leaves
 * them unchanged. title becomes null when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeListGDActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrganizeLifeListGDActivity, or this cast throws ClassCastException.
    OrganizeLifeListGDActivity substitute = (OrganizeLifeListGDActivity)target;
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.isSelectMode = substitute.getIntent().getBooleanExtra("isSelectMode", substitute.isSelectMode);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
