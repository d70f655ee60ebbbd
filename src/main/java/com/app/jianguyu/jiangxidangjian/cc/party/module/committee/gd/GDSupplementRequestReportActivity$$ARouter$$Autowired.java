/*
 * Copies the values passed in the launching Intent into the matching fields of a
 * GDSupplementRequestReportActivity when inject is called with that activity. The activity calls
 * this through ARouter.getInstance().inject(this) at the start of initView, so the fields are
 * filled before any screen setup reads them. Each extra is looked up under the same name as its
 * field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.gd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.cc.party.bean.TransitionInfoBean;

public class GDSupplementRequestReportActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GDSupplementRequestReportActivity substitute = (GDSupplementRequestReportActivity)target;
    substitute.transition = (TransitionInfoBean)substitute.getIntent().getParcelableExtra("transition");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    // Int extras fall back to the field's current value, so when "businessState" is absent the
    // declared default 151010 stays; String and Parcelable extras become null when absent.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
    substitute.businessType = substitute.getIntent().getIntExtra("businessType", substitute.businessType);
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.supId = substitute.getIntent().getStringExtra("supId");
    substitute.flowKey = substitute.getIntent().getStringExtra("flowKey");
  }
}
