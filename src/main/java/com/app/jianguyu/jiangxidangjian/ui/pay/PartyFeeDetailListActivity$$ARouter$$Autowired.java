/*
 * Fills PartyFeeDetailListActivity.year from the intent's "year" string extra when ARouter injects
 * the activity; if the extra is absent the field is null, and initData replaces it with the
 * current year.
 */
package com.app.jianguyu.jiangxidangjian.ui.pay;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PartyFeeDetailListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PartyFeeDetailListActivity substitute = (PartyFeeDetailListActivity)target;
    substitute.year = substitute.getIntent().getStringExtra("year");
  }
}
