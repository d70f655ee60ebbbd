/*
 * Fills NewOrganizeLifeActivity's tagId from the "tagId" int extra of its current intent whenever
 * the router's inject is called on that activity, after first looking up the router's
 * serialization service.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewOrganizeLifeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewOrganizeLifeActivity substitute = (NewOrganizeLifeActivity)target;
    substitute.tagId = substitute.getIntent().getIntExtra("tagId", substitute.tagId);
  }
}
