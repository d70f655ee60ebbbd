/*
 * Fills WorkReportActivity's routing fields from the extras of the Intent that launched it. Three
 * values are read by key (businessId, records, unitId), while the int businessState keeps its
 * current value when its extra is absent.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class WorkReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkReportActivity substitute = (WorkReportActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.records = (WorkFlowBean) substitute.getIntent().getParcelableExtra("records");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    // The current field value is the fallback, so a missing extra leaves businessState at 0 on a
    // fresh activity.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
  }
}
