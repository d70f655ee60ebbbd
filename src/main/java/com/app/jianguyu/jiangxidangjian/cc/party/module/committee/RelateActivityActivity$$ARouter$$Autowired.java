/*
 * Copies the "activityType" int extra from the launching Intent into
 * RelateActivityActivity.activityType when ARouter's inject runs, keeping the field's current
 * value (0 unless set) when the extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RelateActivityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RelateActivityActivity substitute = (RelateActivityActivity)target;
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
  }
}
