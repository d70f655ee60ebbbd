/*
 * Copies the userId and isUserId extras from the Intent that started a PersonalCenterActivity into
 * its fields, and must run before those fields are read.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalCenterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalCenterActivity substitute = (PersonalCenterActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    // A missing isUserId extra keeps the field's current value, which is false unless something
    // set it earlier.
    substitute.isUserId = substitute.getIntent().getBooleanExtra("isUserId", substitute.isUserId);
  }
}
