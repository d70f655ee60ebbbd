/*
 * Copies the unitId, unitName and title string extras from the launching Intent into the matching
 * PlaceListActivity fields. PlaceListActivity.initView triggers this through ARouter.inject and
 * then fills empty unit values from the session.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.place;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlaceListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlaceListActivity substitute = (PlaceListActivity)target;
    // An absent extra leaves its field null.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
