/*
 * Copies the buType, importantMatterId, isEdit and id extras from the launching Intent into
 * VillageDiscussionAddActivity's fields when ARouter injects it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageDiscussionAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageDiscussionAddActivity substitute = (VillageDiscussionAddActivity)target;
    // The int and boolean extras fall back to the field's current value when absent, which is 0 or
    // false unless set earlier. Missing string extras become null.
    substitute.buType = substitute.getIntent().getIntExtra("buType", substitute.buType);
    substitute.importantMatterId = substitute.getIntent().getStringExtra("importantMatterId");
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
