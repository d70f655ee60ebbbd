/*
 * Fills recordId, isReturn and isSign in ReportFragment from its argument Bundle under the keys
 * "id", "isReturn" and "isSign". newInstance writes the same keys, and a missing boolean reads as
 * false.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ReportFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportFragment substitute = (ReportFragment)target;
    substitute.recordId = substitute.getArguments().getString("id");
    substitute.isReturn = substitute.getArguments().getBoolean("isReturn");
    substitute.isSign = substitute.getArguments().getBoolean("isSign");
  }
}
