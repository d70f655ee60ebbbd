/*
 * Fills PersonalSignActivity's route fields from the intent that launched it when ARouter injects
 * the activity. isSj keeps its current value when its extra is absent. Each of the four string
 * fields becomes null if its extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalSignActivity substitute = (PersonalSignActivity)target;
    // The field's own value is the default, so a missing extra leaves isSj unchanged.
    substitute.isSj = substitute.getIntent().getBooleanExtra("isSj", substitute.isSj);
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
