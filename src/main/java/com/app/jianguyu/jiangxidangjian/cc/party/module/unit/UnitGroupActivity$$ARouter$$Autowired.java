/*
 * Copies the "groupId" and "groupName" string extras from the launching Intent into the matching
 * fields of a UnitGroupActivity when ARouter inject is called on it. A missing extra leaves its
 * field null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.unit;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class UnitGroupActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitGroupActivity substitute = (UnitGroupActivity)target;
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    substitute.groupName = substitute.getIntent().getStringExtra("groupName");
  }
}
