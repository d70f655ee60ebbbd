/*
 * Copies the groupId and groupName extras from the launching Intent into a UnitGroupActivity. The
 * activity calls inject on itself, so these fields are set before it reads them.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UnitGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitGroupActivity substitute = (UnitGroupActivity)target;
    // A missing groupId extra leaves the field at its current value, which is 0 on a fresh
    // activity.
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
