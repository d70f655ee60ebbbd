/*
 * Copies the fragment's argument Bundle values into its dutyId, isReturn and isSign fields when
 * ARouter injects it. The keys "id", "isReturn" and "isSign" must match the ones written by
 * ReportFragment.newInstance.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportFragment substitute = (ReportFragment)target;
    substitute.dutyId = substitute.getArguments().getString("id");
    // getBoolean yields false when the key is absent.
    substitute.isReturn = substitute.getArguments().getBoolean("isReturn");
    substitute.isSign = substitute.getArguments().getBoolean("isSign");
  }
}
