/*
 * Copies the "userId" string extra from a PersonalCenterActivity's launch intent into its userId
 * field whenever ARouter injects that activity.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCenterActivity substitute = (PersonalCenterActivity)target;
    // The field is left null when the intent carries no "userId" extra.
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
