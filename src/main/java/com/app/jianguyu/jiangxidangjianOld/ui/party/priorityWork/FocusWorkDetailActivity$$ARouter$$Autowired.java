/*
 * ARouter field injector for FocusWorkDetailActivity: inject fetches the SerializationService,
 * casts the target, and copies the launching intent's "id" string extra into its id field, which
 * becomes null when that extra is absent.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusWorkDetailActivity$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkDetailActivity substitute = (FocusWorkDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
