/*
 * Copies the "content" string extra from the launching intent into BirthMsgDetailActivity's
 * content field when ARouter inject runs. It also fetches the router's SerializationService.
 */
package com.app.jianguyu.jiangxidangjian.ui.party.birth;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BirthMsgDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BirthMsgDetailActivity substitute = (BirthMsgDetailActivity)target;
    // getStringExtra yields null when the intent has no "content" extra.
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
