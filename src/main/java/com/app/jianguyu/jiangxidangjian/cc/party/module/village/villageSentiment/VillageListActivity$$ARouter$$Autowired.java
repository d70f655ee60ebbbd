/*
 * Copies the launching intent's "area" Parcelable extra and "from" string extra into a
 * VillageListActivity's area and from fields.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.villageSentiment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VillageListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VillageListActivity substitute = (VillageListActivity)target;
    // getParcelableExtra returns null without an "area" extra, and that null would then be placed
    // in the fragment's area list.
    substitute.area = substitute.getIntent().getParcelableExtra("area");
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
