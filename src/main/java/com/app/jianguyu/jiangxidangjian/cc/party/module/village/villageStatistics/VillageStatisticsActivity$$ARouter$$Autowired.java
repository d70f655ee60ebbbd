/*
 * ARouter calls inject with the activity, which is cast so its title field can take the "title"
 * string extra of the launching intent; the serialization service is fetched from ARouter first.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageStatistics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VillageStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageStatisticsActivity substitute = (VillageStatisticsActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
