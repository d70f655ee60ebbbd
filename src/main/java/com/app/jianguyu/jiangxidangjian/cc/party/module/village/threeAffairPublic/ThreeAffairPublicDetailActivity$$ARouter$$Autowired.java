/*
 * On inject, copies the "id" and "url" string extras from the launching intent into the detail
 * activity's publicId and url fields, which initView then uses.
 */
package com.app.jianguyu.jiangxidangjian.cc.party.module.village.threeAffairPublic;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ThreeAffairPublicDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThreeAffairPublicDetailActivity substitute = (ThreeAffairPublicDetailActivity)target;
    substitute.publicId = substitute.getIntent().getStringExtra("id");
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
