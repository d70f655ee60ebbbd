/*
 * Fills MyOrganizationActivity's unitId and title fields from the string extras of the same names
 * in its launch intent; ARouter's inject calls this with the activity as target.
 */
package com.app.jianguyu.jiangxidangjian.ui.map;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyOrganizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the serialization service through ARouter before the extras are read.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyOrganizationActivity substitute = (MyOrganizationActivity)target;
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
