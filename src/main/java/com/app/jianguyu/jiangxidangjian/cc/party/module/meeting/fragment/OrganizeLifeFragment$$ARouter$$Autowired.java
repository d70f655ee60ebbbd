/*
 * Copies the routing arguments from the fragment's arguments Bundle into the matching fields of an
 * OrganizeLifeFragment, so that the fragment can read them as plain fields once injection has run.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched on every injection, although no field here is filled through it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizeLifeFragment substitute = (OrganizeLifeFragment)target;
    // getArguments() must not be null here. A key that is absent leaves its field at the Bundle
    // default: false, 0 or null.
    substitute.isSelectMode = substitute.getArguments().getBoolean("isSelectMode");
    substitute.year = substitute.getArguments().getInt("year");
    substitute.month = substitute.getArguments().getInt("month");
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.isLazyLoad = substitute.getArguments().getBoolean("isLazyLoad");
    substitute.typePosition = substitute.getArguments().getInt("typePosition");
    substitute.isForUnit = substitute.getArguments().getBoolean("isForUnit");
    substitute.screenType = substitute.getArguments().getInt("screenType");
  }
}
