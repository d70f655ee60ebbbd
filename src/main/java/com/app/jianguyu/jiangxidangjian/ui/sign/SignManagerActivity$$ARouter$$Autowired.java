/*
 * Copies the "unitId", "isSJ" and "title" intent extras into SignManagerActivity's fields when
 * ARouter injects it. A missing "isSJ" keeps the field's current value, and missing strings become
 * null. The SerializationService is looked up on each inject.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignManagerActivity substitute = (SignManagerActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.isSJ = substitute.getIntent().getBooleanExtra("isSJ", substitute.isSJ);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
