/*
 * Copies the launching Intent's "title" string extra into FocusWorkActivity.title when
 * ARouter.inject is called on that activity.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkActivity substitute = (FocusWorkActivity)target;
    // Null when the Intent has no "title" extra.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
