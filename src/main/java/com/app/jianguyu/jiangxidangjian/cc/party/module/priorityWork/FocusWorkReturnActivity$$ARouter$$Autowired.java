/*
 * Copies the "recordId" string extra from the launching Intent into
 * FocusWorkReturnActivity.recordId when that activity calls ARouter's inject, so callers must put
 * the id under exactly that key.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FocusWorkReturnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkReturnActivity substitute = (FocusWorkReturnActivity)target;
    substitute.recordId = substitute.getIntent().getStringExtra("recordId");
  }
}
