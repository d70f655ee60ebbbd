/*
 * Fills the activity's publicType from the launching intent's "publicType" int extra. When that
 * extra is missing, the field keeps its current value, which is 0 on first entry.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PublicTypeSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicTypeSelectActivity substitute = (PublicTypeSelectActivity)target;
    substitute.publicType = substitute.getIntent().getIntExtra("publicType", substitute.publicType);
  }
}
