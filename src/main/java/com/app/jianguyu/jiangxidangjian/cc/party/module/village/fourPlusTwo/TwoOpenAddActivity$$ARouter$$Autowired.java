/*
 * Copies the launching Intent's route extras into a TwoOpenAddActivity: importantMatterId and
 * publicMatterId as strings, subType as an int and isEdit as a boolean. It runs when the activity
 * calls ARouter's inject, so the values are set before initView reads them.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TwoOpenAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwoOpenAddActivity substitute = (TwoOpenAddActivity)target;
    substitute.importantMatterId = substitute.getIntent().getStringExtra("importantMatterId");
    // A missing int or boolean extra falls back to the field's current value, so subType stays 0
    // and isEdit false unless the caller sets them. A missing string extra comes back null.
    substitute.subType = substitute.getIntent().getIntExtra("subType", substitute.subType);
    substitute.isEdit = substitute.getIntent().getBooleanExtra("isEdit", substitute.isEdit);
    substitute.publicMatterId = substitute.getIntent().getStringExtra("publicMatterId");
  }
}
