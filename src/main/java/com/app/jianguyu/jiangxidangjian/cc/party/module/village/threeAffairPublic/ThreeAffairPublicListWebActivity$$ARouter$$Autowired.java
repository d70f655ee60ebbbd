/*
 * When ARouter inject is called with the web list activity, this copies intent extras into its
 * isPartyWork and title fields. title becomes null when its extra is missing. For isPartyWork, the
 * field's value before injection is passed as the default, so that value is kept when no extra is
 * present.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThreeAffairPublicListWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThreeAffairPublicListWebActivity substitute = (ThreeAffairPublicListWebActivity)target;
    substitute.isPartyWork = substitute.getIntent().getBooleanExtra("isPartyWork", substitute.isPartyWork);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
