/*
 * Copies intent extras into the fields of the SuperiorApprovalActivity given to inject, which the
 * activity triggers through ARouter at the start of initView. Each extra's key is the same as its
 * field name.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SuperiorApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SuperiorApprovalActivity substitute = (SuperiorApprovalActivity)target;
    // Primitive extras fall back to the field's current value when the key is absent, so
    // rejectSponsor, skipSelection, pc and businessType keep false or 0.
    substitute.rejectSponsor = substitute.getIntent().getBooleanExtra("rejectSponsor", substitute.rejectSponsor);
    // Object extras have no fallback, so a missing key leaves records or businessId null.
    substitute.records = substitute.getIntent().getParcelableExtra("records");
    substitute.pc = substitute.getIntent().getIntExtra("pc", substitute.pc);
    substitute.skipSelection = substitute.getIntent().getBooleanExtra("skipSelection", substitute.skipSelection);
    substitute.businessId = substitute.getIntent().getStringExtra("businessId");
    substitute.businessType = substitute.getIntent().getIntExtra("businessType", substitute.businessType);
  }
}
