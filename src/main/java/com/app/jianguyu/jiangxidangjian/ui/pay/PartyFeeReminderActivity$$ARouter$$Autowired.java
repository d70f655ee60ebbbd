/*
 * Copies the "unitId" and "endDate" string extras of the launching Intent into the matching fields
 * of the PartyFeeReminderActivity passed to inject, leaving a field null when its extra is absent.
 * It also looks up ARouter's SerializationService and keeps it in a field.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PartyFeeReminderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyFeeReminderActivity substitute = (PartyFeeReminderActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.endDate = substitute.getIntent().getStringExtra("endDate");
  }
}
