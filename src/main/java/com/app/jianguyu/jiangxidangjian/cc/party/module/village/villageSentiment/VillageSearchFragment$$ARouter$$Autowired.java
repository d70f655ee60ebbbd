/*
 * Copies the "unitId" and "from" string arguments from the fragment's argument bundle into the
 * matching fields of a VillageSearchFragment when inject is called. It fetches a
 * SerializationService from ARouter before doing so.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageSearchFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageSearchFragment substitute = (VillageSearchFragment)target;
    // The fragment must carry an arguments bundle, since getArguments() is dereferenced directly.
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.from = substitute.getArguments().getString("from");
  }
}
