/*
 * Copies the "selectId" string extra from the launching intent into an OrganizeSelectionActivity
 * whenever ARouter injects it, leaving the field null if the extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be an OrganizeSelectionActivity, or this cast throws ClassCastException.
    OrganizeSelectionActivity substitute = (OrganizeSelectionActivity)target;
    substitute.selectId = substitute.getIntent().getStringExtra("selectId");
  }
}
