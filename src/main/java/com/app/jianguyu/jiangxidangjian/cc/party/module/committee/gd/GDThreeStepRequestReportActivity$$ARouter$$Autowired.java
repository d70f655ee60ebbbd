/*
 * Generated injector that fills the activity's businessId and businessState fields from its
 * launching intent extras when ARouter injection runs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GDThreeStepRequestReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GDThreeStepRequestReportActivity substitute = (GDThreeStepRequestReportActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    // The field's current value is the default, so a missing extra leaves businessState at 0
    // unless the field was set earlier.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
  }
}
