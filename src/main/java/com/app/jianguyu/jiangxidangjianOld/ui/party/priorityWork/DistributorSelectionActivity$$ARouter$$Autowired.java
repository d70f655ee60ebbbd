/*
 * Fills DistributorSelectionActivity's priorityWorkId from the launching Intent's "id" string
 * extra when ARouter injects that activity, after first looking up ARouter's SerializationService.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DistributorSelectionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DistributorSelectionActivity substitute = (DistributorSelectionActivity)target;
    substitute.priorityWorkId = substitute.getIntent().getStringExtra("id");
  }
}
