/*
 * Fills the route fields of CandidatesListActivity from the Intent that started it, reading one
 * extra per field under that field's own name.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the route's extras into CandidatesListActivity. A missing extra leaves the field's
 * default.
 */
public class CandidatesListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is called with any other target.
    CandidatesListActivity substitute = (CandidatesListActivity)target;
    substitute.transitionId = substitute.getIntent().getStringExtra("transitionId");
    // The int and boolean extras pass the field's current value as their default, so a missing one
    // keeps that value. The string extras have no default and become null when missing.
    substitute.businessState = substitute.getIntent().getIntExtra("businessState", substitute.businessState);
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.isSupplement = substitute.getIntent().getBooleanExtra("isSupplement", substitute.isSupplement);
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.applicationBuId = substitute.getIntent().getStringExtra("applicationBuId");
  }
}
