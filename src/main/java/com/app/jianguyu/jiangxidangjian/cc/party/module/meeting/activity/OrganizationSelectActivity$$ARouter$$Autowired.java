/*
 * Copies the "unitId" and "title" string extras of the launching intent into the fields of
 * OrganizationSelectActivity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizationSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizationSelectActivity substitute = (OrganizationSelectActivity)target;
    // An absent extra leaves the field null, and the activity treats that case as empty through
    // TextUtils.isEmpty.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
