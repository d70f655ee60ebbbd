/*
 * Fills FillStringActivity's title, hint, content and confirm fields from string extras of its
 * launching intent when ARouter injection runs. Each field is null when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FillStringActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FillStringActivity substitute = (FillStringActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.hint = substitute.getIntent().getStringExtra("hint");
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.confirm = substitute.getIntent().getStringExtra("confirm");
  }
}
