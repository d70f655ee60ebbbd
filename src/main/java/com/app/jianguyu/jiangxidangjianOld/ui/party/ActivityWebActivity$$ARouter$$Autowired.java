/*
 * Copies the launching intent's "url" string extra into ActivityWebActivity's url field when
 * ARouter injection runs. The cast means inject must only be given an ActivityWebActivity, and a
 * missing extra leaves url null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivityWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ActivityWebActivity substitute = (ActivityWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
