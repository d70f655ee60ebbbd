/*
 * Copies a PayPwdSetActivity's injected fields from the extras of the Intent that started it, and
 * runs when that activity calls ARouter's inject.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayPwdSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayPwdSetActivity substitute = (PayPwdSetActivity)target;
    substitute.validCode = substitute.getIntent().getStringExtra("validCode");
    substitute.salt = substitute.getIntent().getStringExtra("salt");
    // The field's current value is the default, so state stays 0 (SET_NEW_PWD) when the caller
    // sent no "state" extra. The string fields become null when their extra is absent.
    substitute.state = substitute.getIntent().getIntExtra("state", substitute.state);
    substitute.oldPwd = substitute.getIntent().getStringExtra("oldPwd");
    substitute.newPwd = substitute.getIntent().getStringExtra("newPwd");
  }
}
