/*
 * Reads the isSJ flag and the unitId string from the fragment's arguments Bundle into its fields
 * when ARouter injection runs. getArguments() must be non-null at that point; a missing key leaves
 * isSJ false and unitId null.
 */
package com.app.jianguyu.jiangxidangjian.ui.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignOverviewFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignOverviewFragment substitute = (SignOverviewFragment)target;
    substitute.isSJ = substitute.getArguments().getBoolean("isSJ");
    substitute.unitId = substitute.getArguments().getString("unitId");
  }
}
