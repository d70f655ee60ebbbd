/*
 * Copies the "id" string extra of the launching Intent into FocusWorkDetailActivity.workId when
 * ARouter injects that activity. Before that it fetches ARouter's SerializationService into a
 * field.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FocusWorkDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkDetailActivity substitute = (FocusWorkDetailActivity)target;
    substitute.workId = substitute.getIntent().getStringExtra("id");
  }
}
