/*
 * Sets ShopExchangeActivity's code from the "code" string extra when that activity calls ARouter's
 * inject. code is null if no such extra was passed, and the activity uses that value for its first
 * lookup.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopExchangeActivity substitute = (ShopExchangeActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}
