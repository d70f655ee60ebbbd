/*
 * Called when PublicFormSelectActivity runs ARouter.inject(this); it copies the launching intent's
 * "publicForm" string extra into the field. When the extra is missing, the field is left null.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.fourPlusTwo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicFormSelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicFormSelectActivity substitute = (PublicFormSelectActivity)target;
    substitute.publicForm = substitute.getIntent().getStringExtra("publicForm");
  }
}
