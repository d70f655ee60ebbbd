/*
 * Copies the "recordId" string extra from the launching intent into
 * FocusWorkReturnActivity.recordId when ARouter injection runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FocusWorkReturnActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkReturnActivity substitute = (FocusWorkReturnActivity)target;
    // getStringExtra yields null when the extra is missing, so recordId is then null.
    substitute.recordId = substitute.getIntent().getStringExtra("recordId");
  }
}
