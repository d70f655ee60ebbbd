/*
 * Copies the "publicMatterId" string extra of the launching Intent into the matching field of a
 * SendOpinionActivity when ARouter injects that activity, so the activity can read the id before
 * it submits an opinion.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SendOpinionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if any other object is passed in; a missing extra leaves
    // publicMatterId null.
    SendOpinionActivity substitute = (SendOpinionActivity)target;
    substitute.publicMatterId = substitute.getIntent().getStringExtra("publicMatterId");
  }
}
