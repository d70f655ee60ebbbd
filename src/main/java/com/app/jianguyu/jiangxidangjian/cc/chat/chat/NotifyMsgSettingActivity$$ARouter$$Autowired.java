/*
 * Copies the launching intent's extras into NotifyMsgSettingActivity's fields when ARouter injects
 * it; any string extra that is absent becomes null.
 */
package com.app.jianguyu.jiangxidangjian.cc.chat.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NotifyMsgSettingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NotifyMsgSettingActivity substitute = (NotifyMsgSettingActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.name = substitute.getIntent().getStringExtra("name");
    // The current field value is the default, so a missing extra leaves isDisturb as it was, which
    // is false unless set earlier.
    substitute.isDisturb = substitute.getIntent().getBooleanExtra("isDisturb", substitute.isDisturb);
  }
}
