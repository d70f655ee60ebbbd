/*
 * Copies the launch Intent's "callId", "unitId" and "unitName" string extras into the matching
 * fields of an OrganizationJoinActivity target; an absent extra leaves its field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizationJoinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizationJoinActivity substitute = (OrganizationJoinActivity)target;
    substitute.callId = substitute.getIntent().getStringExtra("callId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
