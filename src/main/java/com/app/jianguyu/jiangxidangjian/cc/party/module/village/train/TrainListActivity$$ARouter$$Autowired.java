/*
 * Copies the title, unitId and unitName string extras from the launching Intent into
 * TrainListActivity's fields whenever ARouter injects it. Any extra that is absent becomes null,
 * and the activity then falls back to a default title and the session's unit.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.train;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TrainListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TrainListActivity substitute = (TrainListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
