/*
 * Reads the "callId" intent extra into `SwitchRoleActivity.callId`. It stays null when the extra
 * is missing, which makes the activity skip replying to a caller.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SwitchRoleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SwitchRoleActivity substitute = (SwitchRoleActivity)target;
    substitute.callId = substitute.getIntent().getStringExtra("callId");
  }
}
