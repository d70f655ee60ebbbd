/*
 * Sets PayAuthActivity's salt field from the launching intent's "salt" extra when ARouter's inject
 * is called with that activity; a missing extra leaves salt null.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayAuthActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayAuthActivity substitute = (PayAuthActivity)target;
    substitute.salt = substitute.getIntent().getStringExtra("salt");
  }
}
