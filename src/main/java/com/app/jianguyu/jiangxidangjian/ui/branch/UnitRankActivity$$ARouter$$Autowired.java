/*
 * Copies the launching Intent's "title" string extra into the activity's title field when the
 * router injects it; the activity calls this at the start of initView, before it reads title.
 */
package com.app.jianguyu.jiangxidangjian.ui.branch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnitRankActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnitRankActivity substitute = (UnitRankActivity)target;
    // A missing extra leaves title null, and the activity then falls back to its default heading.
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
