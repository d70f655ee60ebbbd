/*
 * Copies the "userId" string extra of the launching intent into a VillageCadreCalendarActivity's
 * userId field; the target is cast, so passing any other object throws ClassCastException.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageCadreCalendarActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageCadreCalendarActivity substitute = (VillageCadreCalendarActivity)target;
    // getStringExtra returns null when the intent has no "userId" extra, so userId can be null.
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
