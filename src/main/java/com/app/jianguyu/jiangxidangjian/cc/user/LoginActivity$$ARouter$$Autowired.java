/*
 * Copies launch-intent extras into LoginActivity's @Autowired fields when ARouter injects it:
 * userName and password as strings (null when absent), and plugin as a boolean that keeps the
 * field's current value when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity) target;
    substitute.userName = substitute.getIntent().getStringExtra("userName");
    substitute.password = substitute.getIntent().getStringExtra("password");
    substitute.plugin = substitute.getIntent().getBooleanExtra("plugin", substitute.plugin);
  }
}
