/*
 * Fills SimpleWebActivity's url and title fields from the "url" and "title" string extras of the
 * intent that started it. ARouter runs this when the activity calls inject.
 */
package com.app.jianguyu.jiangxidangjianOld.ui.party;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SimpleWebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SimpleWebActivity substitute = (SimpleWebActivity)target;
    // getStringExtra gives null when the extra is missing, so url and title may be null after
    // injection.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
