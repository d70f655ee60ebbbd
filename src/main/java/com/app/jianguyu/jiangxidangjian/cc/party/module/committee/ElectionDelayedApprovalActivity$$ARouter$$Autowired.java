/*
 * Reads approvalType from the launch intent onto ElectionDelayedApprovalActivity when
 * ARouter.inject runs for it.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.committee;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ElectionDelayedApprovalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectionDelayedApprovalActivity substitute = (ElectionDelayedApprovalActivity)target;
    // If the extra is absent, the field keeps its prior value, which for an int field is 0 unless
    // it was set earlier.
    substitute.approvalType = substitute.getIntent().getIntExtra("approvalType", substitute.approvalType);
  }
}
