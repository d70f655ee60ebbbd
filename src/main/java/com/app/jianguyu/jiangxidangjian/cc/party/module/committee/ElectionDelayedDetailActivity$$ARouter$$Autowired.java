/*
 * Copies the routing extras from the launching Intent into ElectionDelayedDetailActivity's fields
 * when ARouter's inject is called on it: three strings are read by key and the WorkFlowBean is
 * read as a Parcelable.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.app.jianguyu.jiangxidangjian.bean.WorkFlowBean;

public class ElectionDelayedDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionDelayedDetailActivity substitute = (ElectionDelayedDetailActivity)target;
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.transId = substitute.getIntent().getStringExtra("transId");
    // records stays null when the extra is absent, and the activity treats any non-null value as
    // opening the screen in approval mode.
    substitute.records = substitute.getIntent().getParcelableExtra("records");
  }
}
