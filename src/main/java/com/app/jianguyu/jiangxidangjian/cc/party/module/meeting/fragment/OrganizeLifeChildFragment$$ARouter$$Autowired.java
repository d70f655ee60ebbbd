/*
 * Copies launch arguments from the fragment's argument Bundle into OrganizeLifeChildFragment's
 * fields, using each field's name as the key. Absent keys fall back to the Bundle getters'
 * defaults: false, 0 or null. The fragment must already have an arguments Bundle when inject runs.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.meeting.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrganizeLifeChildFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrganizeLifeChildFragment substitute = (OrganizeLifeChildFragment)target;
    substitute.isSelectMode = substitute.getArguments().getBoolean("isSelectMode");
    substitute.typeCode = substitute.getArguments().getString("typeCode");
    substitute.typePosition = substitute.getArguments().getInt("typePosition");
    substitute.unitId = substitute.getArguments().getString("unitId");
    substitute.year = substitute.getArguments().getInt("year");
    substitute.month = substitute.getArguments().getInt("month");
    // getBoolean returns a primitive, so this step never leaves the boxed isForUnit field null.
    substitute.isForUnit = substitute.getArguments().getBoolean("isForUnit");
    substitute.skipEndTime = substitute.getArguments().getBoolean("skipEndTime");
    substitute.isGuangDong = substitute.getArguments().getBoolean("isGuangDong");
    substitute.screenType = substitute.getArguments().getInt("screenType");
  }
}
