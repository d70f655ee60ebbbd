/*
 * Copies the launch intent's extras into the detail screen's fields when the router injects it: id
 * as a string, joinType as an int and isTake as a boolean.
 */
package com.app.jianguyu.jiangxidangjian.ui.hearttoheart;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HeartToHeartDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HeartToHeartDetailActivity substitute = (HeartToHeartDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    // If an extra is absent, the field keeps its current value, because that value is passed as
    // the default.
    substitute.joinType = substitute.getIntent().getIntExtra("joinType", substitute.joinType);
    substitute.isTake = substitute.getIntent().getBooleanExtra("isTake", substitute.isTake);
  }
}
