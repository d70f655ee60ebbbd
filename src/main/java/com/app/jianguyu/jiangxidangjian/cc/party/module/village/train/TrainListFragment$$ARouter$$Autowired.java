/*
 * Copies unitId, unitName and the self flag from the fragment's arguments Bundle whenever ARouter
 * injects it. A missing self key reads as false, and a Bundle must already be set, as
 * TrainListActivity does for each page.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainListFragment substitute = (TrainListFragment)target;
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.unitName = substitute.getArguments().getString("unitName");
    substitute.self = substitute.getArguments().getBoolean("self");
  }
}
