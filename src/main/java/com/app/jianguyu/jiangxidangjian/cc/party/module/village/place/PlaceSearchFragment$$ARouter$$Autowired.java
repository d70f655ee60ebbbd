/*
 * Reads the "unitId" argument from the fragment's Bundle into searchUnitId when
 * PlaceSearchFragment.initView calls ARouter.inject. The fragment then falls back to the session
 * unit if the value is empty.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlaceSearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlaceSearchFragment substitute = (PlaceSearchFragment)target;
    substitute.searchUnitId = substitute.getArguments().getString("unitId");
  }
}
