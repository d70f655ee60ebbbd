/*
 * Reads the routed launch extras into the search activity. typeCode is copied from the Intent and
 * becomes null when the extra is missing, while activityType keeps its current field value when
 * absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeListSearchGDActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizeLifeListSearchGDActivity substitute = (OrganizeLifeListSearchGDActivity)target;
    substitute.typeCode = substitute.getIntent().getStringExtra("typeCode");
    // For example, a launch without an activityType extra leaves it at 0.
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
  }
}
