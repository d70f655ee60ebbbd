/*
 * Sets MyFavActivity.tagId from the intent's "tagId" int extra whenever ARouter.inject runs on it.
 * The field's current value is passed as the default, so a missing extra leaves tagId unchanged.
 */
package com.app.jianguyu.jiangxidangjian.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route's intent extras into the @Autowired fields (as arouter-compiler writes it).
 */
public class MyFavActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFavActivity substitute = (MyFavActivity) target;
    substitute.tagId = substitute.getIntent().getIntExtra("tagId", substitute.tagId);
  }
}
