/*
 * Copies the "url" and "title" string extras from the launching intent into RsOathWebActivity.
 * getStringExtra has no default here, so a missing extra leaves the field null.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.mine;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RsOathWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RsOathWebActivity substitute = (RsOathWebActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
