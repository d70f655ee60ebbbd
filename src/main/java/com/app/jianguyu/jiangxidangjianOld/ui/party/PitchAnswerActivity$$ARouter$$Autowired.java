/*
 * Copies the "id" string extra from a PitchAnswerActivity's launching intent into its id field,
 * which is later sent as the reply's "id"; an absent extra leaves it null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PitchAnswerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PitchAnswerActivity substitute = (PitchAnswerActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
