/*
 * Copies the "query" string extra from the launching intent into WarnReminderActivity's query
 * field when ARouter injection runs on that activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.message;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WarnReminderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WarnReminderActivity substitute = (WarnReminderActivity) target;
    // Without a "query" extra, getStringExtra returns null, so query stays null.
    substitute.query = substitute.getIntent().getStringExtra("query");
  }
}
