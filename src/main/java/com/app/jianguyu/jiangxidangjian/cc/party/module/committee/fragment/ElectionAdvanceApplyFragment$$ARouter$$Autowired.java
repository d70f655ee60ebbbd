/*
 * Copies the route arguments into ElectionAdvanceApplyFragment's fields when ARouter injects that
 * fragment. Each field is read from the arguments bundle under a key equal to its name. A missing
 * string becomes null and a missing isUpdate becomes false. The fragment must already hold an
 * arguments bundle, because every read calls getArguments() directly.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectionAdvanceApplyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionAdvanceApplyFragment substitute = (ElectionAdvanceApplyFragment)target;
    substitute.isUpdate = substitute.getArguments().getBoolean("isUpdate");
    substitute.businessId = substitute.getArguments().getString("businessId");
    substitute.monthPeriod = substitute.getArguments().getString("monthPeriod");
    substitute.reason = substitute.getArguments().getString("reason");
    substitute.transId = substitute.getArguments().getString("transId");
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.unitName = substitute.getArguments().getString("unitName");
  }
}
