/*
 * Fills FocusWorkReturnRecordActivity's recordId and reportType from the launching intent's extras
 * when ARouter injection runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party.priorityWork;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class FocusWorkReturnRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FocusWorkReturnRecordActivity substitute = (FocusWorkReturnRecordActivity)target;
    // The extra key is "id", not the field name, so callers must put the record id under "id".
    substitute.recordId = substitute.getIntent().getStringExtra("id");
    // The field's current value is passed as the default, so a missing extra leaves reportType
    // unchanged (0 unless set earlier).
    substitute.reportType = substitute.getIntent().getIntExtra("reportType", substitute.reportType);
  }
}
