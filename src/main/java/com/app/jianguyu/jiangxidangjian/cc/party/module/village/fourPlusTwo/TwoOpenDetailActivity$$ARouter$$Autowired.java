/*
 * Reads the id and subType extras of the launching Intent into a TwoOpenDetailActivity when it
 * calls ARouter's inject. A missing subType keeps the field's current value, and a missing id
 * leaves it null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TwoOpenDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwoOpenDetailActivity substitute = (TwoOpenDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.subType = substitute.getIntent().getIntExtra("subType", substitute.subType);
  }
}
