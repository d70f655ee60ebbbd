/*
 * Copies the "userId" string extra from the launching intent into a MemberInfoActivity's userId
 * field when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MemberInfoActivity, or the cast throws ClassCastException.
    MemberInfoActivity substitute = (MemberInfoActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
