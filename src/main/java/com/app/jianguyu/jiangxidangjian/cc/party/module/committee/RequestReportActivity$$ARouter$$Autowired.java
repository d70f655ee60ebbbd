/*
 * Copies the routed launch values into a RequestReportActivity from its Intent: businessId from
 * the "businessId" string extra, and businessState from the "businessState" int extra, which keeps
 * the field's existing value when that extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RequestReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RequestReportActivity substitute = (RequestReportActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
  }
}
