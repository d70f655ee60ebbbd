/*
 * Copies the "publicMatterId" string extra from the launching Intent into
 * TwoOpenLookListActivity's publicMatterId field when ARouter injects that activity.
 * getStringExtra leaves the field null when the Intent carries no such key.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TwoOpenLookListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwoOpenLookListActivity substitute = (TwoOpenLookListActivity)target;
    substitute.publicMatterId = substitute.getIntent().getStringExtra("publicMatterId");
  }
}
