/*
 * Reads the "permissionId" and "unitId" string extras from the target activity's launching Intent
 * into its fields when ARouter injection runs.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.map;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MyOrganizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrganizationActivity substitute = (MyOrganizationActivity)target;
    // getStringExtra returns null for a missing extra, so either field can be left null.
    substitute.permissionId = substitute.getIntent().getStringExtra("permissionId");
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
  }
}
