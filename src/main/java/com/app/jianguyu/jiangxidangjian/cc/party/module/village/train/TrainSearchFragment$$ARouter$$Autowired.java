/*
 * When ARouter injects the search fragment, the "unitId" string and "self" flag are copied from
 * its arguments bundle into its fields. A missing key leaves null or false.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class TrainSearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainSearchFragment substitute = (TrainSearchFragment)target;
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.self = substitute.getArguments().getBoolean("self");
  }
}
