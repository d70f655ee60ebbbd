/*
 * Copies the "fromType" int extra from the target activity's launching Intent into its fromType
 * field when ARouter injection runs, after first looking up the router's SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPersonalInformationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPersonalInformationActivity substitute = (ModifyPersonalInformationActivity)target;
    // The field's current value is the default, so a missing extra leaves fromType as it was (0
    // unless set earlier).
    substitute.fromType = substitute.getIntent().getIntExtra("fromType", substitute.fromType);
  }
}
