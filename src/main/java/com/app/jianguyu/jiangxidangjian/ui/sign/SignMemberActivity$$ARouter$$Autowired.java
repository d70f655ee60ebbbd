/*
 * Fills SignMemberActivity.title from the launching intent's "title" string extra when
 * ARouter.inject is called on that activity.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SignMemberActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignMemberActivity substitute = (SignMemberActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
