/*
 * Copies the launch intent's extras into PersonalSignActivity's fields when ARouter injects it. If
 * the isSj extra is absent, isSj keeps its current field value, while a missing userId or userName
 * becomes null. This must run before those fields are read, as initView's inject call does.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalSignActivity substitute = (PersonalSignActivity)target;
    substitute.isSj = substitute.getIntent().getBooleanExtra("isSj", substitute.isSj);
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
  }
}
