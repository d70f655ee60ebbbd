/*
 * Copies the id and buType extras from the launching Intent into VillageDiscussionDetailActivity
 * when ARouter injects it. A missing id becomes null, and a missing buType keeps the field's
 * current value, which is 0 by default.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageDiscussionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageDiscussionDetailActivity substitute = (VillageDiscussionDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.buType = substitute.getIntent().getIntExtra("buType", substitute.buType);
  }
}
