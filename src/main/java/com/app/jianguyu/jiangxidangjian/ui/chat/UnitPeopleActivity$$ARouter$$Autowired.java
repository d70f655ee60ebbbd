/*
 * Copies the launching Intent's extras into the matching fields of a UnitPeopleActivity when
 * ARouter injection is run on it, with one key per field.
 */
package com.app.jianguyu.jiangxidangjian.ui.chat;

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
    // For the int and boolean extras the field's current value is the fallback, so a missing key
    // leaves type or the flag unchanged, while the string fields become null when their key is
    // absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isNeedCurrentUnitGroupCreate = substitute.getIntent().getBooleanExtra("isNeedCurrentUnitGroupCreate", substitute.isNeedCurrentUnitGroupCreate);
    substitute.fromType = substitute.getIntent().getStringExtra("fromType");
  }
}
