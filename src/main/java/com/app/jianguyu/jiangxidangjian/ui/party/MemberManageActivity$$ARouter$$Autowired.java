/*
 * Fills MemberManageActivity's unitId, unitName and title from the string extras with the same
 * keys; any absent extra becomes null.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MemberManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MemberManageActivity substitute = (MemberManageActivity)target;
    // A null unitId or unitName is tolerated; the activity falls back to the session's unit.
    substitute.unitId = substitute.getIntent().getStringExtra("unitId");
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
