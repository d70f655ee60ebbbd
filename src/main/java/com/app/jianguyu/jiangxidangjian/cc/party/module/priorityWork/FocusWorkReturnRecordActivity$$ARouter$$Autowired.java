/*
 * Fills FocusWorkReturnRecordActivity.recordId from the intent extra named "id", not "recordId",
 * when that activity calls ARouter's inject; a caller that uses another key leaves the field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.priorityWork;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FocusWorkReturnRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkReturnRecordActivity substitute = (FocusWorkReturnRecordActivity)target;
    substitute.recordId = substitute.getIntent().getStringExtra("id");
  }
}
