/*
 * Copies four routed intent extras into ShopWebActivity's fields. inject expects a
 * ShopWebActivity, since the cast fails for anything else, and must run before those fields are
 * read. Missing string extras become null.
 */
package com.app.jianguyu.jiangxidangjian.cc.shop;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopWebActivity substitute = (ShopWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.type = substitute.getIntent().getStringExtra("type");
    // Passing the field itself as the default means a missing extra keeps its current value. For a
    // fresh activity that is false, e.g. no showActionBar extra leaves the action bar hidden.
    substitute.showActionBar = substitute.getIntent().getBooleanExtra("showActionBar", substitute.showActionBar);
    substitute.toastJs = substitute.getIntent().getBooleanExtra("toastJs", substitute.toastJs);

  }
}
