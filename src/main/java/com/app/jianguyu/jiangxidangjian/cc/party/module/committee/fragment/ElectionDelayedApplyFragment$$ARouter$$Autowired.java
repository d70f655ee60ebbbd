/*
 * Copies the fragment's argument Bundle into its route fields. inject casts the target to
 * ElectionDelayedApplyFragment and reads one boolean and six strings under keys that match the
 * field names. getArguments() is dereferenced for every field, so arguments must be set before
 * inject runs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ElectionDelayedApplyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionDelayedApplyFragment substitute = (ElectionDelayedApplyFragment)target;
    // A missing isUpdate key gives false. Each missing string key leaves its field null.
    substitute.isUpdate = substitute.getArguments().getBoolean("isUpdate");
    substitute.businessId = substitute.getArguments().getString("businessId");
    substitute.monthPeriod = substitute.getArguments().getString("monthPeriod");
    substitute.reason = substitute.getArguments().getString("reason");
    substitute.transId = substitute.getArguments().getString("transId");
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.unitName = substitute.getArguments().getString("unitName");
  }
}
