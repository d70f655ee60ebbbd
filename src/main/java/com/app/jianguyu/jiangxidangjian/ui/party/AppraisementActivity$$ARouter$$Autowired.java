/*
 * Copies the intent extras into an AppraisementActivity when ARouter injects it. The url and
 * activityId strings and the two boolean flags are taken from extras with the same key names.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppraisementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppraisementActivity substitute = (AppraisementActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.activityId = substitute.getIntent().getStringExtra("activityId");
    // Each boolean extra falls back to the field's current value, so a missing key leaves isZpOk
    // or isHpOk unchanged. A missing string key sets the field to null.
    substitute.isZpOk = substitute.getIntent().getBooleanExtra("isZpOk", substitute.isZpOk);
    substitute.isHpOk = substitute.getIntent().getBooleanExtra("isHpOk", substitute.isHpOk);
  }
}
