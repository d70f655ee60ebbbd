/*
 * Copies the fragment's routing arguments into its type, unitId and unitName fields when ARouter
 * injects it, after first looking up the serialization service.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberManageTabFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberManageTabFragment substitute = (MemberManageTabFragment)target;
    // Bundle.getInt yields 0 for a missing key, which selects the fragment's category mode, and
    // getArguments must not be null here.
    substitute.type = substitute.getArguments().getInt("type");
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.unitName = substitute.getArguments().getString("unitName");
  }
}
