/*
 * Copies launch extras from the Intent of a UnitPeopleActivity into its @Autowired fields, keyed
 * by the field names, when ARouter.inject is called on it.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.chat;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnitPeopleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitPeopleActivity substitute = (UnitPeopleActivity)target;
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    // If an int or boolean extra is absent, the field keeps its current value. If a string extra
    // is absent, the field is set to null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isNeedCurrentUnitGroupCreate = substitute.getIntent().getBooleanExtra("isNeedCurrentUnitGroupCreate", substitute.isNeedCurrentUnitGroupCreate);
    substitute.fromType = substitute.getIntent().getStringExtra("fromType");
  }
}
