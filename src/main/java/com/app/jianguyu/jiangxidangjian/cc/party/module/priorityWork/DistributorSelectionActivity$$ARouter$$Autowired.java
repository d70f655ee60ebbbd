/*
 * Copies the launching Intent's "id" string extra into DistributorSelectionActivity.workId when
 * ARouter.inject is called on that activity, after first looking up ARouter's
 * SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DistributorSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DistributorSelectionActivity substitute = (DistributorSelectionActivity)target;
    // Null when the Intent has no "id" extra.
    substitute.workId = substitute.getIntent().getStringExtra("id");
  }
}
