/*
 * Fills JoinOrganizationActivity.title from the launching Intent's "title" string extra whenever
 * ARouter injects the activity, so the field stays null when the extra is missing.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JoinOrganizationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    JoinOrganizationActivity substitute = (JoinOrganizationActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
