/*
 * Fills the activity's autowired title from the launching intent's "title" extra when ARouter
 * injects into a ReplacementActivity.
 */
package com.app.jianguyu.jiangxidangjian.ui.party;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReplacementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReplacementActivity substitute = (ReplacementActivity)target;
    // A missing extra leaves title null, and initView then shows the default bar title.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
